/*
 * Holds a countdown and four cash values, NCash0 to NCash3, as separate ints. The setters store
 * values as given, and unset fields stay 0. There is no array or sum, so code that needs all four
 * must read each getter, and any total it builds can overflow int.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class MrUpCountDown {

    private int NCountDown;
    private int NCash0;
    private int NCash1;
    private int NCash2;
    private int NCash3;

    public int getNCountDown() {
        return NCountDown;
    }

    public void setNCountDown(int NCountDown) {
        this.NCountDown = NCountDown;
    }

    public int getNCash0() {
        return NCash0;
    }

    public void setNCash0(int NCash0) {
        this.NCash0 = NCash0;
    }

    public int getNCash1() {
        return NCash1;
    }

    public void setNCash1(int NCash1) {
        this.NCash1 = NCash1;
    }

    public int getNCash2() {
        return NCash2;
    }

    public void setNCash2(int NCash2) {
        this.NCash2 = NCash2;
    }

    public int getNCash3() {
        return NCash3;
    }

    public void setNCash3(int NCash3) {
        this.NCash3 = NCash3;
    }
}
