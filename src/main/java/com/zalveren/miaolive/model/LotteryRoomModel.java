/*
 * A room's lottery state for one user: the ids, joinStatus, a countdown, and rewardCount, which
 * arrives as a string.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LotteryRoomModel {

    private int useridx;
    private int roomid;
    private int joinStatus;
    /**
     * countdown is an int here but a long in LotteryStationModel.
     */
    private int countdown;
    private String rewardCount;

    public int getUseridx() {
        return useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getRewardCount() {
        return rewardCount;
    }
}
