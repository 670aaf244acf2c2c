package com.tg.base.model;

import java.io.Serializable;

/**
 * The home page float window setting; posted sticky when it arrives.
 */
public class HomeFloatWindow implements java.io.Serializable {

    private int type;
    private int stopFloatWindow;
    private String imageUrl;
    private String link;

    public int getType() {
        return type;
    }

    public int getStopFloatWindow() {
        return stopFloatWindow;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
