/*
 * Holds share task progress as the count already shared and the total count.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ShareTask {

    private int sharedCount;
    private int totalCount;

    public int getSharedCount() {
        return sharedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
