package com.tg.base.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VoiceItem implements java.io.Serializable {

    private int roomId;
    private int serverId;
    private String roomName;
    private String roomPic;
    private int position;
    private int allNum;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public int getPosition() {
        return position;
    }

    public int getAllNum() {
        return allNum;
    }
}
