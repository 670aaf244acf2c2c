/*
 * Serializable multiplayer room record: ids, name, picture, stream url, a count and a hot-list
 * position, plus the seat avatars. Anchor(Multiplay) copies the ids, name, picture and stream into
 * a list row and keeps the Multiplay itself, which travels with the row as Serializable.
 */
package com.tg.base.model;

import com.tg.base.base.MultiTypeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多人房. In the hot list it is inserted at position (1-based); onlineUser holds the avatars of
 * the users on its seats.
 */
public class Multiplay implements Serializable, MultiTypeItem {
    private int roomid;
    private int serverid;
    private String roomName;
    private String roomPic;
    private String flv;
    private int allNum;
    /**
     * Has no setter, so it is set only by deserialisation and is 0 by default.
     */
    private int position;
    /**
     * Starts as an empty list; setOnlineUser replaces it with whatever it is given, null included.
     */
    private List<Pic> onlineUser = new ArrayList<>();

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

    public List<Pic> getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(List<Pic> onlineUser) {
        this.onlineUser = onlineUser;
    }

    /**
     * The multiplayer room list has a single row type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
