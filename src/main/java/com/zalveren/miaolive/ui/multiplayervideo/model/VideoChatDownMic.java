package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VideoChatDownMic {

    public int fromIdx;
    public int toUseridx;
    public int index;

    public int getToUseridx() {
        return toUseridx;
    }
}
