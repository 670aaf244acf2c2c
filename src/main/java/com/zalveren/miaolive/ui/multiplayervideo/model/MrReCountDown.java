/*
 * Wraps a single countdown value, NCountDown, with no range check. It reads 0 until set.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class MrReCountDown {

    private int NCountDown;

    public int getNCountDown() {
        return NCountDown;
    }

    public void setNCountDown(int NCountDown) {
        this.NCountDown = NCountDown;
    }
}
