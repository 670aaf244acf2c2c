package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class QiniuAnchorInfo {

    private String bps;
    private String fps;
    private String clientIP;

    public String getBps() {
        return bps;
    }

    public String getFps() {
        return fps;
    }

    public String getClientIP() {
        return clientIP;
    }
}
