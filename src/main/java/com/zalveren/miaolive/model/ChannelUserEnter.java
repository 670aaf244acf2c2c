/*
 * Holds a user's index and the channel they came from, as read from JSON; there are no setters, so
 * it is only read afterwards.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ChannelUserEnter {

    private int userIdx;
    private String fromChannel;

    public int getUserIdx() {
        return userIdx;
    }

    public String getFromChannel() {
        return fromChannel;
    }
}
