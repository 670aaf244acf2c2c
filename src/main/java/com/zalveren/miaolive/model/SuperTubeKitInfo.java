/*
 * Holds two read-only int durations, a valid one and a total one, in whatever unit the reply uses.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class SuperTubeKitInfo {

    private int validDuration;
    private int totalDuration;

    public int getValidDuration() {
        return validDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }
}
