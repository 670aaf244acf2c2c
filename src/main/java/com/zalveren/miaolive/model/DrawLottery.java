/*
 * Collects the settings of one lottery: its condition and sub-condition, duration, name, the
 * chosen gift and how many, a chat text, the reward count, amount and type, a range and a mode.
 * Most fields have setters, so code can fill the object field by field before using it. Nothing
 * here checks values against each other or against a range.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class DrawLottery {

    /** The tab that built it: 1 500x, 2 (CHILD_TYPE_GIFT) send gift, 3 interaction, 4 recharge. */
    public int type;
    private int condition;
    private int subCondition;
    private int lotteryDuration;
    private String lotteryName;
    /**
     * currentGift keeps the very Gift passed to setCurrentGift, so later changes to that Gift show
     * up here; Gift.clone gives an independent copy when one is needed.
     */
    private Gift currentGift;
    /**
     * giftNum and giftId are stored apart from currentGift and are not derived from it, so code
     * that changes one keeps the others in step itself.
     */
    private int giftNum;
    /**
     * chatContent is free text and stays null until it is set.
     */
    private String chatContent;
    private int rewardCount;
    private int rewardAmount;
    private int rewardType;
    private int lotteryRange;
    private int nMode;
    private int giftId;
    /**
     * anchorIdx and depositCoin have no setters; in an object built in code they stay 0, and only
     * Gson fills them.
     */
    private int anchorIdx;
    private int depositCoin;

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public void setSubCondition(int subCondition) {
        this.subCondition = subCondition;
    }

    public int getLotteryDuration() {
        return lotteryDuration;
    }

    public void setLotteryDuration(int lotteryDuration) {
        this.lotteryDuration = lotteryDuration;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public Gift getCurrentGift() {
        return currentGift;
    }

    public void setCurrentGift(Gift currentGift) {
        this.currentGift = currentGift;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getLotteryRange() {
        return lotteryRange;
    }

    public void setLotteryRange(int lotteryRange) {
        this.lotteryRange = lotteryRange;
    }

    public int getnMode() {
        return nMode;
    }

    public void setnMode(int nMode) {
        this.nMode = nMode;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public int getDepositCoin() {
        return depositCoin;
    }
}
