package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LuckyBag {

    private String openGift;
    private String sendGift;
    private String fromUser;

    public String getOpenGift() {
        return openGift;
    }

    public String getSendGift() {
        return sendGift;
    }

    public String getFromUser() {
        return fromUser;
    }
}
