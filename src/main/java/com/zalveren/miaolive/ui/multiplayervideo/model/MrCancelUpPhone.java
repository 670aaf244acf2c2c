package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class MrCancelUpPhone {

    private int NUserIdx;
    private int NRoomId;

    public int getNUserIdx() {
        return NUserIdx;
    }

    public void setNUserIdx(int NUserIdx) {
        this.NUserIdx = NUserIdx;
    }

    public int getNRoomId() {
        return NRoomId;
    }

    public void setNRoomId(int NRoomId) {
        this.NRoomId = NRoomId;
    }
}
