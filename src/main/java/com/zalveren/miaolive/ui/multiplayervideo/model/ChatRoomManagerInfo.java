/*
 * Holds one admin entry of a room: the user's id, nickname and photo, the room and server, and the
 * level. There are no setters or constructor arguments, so values come only from the reflective
 * fill, and ints missing from the JSON stay 0.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ChatRoomManagerInfo {

    private int useridx;
    private String nickName;
    private String photo;
    private int roomid;
    private int serverid;
    /** The admin's level: 90 marks a deputy room owner. */
    private int lead;

    public int getUseridx() {
        return useridx;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public int getLead() {
        return lead;
    }
}
