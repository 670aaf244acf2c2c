/*
 * Holds a room ad that points at a room and a user: content, link hint, room id, server id, user
 * idx and nickname, read through getters only.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RoomADScheme {

    private String content;
    private String linkHint;
    /**
     * roomId, serverId and userIdx default to 0 when the JSON lacks their keys.
     */
    private int roomId;
    private int serverId;
    private int userIdx;
    private String nickname;

    public String getContent() {
        return content;
    }

    public String getLinkHint() {
        return linkHint;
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

    public String getNickname() {
        return nickname;
    }
}
