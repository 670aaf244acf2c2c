package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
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
