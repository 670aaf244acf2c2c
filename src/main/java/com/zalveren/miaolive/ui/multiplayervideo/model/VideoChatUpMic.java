/*
 * Adds the up-mic fields to the seat-change base: a video flag, a result code ret and two RTMP
 * strings. The constructor marks every instance as up, so code holding a VideoChatDownMic
 * reference can call isUp to learn it has this subtype.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A user went on seat in a multiplayer video room; showVideo 1 means the camera is on, and the
 * RTMP key and pid name the stream.
 */
public class VideoChatUpMic extends VideoChatDownMic {

    private int showVideo;
    private int ret;
    private String RTMP_key;
    private String RTMP_pid;

    public VideoChatUpMic() {
        // Without this call up would stay false as in the base class, and isUp would report a
        // down-mic for an up-mic message.
        setUp(true);
    }

    public int getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(int showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * Example: showVideo 1 gives true, while 0 or 2 give false, because only exactly 1 counts;
     * getShowVideo still returns the raw code.
     */
    public boolean isShowVideo() {
        return showVideo == 1;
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
