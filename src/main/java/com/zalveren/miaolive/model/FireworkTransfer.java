/*
 * Describes one transfer between two users in a room: the sender's index, name and two levels, the
 * receiver's index and name, and the room id. It is read-only after Gson fills it.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FireworkTransfer {

    private int fromIdx;
    private String fromName;
    private int fromLevel;
    /**
     * fromGreadLevel keeps this spelling so that it matches its JSON key.
     */
    private int fromGreadLevel;
    private int toIdx;
    private String toName;
    private int roomid;

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public int getFromGreadLevel() {
        return fromGreadLevel;
    }

    public int getToIdx() {
        return toIdx;
    }

    public String getToName() {
        return toName;
    }

    public int getRoomid() {
        return roomid;
    }
}
