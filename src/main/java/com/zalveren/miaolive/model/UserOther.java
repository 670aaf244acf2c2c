/*
 * A serializable, read-only block of a user's secondary data: sign state, star and anchor levels,
 * area id, first-pay flag, VIP expiration value, and friend and fan counts. UserCard copies
 * isSign, starLevel, areaId, fansNum and anchorLevel from it.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class UserOther implements java.io.Serializable {

    private int isSign;
    private int starLevel;
    private int areaId;
    private boolean firstPayState;
    private int anchorLevel;
    private int vipExpirationDate;
    private int friendNum;
    private int fansNum;

    public int getIsSign() {
        return isSign;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getAreaId() {
        return areaId;
    }

    public boolean isFirstPayState() {
        return firstPayState;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getVipExpirationDate() {
        return vipExpirationDate;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public int getFansNum() {
        return fansNum;
    }
}
