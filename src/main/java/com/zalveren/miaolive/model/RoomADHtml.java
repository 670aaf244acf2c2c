/*
 * Holds a room ad's description, link hint and url, read through getters; the class has no
 * setters, so parsing fills them.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RoomADHtml {

    private String desc;
    private String linkHint;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getLinkHint() {
        return linkHint;
    }

    public String getUrl() {
        return url;
    }
}
