package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Room {

    public int roomType;
    public int ShowGiftRain;
    private String roomUserList;
    private int watchAnchorId;
    private boolean live;
    private String anchor;

    public String getRoomUserList() {
        return roomUserList;
    }

    public int getWatchAnchorId() {
        return watchAnchorId;
    }

    public boolean isLive() {
        return live;
    }

    public String getAnchor() {
        return anchor;
    }
}
