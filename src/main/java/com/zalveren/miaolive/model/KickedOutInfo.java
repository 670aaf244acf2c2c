package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class KickedOutInfo {

    private int idx;
    private int sysTime;

    public int getIdx() {
        return idx;
    }

    public int getSysTime() {
        return sysTime;
    }

    public void setSysTime(int sysTime) {
        this.sysTime = sysTime;
    }
}
