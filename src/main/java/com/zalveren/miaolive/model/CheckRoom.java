/*
 * Gson-mapped result of a room check; hasPwd reports true only when pwdPower is exactly 1.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

/**
 * 房间密码校验
 */
public class CheckRoom {
    /**
     * Gson accepts either the id or the Id key for this field.
     */
    @SerializedName(value = "id", alternate = "Id")
    private int id;
    /**
     * 房间号
     */
    private int roomId;
    /**
     * 连麦状态
     */
    private int lianMaiStatus;

    /**
     * 是否开启每日密码
     */
    private int pwdPower;

    public void setId(int id) {

    }

    public int getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getLianMaiStatus() {
        return lianMaiStatus;
    }

    public void setLianMaiStatus(int status) {
        lianMaiStatus = status;
    }

    public int getPwdPower() {
        return pwdPower;
    }

    public boolean hasPwd() {
        return pwdPower == 1;
    }
}
