/*
 * Carries either a loaded station or a failure marker. The boolean constructor builds the marker
 * and leaves every other field 0 or null, so isError must be checked before reading the rest.
 * Deserialization uses the empty constructor, which leaves error false unless the JSON sets it.
 */
package com.zalveren.miaolive.model;

/**
 * The lottery station of a room; error marks a failed load.
 */
public class LotteryStationModel {

    private boolean error;
    private long countdown;
    private String lotName;
    private int rewardType;
    private int rewardAmount;
    private String rewardCount;
    private String chatContent;
    private int condition;
    private int subCondition;
    private String giftName;
    /**
     * rewardCount and giftNum are strings here, while LotteryDetailModel keeps giftNum as an int.
     */
    private String giftNum;

    public LotteryStationModel() {
    }

    public LotteryStationModel(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    public long getCountdown() {
        return countdown;
    }

    public String getLotName() {
        return lotName;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getChatContent() {
        return chatContent;
    }

    public int getCondition() {
        return condition;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }
}
