/*
 * Pairs an anchor idx with the stream URL to play now.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LiveChange {

    private int anchorIdx;
    private String liveUrl;

    public LiveChange() {
    }

    /** The anchor's new stream after a locked room's up-stream message. */
    public LiveChange(LockRoomUpStream upStream) {
        // Copies idx and flv from the up-stream message. A null upStream throws
        // NullPointerException here.
        this.anchorIdx = upStream.getIdx();
        this.liveUrl = upStream.getFlv();
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public String getLiveUrl() {
        return liveUrl;
    }
}
