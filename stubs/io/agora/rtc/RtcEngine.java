// Stand-in for Agora's RtcEngine (live video and voice SDK). This build has no Agora engine or
// camera: the engine keeps the video profile it is given, for the channel it would join, and sends
// nothing.
package io.agora.rtc;

public class RtcEngine {

    /** Agora's success code. */
    private static final int ERR_OK = 0;

    private int videoWidth;
    private int videoHeight;
    private int frameRate;
    private int bitrate;

    public int setVideoProfile(int width, int height, int frameRate, int bitrate) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        return ERR_OK;
    }
}
