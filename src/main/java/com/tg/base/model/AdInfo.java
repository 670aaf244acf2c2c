package com.tg.base.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class AdInfo implements java.io.Serializable {

    private String link;
    private int roomId;
    private int userIdx;
    private int serverId;
    private int id;
    private int type;
    private String imageUrl;

    public AdInfo() {
    }

    /** The home float window shown as an advertisement. */
    public AdInfo(HomeFloatWindow window) {
        this.type = window.getType();
        this.imageUrl = window.getImageUrl();
        this.link = window.getLink();
    }

    public String getLink() {
        return link;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getServerId() {
        return serverId;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
