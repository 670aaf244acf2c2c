package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LiveParameter {

    private LiveParameter instance;
    private int frame;
    private int captureWidth;
    private int captureHeight;
    private int maxRate;

    public LiveParameter getInstance() {
        return instance;
    }

    public int getFrame() {
        return frame;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public int getMaxRate() {
        return maxRate;
    }
}
