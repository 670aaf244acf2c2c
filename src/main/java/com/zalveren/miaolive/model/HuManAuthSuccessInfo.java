/*
 * One-flag event: success is fixed at construction and has no setter, so a receiver reads the
 * result exactly as it was posted.
 */
package com.zalveren.miaolive.model;

/**
 * Posted when the manual identity check has been submitted.
 */
public class HuManAuthSuccessInfo {

    private boolean success;

    public HuManAuthSuccessInfo(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
