package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LotteryRecordModel {

    private int totalPage;
    private String result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getResult() {
        return result;
    }
}
