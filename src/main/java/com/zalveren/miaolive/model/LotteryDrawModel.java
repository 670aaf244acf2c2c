/*
 * Read-only settings of a lottery to draw: reward type and amount, range, how to join, and the
 * join details. Which detail fields matter depends on joinType; the others stay 0 or null.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LotteryDrawModel implements java.io.Serializable {

    private int rewardType;
    /**
     * rewardAmount is a string here, unlike the int in LotteryDetailModel, so it must be parsed
     * before any arithmetic.
     */
    private String rewardAmount;
    private int lotteryRange;
    /** How the lottery is joined: 1 a gift to the anchor, 2 a gift to the seated anchor anchorIdx,
     *  3 a gift to the user anchorIdx, 4 sending the message content, 5 a recharge of money, 6 a share. */
    private int joinType;
    private String content;
    private int giftId;
    private int giftNum;
    /**
     * money is a long, the only number here wide enough for values beyond the int range.
     */
    private long money;
    private int anchorIdx;
    private int joinNum;

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public int getLotteryRange() {
        return lotteryRange;
    }

    public int getJoinType() {
        return joinType;
    }

    public String getContent() {
        return content;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public long getMoney() {
        return money;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public int getJoinNum() {
        return joinNum;
    }
}
