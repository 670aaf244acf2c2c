/*
 * Serializable voice room record with the same room fields as Multiplay but no seat avatars.
 * Anchor(VoiceItem) copies its ids, name, picture and stream into a list row and keeps the
 * VoiceItem, which gives the row item type 2.
 */
package com.tg.base.model;

import java.io.Serializable;

/**
 * 语音房. In the hot list it is inserted at position (1-based).
 */
public class VoiceItem implements Serializable {
    private int roomId;
    private int serverId;
    private String roomName;
    private String roomPic;
    private String flv;
    private int allNum;
    /**
     * Has no setter, so it is set only by deserialisation and is 0 by default.
     */
    private int position;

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

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getPosition() {
        return position;
    }
}
