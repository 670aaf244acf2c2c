package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class MrSwitchVideo {

    private int NIndex;
    private int status;

    public int getNIndex() {
        return NIndex;
    }

    public void setNIndex(int NIndex) {
        this.NIndex = NIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
