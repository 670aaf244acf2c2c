/*
 * Carries a type, two remaining counts (FSBLeft and broadcastFsbLeft), the user and room indexes
 * and a result code ret. Every field has a setter, so code can build the object or adjust its
 * counts after Gson fills it.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FreeShotBarrage {

    private int type;
    /**
     * Gson matches the key FSBLeft with its capital letters, so the field name must keep this
     * exact case.
     */
    private int FSBLeft;
    private int broadcastFsbLeft;
    private int useridx;
    private int roomid;
    private int ret;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFSBLeft() {
        return FSBLeft;
    }

    public void setFSBLeft(int FSBLeft) {
        this.FSBLeft = FSBLeft;
    }

    public int getBroadcastFsbLeft() {
        return broadcastFsbLeft;
    }

    public void setBroadcastFsbLeft(int broadcastFsbLeft) {
        this.broadcastFsbLeft = broadcastFsbLeft;
    }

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

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
