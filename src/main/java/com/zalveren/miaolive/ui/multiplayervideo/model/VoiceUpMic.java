package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VoiceUpMic {

    public int fromIdx;
    public int toUseridx;
    public int index;
    private boolean up;
    private int isAudioOpen;
    private int ret;
    private String rtmp_flv;

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public int getToUseridx() {
        return toUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsAudioOpen() {
        return isAudioOpen;
    }

    public void setIsAudioOpen(int isAudioOpen) {
        this.isAudioOpen = isAudioOpen;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getRtmp_flv() {
        return rtmp_flv;
    }

    public void setRtmp_flv(String rtmp_flv) {
        this.rtmp_flv = rtmp_flv;
    }
}
