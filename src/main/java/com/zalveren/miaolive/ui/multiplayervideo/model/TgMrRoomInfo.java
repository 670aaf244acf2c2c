/*
 * Groups a room id, a room type code and a gift id as three plain ints. The type code is kept raw
 * and not mapped to constants, so callers compare it themselves. Unset fields read 0.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class TgMrRoomInfo {

    private int NRoomId;
    private int NRoomType;
    private int NGiftId;

    public int getNRoomId() {
        return NRoomId;
    }

    public void setNRoomId(int NRoomId) {
        this.NRoomId = NRoomId;
    }

    public int getNRoomType() {
        return NRoomType;
    }

    public void setNRoomType(int NRoomType) {
        this.NRoomType = NRoomType;
    }

    public int getNGiftId() {
        return NGiftId;
    }

    public void setNGiftId(int NGiftId) {
        this.NGiftId = NGiftId;
    }
}
