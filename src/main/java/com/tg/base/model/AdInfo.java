/*
 * Plain serialisable record of one ad: an image, a link or a room to open, and a type. It is
 * filled through setters or copied from a HomeFloatWindow. Anchor(AdInfo) later lifts its room,
 * server and anchor ids into a list row, so the ad's room is entered like any other.
 */
package com.tg.base.model;

import java.io.Serializable;

/**
 * One ad of the startup, banner, home and room ad lists. A click opens its room when roomId is
 * set, otherwise its link; for new-user ads, type 2 opens the link as a page and type 1 as a
 * dialog.
 */
public class AdInfo implements Serializable {
    private int id;
    private String imageUrl;
    private String link;
    private int type;
    private int roomId;
    private int serverId;
    private int userIdx;
    /**
     * Neither constructor sets this, so it stays false until setNewPeople is called.
     */
    private boolean isNewPeople;

    public AdInfo() {
    }

    /**
     * The home float window shown as the first home ad.
     */
    public AdInfo(HomeFloatWindow window) {
        // A null window gives an ad with every field at its default (ints 0, strings null); id and
        // isNewPeople are never taken from the window and stay 0 and false.
        if (window != null) {
            this.imageUrl = window.getImageUrl();
            this.link = window.getLink();
            this.type = window.getType();
            this.roomId = window.getRoomId();
            this.serverId = window.getServerId();
            this.userIdx = window.getUserIdx();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public boolean isNewPeople() {
        return isNewPeople;
    }

    public void setNewPeople(boolean newPeople) {
        isNewPeople = newPeople;
    }
}
