/*
 * Pairs a user index NUseridx with a count NCount as plain ints. Both are stored unchecked, the
 * setters take any int including negatives, and both read 0 until set.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class TgMrFreeUpPhone {

    private int NUseridx;
    private int NCount;

    public int getNUseridx() {
        return NUseridx;
    }

    public void setNUseridx(int NUseridx) {
        this.NUseridx = NUseridx;
    }

    public int getNCount() {
        return NCount;
    }

    public void setNCount(int NCount) {
        this.NCount = NCount;
    }
}
