/*
 * Holds one room activity banner (id, image url, link, type) and can turn a banner into the base
 * module's AdInfo.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.AdInfo;

/**
 * An activity banner of the room (/Living/GetRoomActive). Gson fills the fields from the JSON
 * keys of the same name.
 */
public class RoomActive {

    private int id;
    private String imageUrl;
    private String link;
    private int type;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }

    /**
     * The banner entry for active: its id, picture, link and how the link opens (type).
     */
    public AdInfo reverseAdInfo(RoomActive active) {
        // Reads from the argument, not from this object, so any instance gives the same result; a
        // null argument returns a new AdInfo with nothing set.
        AdInfo adInfo = new AdInfo();
        if (active != null) {
            adInfo.setId(active.getId());
            adInfo.setImageUrl(active.getImageUrl());
            adInfo.setLink(active.getLink());
            adInfo.setType(active.getType());
        }
        return adInfo;
    }
}
