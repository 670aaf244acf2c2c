package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FindRank {

    private int type;
    private String rankTitleRes;

    public int getType() {
        return type;
    }

    public String getRankTitleRes() {
        return rankTitleRes;
    }
}
