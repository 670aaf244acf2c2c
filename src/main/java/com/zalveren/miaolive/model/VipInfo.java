/*
 * A serializable, read-only VIP summary with three display strings and a next-level number.
 * UserInfo holds one as its vipInfo part, and it stays null when absent.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VipInfo implements java.io.Serializable {

    private String content;
    private String amountView;
    private String timeMsg;
    private int nextLevel;

    public String getContent() {
        return content;
    }

    public String getAmountView() {
        return amountView;
    }

    public String getTimeMsg() {
        return timeMsg;
    }

    public int getNextLevel() {
        return nextLevel;
    }
}
