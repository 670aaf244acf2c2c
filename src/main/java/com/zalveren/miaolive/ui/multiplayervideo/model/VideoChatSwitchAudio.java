package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VideoChatSwitchAudio {

    private int index;
    private boolean openAudio;
    private int status;
    private int userid;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOpenAudio() {
        return openAudio;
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
