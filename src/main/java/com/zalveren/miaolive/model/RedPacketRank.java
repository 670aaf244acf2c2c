/*
 * One ranking row: a photo, a nickname and an int cash amount, read-only after parsing.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RedPacketRank {

    private String photo;
    private String nickname;
    private int cash;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCash() {
        return cash;
    }
}
