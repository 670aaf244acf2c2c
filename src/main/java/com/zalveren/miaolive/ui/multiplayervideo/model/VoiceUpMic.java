/*
 * Data holder for a voice room seat message: it adds a microphone flag, a ret code and a stream
 * address to what VideoChatDownMic carries, through plain getters and setters with no checks or
 * logic.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A voice room seat change, up or down as the message type says (setUp); isAudioOpen 1 means
 * the seat's microphone is on, rtmp_flv is the seat's stream.
 */
public class VoiceUpMic extends VideoChatDownMic {

    private int isAudioOpen;
    private int ret;
    private String rtmp_flv;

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
