/*
 * Holds an rtmp url and id. Only the url has a setter, so the url can be replaced after reading
 * while the id stays as read.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ChangeCdnInfo {

    private String rtmpUrl;
    private String rtmpId;

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getRtmpId() {
        return rtmpId;
    }
}
