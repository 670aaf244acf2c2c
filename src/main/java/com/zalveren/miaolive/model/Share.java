/*
 * Holds share content: user, description, photo and link URL, read through getters with no
 * setters.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Share {

    private String user;
    private String desc;
    private String photo;
    /**
     * The casing of linkURL must match its JSON key.
     */
    private String linkURL;

    public String getUser() {
        return user;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLinkURL() {
        return linkURL;
    }
}
