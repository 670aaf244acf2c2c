/*
 * One row of a lottery list: its id, lotName, status code and createAt time string, all read-only
 * and set only by deserialization.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LotteryManagerItem {

    private int id;
    private String lotName;
    private int status;
    private String createAt;

    public int getId() {
        return id;
    }

    public String getLotName() {
        return lotName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateAt() {
        return createAt;
    }
}
