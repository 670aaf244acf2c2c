package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LotteryDrawModel {

    private int rewardType;
    private String rewardAmount;
    private int lotteryRange;

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public int getLotteryRange() {
        return lotteryRange;
    }
}
