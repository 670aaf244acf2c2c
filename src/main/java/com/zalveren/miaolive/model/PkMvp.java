/*
 * Names one PK contributor by user idx and nickname, with the int coin amount credited to them.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkMvp {

    private String nickName;
    private int nContributionCoin;
    private int userIdx;

    public String getNickName() {
        return nickName;
    }

    public int getnContributionCoin() {
        return nContributionCoin;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
