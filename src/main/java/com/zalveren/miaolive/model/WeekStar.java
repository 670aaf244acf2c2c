package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class WeekStar {

    private int giftId;
    private String iconUrl;
    private int userId;

    public int getGiftId() {
        return giftId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUserId() {
        return userId;
    }
}
