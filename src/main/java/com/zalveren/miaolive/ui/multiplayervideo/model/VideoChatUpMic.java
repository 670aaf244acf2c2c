package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VideoChatUpMic {

    public int fromIdx;
    public int toUseridx;
    public int index;
    private int showVideo;
    private int ret;
    private String RTMP_key;
    private String RTMP_pid;

    public int getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(int showVideo) {
        this.showVideo = showVideo;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getRTMP_key() {
        return RTMP_key;
    }

    public void setRTMP_key(String RTMP_key) {
        this.RTMP_key = RTMP_key;
    }

    public String getRTMP_pid() {
        return RTMP_pid;
    }

    public void setRTMP_pid(String RTMP_pid) {
        this.RTMP_pid = RTMP_pid;
    }
}
