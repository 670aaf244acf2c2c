package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class MrReCountDown {

    private int NCountDown;

    public int getNCountDown() {
        return NCountDown;
    }

    public void setNCountDown(int NCountDown) {
        this.NCountDown = NCountDown;
    }
}
