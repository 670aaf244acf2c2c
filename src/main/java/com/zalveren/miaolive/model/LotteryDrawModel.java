package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LotteryDrawModel implements java.io.Serializable {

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
