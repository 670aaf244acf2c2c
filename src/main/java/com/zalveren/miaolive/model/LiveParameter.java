/*
 * Eager singleton created when the class loads. Every caller shares the one instance, so a change
 * made by one screen is seen by the next push.
 */
package com.zalveren.miaolive.model;

/**
 * The push settings of the user's own live: capture size, top bit rate (kbps) and frame rate.
 * One instance for the app; until a setting is changed it holds the defaults below (the 720x1280
 * capture the beauty camera uses; frame 0 lets the pusher take its own default).
 */
public class LiveParameter {

    private static final LiveParameter instance = new LiveParameter();

    private int frame;
    private int captureWidth = 720;
    private int captureHeight = 1280;
    private int maxRate = 1200;

    public static LiveParameter getInstance() {
        return instance;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    /**
     * Width and height are set together, so the pair always comes from one call. Neither value is
     * checked: a 0 or a swapped orientation is stored as given.
     */
    public void setCaptureSize(int captureWidth, int captureHeight) {
        this.captureWidth = captureWidth;
        this.captureHeight = captureHeight;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }
}
