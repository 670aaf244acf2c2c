package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ChatRoomGift {

    private int type;
    private String svgaGift;
    private String luckyBag;
    private String mrJoinHands;

    public int getType() {
        return type;
    }

    public String getSvgaGift() {
        return svgaGift;
    }

    public String getLuckyBag() {
        return luckyBag;
    }

    public String getMrJoinHands() {
        return mrJoinHands;
    }
}
