/*
 * Describes one game message: a type, a user name, a boss name, a times count and a gift value,
 * read from JSON with no setters.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GameMxMessage {

    private int type;
    private String username;
    private String bossname;
    private int times;
    private int giftValue;

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getBossname() {
        return bossname;
    }

    public int getTimes() {
        return times;
    }

    public int getGiftValue() {
        return giftValue;
    }
}
