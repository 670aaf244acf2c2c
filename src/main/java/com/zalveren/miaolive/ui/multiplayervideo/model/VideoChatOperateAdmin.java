/*
 * Records one admin change: the acting user, the target user, the operation code op, the level
 * led, and the room and server ids. isManager derives a boolean from op, while getOp keeps the raw
 * code. All fields are plain ints set through setters with no validation.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * An admin change in a room: fromUserIDx made toUserIDx an admin (op 1) or took it back; led
 * is the admin's level mark.
 */
public class VideoChatOperateAdmin {

    private int toUserIDx;
    private int led;
    private int fromUserIDx;
    private int op;
    private int roomId;
    private int serverId;

    public int getToUserIDx() {
        return toUserIDx;
    }

    public void setToUserIDx(int toUserIDx) {
        this.toUserIDx = toUserIDx;
    }

    /**
     * True when toUserIDx was made an admin.
     */
    public boolean isManager() {
        // Example: op 1 gives true, while op 0, 2 or any other value gives false, so only 1 counts
        // as granting.
        return op == 1;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getFromUserIDx() {
        return fromUserIDx;
    }

    public void setFromUserIDx(int fromUserIDx) {
        this.fromUserIDx = fromUserIDx;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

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
}
