/*
 * Holds a seat index, a raw status code and a user id. isOpenAudio turns the status into a
 * boolean, while getStatus keeps the raw code for callers that need it. userid reads 0 until the
 * setter is called, so a reader must not rely on it before then.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * The microphone of seat index was switched: status 0 off, any other value on. userid is the
 * seat's user, filled in by the room before the voice engine is told.
 */
public class VideoChatSwitchAudio {

    private int index;
    private int status;
    private int userid;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOpenAudio() {
        return status != 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
