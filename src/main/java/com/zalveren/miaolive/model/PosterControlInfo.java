/*
 * Holds homeTime, roomTime and userId as mutable ints that stay 0 until parsed or set; the setters
 * let an instance be built without a reply.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PosterControlInfo {

    private int homeTime;
    private int userId;
    private int roomTime;

    public int getHomeTime() {
        return homeTime;
    }

    public void setHomeTime(int homeTime) {
        this.homeTime = homeTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoomTime() {
        return roomTime;
    }

    public void setRoomTime(int roomTime) {
        this.roomTime = roomTime;
    }
}
