/*
 * Holds a user's invisibility settings for a room as ints: user idx, room and enter invisibility,
 * room id and visType, each with a getter and setter.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RoomInvisible {

    /**
     * Each field defaults to 0 when its key is missing; Gson maps by exact field name, so these
     * lowercase spellings must match the JSON keys.
     */
    private int useridx;
    private int roominvisible;
    private int roomid;
    private int visType;
    private int enterinvisible;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getRoominvisible() {
        return roominvisible;
    }

    public void setRoominvisible(int roominvisible) {
        this.roominvisible = roominvisible;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getVisType() {
        return visType;
    }

    public void setVisType(int visType) {
        this.visType = visType;
    }

    public int getEnterinvisible() {
        return enterinvisible;
    }

    public void setEnterinvisible(int enterinvisible) {
        this.enterinvisible = enterinvisible;
    }
}
