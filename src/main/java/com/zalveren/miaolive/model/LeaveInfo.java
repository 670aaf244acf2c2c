/*
 * Read-only record with an anchor id, three counts, two int times, the from and to user ids, ret,
 * playFlv, isPublic, inviteType and result. There are no setters, so the values come only from
 * deserialization.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LeaveInfo implements java.io.Serializable {

    private int anchorId;
    /**
     * The three counts arrive as strings. They can be shown as sent, but must be parsed before any
     * arithmetic, and each is null if its key is missing.
     */
    private String userCount;
    private String crashCount;
    private String giftCount;
    private int liveTime;
    private int validTime;
    private int toIdx;
    private int fromIdx;
    private int ret;
    private String playFlv;
    /**
     * Gson matches the key isPublic to this field name as written, while the getter uses the
     * boolean is-prefix form. A missing key leaves the field false.
     */
    private boolean isPublic;
    private int inviteType;
    private int result;

    public int getAnchorId() {
        return anchorId;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getCrashCount() {
        return crashCount;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getRet() {
        return ret;
    }

    public String getPlayFlv() {
        return playFlv;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public int getInviteType() {
        return inviteType;
    }

    public int getResult() {
        return result;
    }
}
