/*
 * Describes one barrage message: the sender's idx, name, head, level and grand level, and the
 * receiver's idx and name. It also holds the text, an int type, the room, server and anchor it
 * belongs to, a full-server flag, and a game's name, id and url. Every field is a primitive or a
 * String, so the whole object can be passed wherever a Serializable is accepted. Only the sender's
 * and receiver's display fields have setters, so those can be filled in after the rest is read.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Barrage implements Serializable {

    private String gameName;
    private String url;
    private int gameId;
    private int fromIdx;
    private int toIdx;
    private boolean fullServer;
    private int roomId;
    private int type;
    private String content;
    private int fromGrandLevel;
    private String fromName;
    private int roomType;
    private int serverId;
    private int anchorId;
    private String toName;
    private int fromLevel;
    private String fromHead;

    public String getGameName() {
        return gameName;
    }

    public String getUrl() {
        return url;
    }

    public int getGameId() {
        return gameId;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public boolean isFullServer() {
        return fullServer;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getServerId() {
        return serverId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public String getFromHead() {
        return fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }
}
