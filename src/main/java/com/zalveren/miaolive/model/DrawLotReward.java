/*
 * Holds a status code, a lottery id (a long, so it can go past the int range) and a user index;
 * every field has a setter, so the object can be built in code as well as by Gson.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class DrawLotReward {

    private int status;
    private long lotId;
    private int userIdx;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
