/*
 * Fields are read back as parsed, except that getFps never returns null, so getFps().getVideo()
 * works even when the reply has no fps object.
 */
package com.zalveren.miaolive.model;

/**
 * The live stream's status as the streaming cloud reports it: bit rate, frame rates per track
 * and the pushing client's address. Gson fills the fields from the JSON keys of the same name.
 */
public class QiniuAnchorInfo {

    private long bps;
    private FPS fps;
    private String clientIP;

    public long getBps() {
        return bps;
    }

    public FPS getFps() {
        // A fresh FPS with all counts 0 is built on every call while fps is null; it is not
        // stored, so two calls return different objects.
        return fps == null ? new FPS() : fps;
    }

    public String getClientIP() {
        return clientIP;
    }

    /**
     * Frames per second of the stream's audio, video and data tracks.
     */
    public static class FPS {

        private int audio;
        private int video;
        private int data;

        public int getAudio() {
            return audio;
        }

        public int getVideo() {
            return video;
        }

        public int getData() {
            return data;
        }
    }
}
