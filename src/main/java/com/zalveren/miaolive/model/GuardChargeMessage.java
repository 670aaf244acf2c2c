/*
 * Holds one guard charge record as plain fields: the user ids useridx and toUserIdx with the
 * matching nicknames, the roomid, the numeric values daynum, openbyte, level and weight, and the
 * text chargeInfo. Each getter and setter only reads or writes its own field.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GuardChargeMessage {

    /**
     * Gson leaves a field untouched when its key is absent, so a missing key reads as 0 here. An
     * absent value and a real zero look the same.
     */
    private int useridx;
    private int roomid;
    private int daynum;
    private int openbyte;
    private int level;
    private int toUserIdx;
    private int weight;
    /**
     * The String fields stay null, not empty, when the JSON omits them or sends null, so display
     * code must handle null.
     */
    private String fromUserNickname;
    private String toUserNickname;
    private String chargeInfo;

    /**
     * The accessors do no checking or conversion. A setter call simply overwrites whatever
     * deserialization stored.
     */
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

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public int getOpenbyte() {
        return openbyte;
    }

    public void setOpenbyte(int openbyte) {
        this.openbyte = openbyte;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public String getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(String chargeInfo) {
        this.chargeInfo = chargeInfo;
    }
}
