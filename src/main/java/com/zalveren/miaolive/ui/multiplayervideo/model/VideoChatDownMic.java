/*
 * Base type for seat changes. VideoChatUpMic extends it and turns up on in its constructor, so
 * isUp tells the two apart without an instanceof check. fromIdx has a getter but no setter, so it
 * can only be set through the public field.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A seat change: fromIdx moved toUseridx on or off seat index. The struct parser assigns the
 * three ids as fields. up is false for a down-mic, and set by the up-mic messages.
 */
public class VideoChatDownMic {

    public int fromIdx;
    public int toUseridx;
    public int index;
    /**
     * Private with a setter, unlike the three public ids; it stays false for a plain instance of
     * this class.
     */
    private boolean up;

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToUseridx() {
        return toUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
