/*
 * Holds a user idx, a room id, the current rank and visible, all as mutable ints. Each defaults to
 * 0, so a key missing from the reply reads as 0.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RankInfo {

    private int useridx;
    private int roomid;
    private int currentrank;
    private int visible;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getCurrentrank() {
        return currentrank;
    }

    public void setCurrentrank(int currentrank) {
        this.currentrank = currentrank;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
