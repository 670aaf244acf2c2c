/*
 * Holds the float window's two switches and its target. Only type and stopFloatWindow have
 * setters; the picture, link and three ids get values only through deserialisation.
 * AdInfo(HomeFloatWindow) copies everything except stopFloatWindow.
 */
package com.tg.base.model;

import java.io.Serializable;

/**
 * The home page's floating ad window. Sent with the user's data, where a type above 0 turns the
 * window on, and posted as a sticky event, where a stopFloatWindow of 1 hides it.
 */
public class HomeFloatWindow implements Serializable {
    private int type;
    private int stopFloatWindow;
    private String imageUrl;
    private String link;
    /**
     * roomId, serverId and userIdx become the AdInfo's ids, which Anchor(AdInfo) then copies into
     * a row.
     */
    private int roomId;
    private int serverId;
    private int userIdx;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStopFloatWindow() {
        return stopFloatWindow;
    }

    public void setStopFloatWindow(int stopFloatWindow) {
        this.stopFloatWindow = stopFloatWindow;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
