/*
 * Records which user idx was kicked out and when. The no-argument constructor serves
 * deserialization and the two-argument one serves app code.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class KickedOutInfo {

    private int idx;
    private long sysTime;

    public KickedOutInfo() {
    }

    /** @param sysTime when the user was kicked out, in milliseconds */
    public KickedOutInfo(int idx, long sysTime) {
        this.idx = idx;
        this.sysTime = sysTime;
    }

    public int getIdx() {
        return idx;
    }

    public long getSysTime() {
        return sysTime;
    }

    /**
     * This is the only setter, so the time can be restamped while idx stays fixed.
     */
    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }
}
