package com.tg.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Multiplay implements java.io.Serializable {

    private int roomid;
    private int serverid;
    private String roomName;
    private String roomPic;
    private int allNum;
    private List<String> onlineUser;
    private int position;

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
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

    public int getAllNum() {
        return allNum;
    }

    public List<String> getOnlineUser() {
        return onlineUser;
    }

    public int getPosition() {
        return position;
    }
}
