/*
 * Holds one lottery's details in seventeen fields, set once by the constructor and never changed,
 * since there are no setters. Being Serializable with only primitive and String fields, an
 * instance can be passed whole as an Intent extra. The reward, condition, gift and winner values
 * sit beside a name, a status and two time strings, which are kept as text.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The details of one lottery as its detail page shows them. DrawLotteryActivity builds one for a
 * lottery just started (no one joined yet, status -1, created "just now"); the detail page passes
 * it on as the "lotData" extra.
 */
public class LotteryDetailModel implements Serializable {

    private int lotteryRange;
    private int rewardType;
    private int rewardAmount;
    private int rewardCount;
    /**
     * joinCount and winnerCount are independent. Nothing checks winnerCount against rewardCount or
     * joinCount.
     */
    private int joinCount;
    /**
     * chatContent, giftNum and giftName are stored whatever the condition is. The constructor does
     * not clear the ones that do not apply.
     */
    private int condition;
    private int subCondition;
    /** The condition in words (chat, gift, big gift win, recharge). */
    private String conditionText;
    private String chatContent;
    private int giftNum;
    private String giftName;
    private int winnerCount;
    private int id;
    private String lotteryName;
    private int status;
    /**
     * createTime and endTime are display strings that may hold words such as "just now", so they
     * are not parsed as timestamps.
     */
    private String createTime;
    private String endTime;

    /**
     * Arguments map to fields strictly by position. Runs of ints and of Strings sit side by side,
     * so callers must keep this order: the compiler will not catch two swapped ints such as
     * rewardAmount and rewardCount.
     */
    public LotteryDetailModel(int lotteryRange, int rewardType, int rewardAmount, int rewardCount,
                              int joinCount, int condition, int subCondition, String conditionText,
                              String chatContent, int giftNum, String giftName, int winnerCount,
                              int id, String lotteryName, int status, String createTime,
                              String endTime) {
        this.lotteryRange = lotteryRange;
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
        this.rewardCount = rewardCount;
        this.joinCount = joinCount;
        this.condition = condition;
        this.subCondition = subCondition;
        this.conditionText = conditionText;
        this.chatContent = chatContent;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.winnerCount = winnerCount;
        this.id = id;
        this.lotteryName = lotteryName;
        this.status = status;
        this.createTime = createTime;
        this.endTime = endTime;
    }

    public int getLotteryRange() {
        return lotteryRange;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getCondition() {
        return condition;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public String getConditionText() {
        return conditionText;
    }

    public String getChatContent() {
        return chatContent;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getWinnerCount() {
        return winnerCount;
    }

    public int getId() {
        return id;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
