/*
 * Immutable pair of a live id and the push address, both fixed by the constructor; with no
 * setters, a new stream needs a new event.
 */
package com.zalveren.miaolive.model.event;

/**
 * The stream the user pushes to when going live, sent after login.
 */
public class EventRtmpInfo {

    private int liveId;
    private String liveUrl;

    public EventRtmpInfo(int liveId, String liveUrl) {
        this.liveId = liveId;
        this.liveUrl = liveUrl;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }
}
