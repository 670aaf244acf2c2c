/*
 * Carries a globalRoam string, a phone number, a send type, and the user twice, as a String userId
 * and as an int userIdx. Every field has a setter, so it can be built in code as well as read by
 * Gson.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GeetAuth {

    private String globalRoam;
    private String phoneNum;
    private int sendType;
    /**
     * userId and userIdx are separate fields; setting one does not update the other.
     */
    private String userId;
    private int userIdx;

    public String getGlobalRoam() {
        return globalRoam;
    }

    public void setGlobalRoam(String globalRoam) {
        this.globalRoam = globalRoam;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
