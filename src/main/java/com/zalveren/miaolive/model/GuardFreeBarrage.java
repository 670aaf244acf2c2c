/*
 * Holds a user and room id pair, the FSBLeft count and a ret code, each behind a plain getter and
 * setter.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GuardFreeBarrage {

    private int useridx;
    private int roomid;
    private int FSBLeft;
    /**
     * ret is stored as received. Nothing here interprets its value.
     */
    private int ret;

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

    public int getFSBLeft() {
        return FSBLeft;
    }

    public void setFSBLeft(int FSBLeft) {
        this.FSBLeft = FSBLeft;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
