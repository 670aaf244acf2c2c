/*
 * Carries a user index and a room id as two plain ints with getters and setters. Unset fields read
 * as 0, so a 0 cannot be told apart from a missing value.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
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
