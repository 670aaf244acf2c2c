/*
 * A read-only record tying a gift id and an icon string to one user id, all filled only by
 * deserialization.
 */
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

    /** The anchor who is this week's star for the gift. */
    public int getUserId() {
        return userId;
    }
}
