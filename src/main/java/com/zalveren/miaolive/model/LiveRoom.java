/*
 * Describes one room: its type, room and server ids, and a user's idx, photo, nickname, lead,
 * gender and level.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LiveRoom {

    private int type;
    private int roomId;
    private int serverId;
    private int userIdx;
    private String photo;
    private String nickname;
    private int lead;
    private int gender;
    private int level;

    public int getType() {
        return type;
    }

    /**
     * setType is the only setter, so type can be changed after reading while every other field
     * keeps its deserialized value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLead() {
        return lead;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }
}
