/*
 * Read-only description of a user's live session: room type and id, user idx, server id, the flv
 * and position strings and phonetype. Deserialization alone fills them, and an int missing from
 * the reply stays 0.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Online {

    private int roomType;
    private String flv;
    private int roomId;
    private int userIdx;
    private int serverId;
    private String position;
    private int phonetype;

    public int getRoomType() {
        return roomType;
    }

    public String getFlv() {
        return flv;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getServerId() {
        return serverId;
    }

    public String getPosition() {
        return position;
    }

    public int getPhonetype() {
        return phonetype;
    }
}
