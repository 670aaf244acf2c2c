/*
 * Holds one activity entry: its page url, picture, name, an int state and its display text. There
 * are no setters, so values stay as read, and absent keys leave null or 0.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ActiveData {

    private String activeURL;
    private String picture;
    private String name;
    private String stateName;
    private int state;

    public String getActiveURL() {
        return activeURL;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getStateName() {
        return stateName;
    }

    public int getState() {
        return state;
    }
}
