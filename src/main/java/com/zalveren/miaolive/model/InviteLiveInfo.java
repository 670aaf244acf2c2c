/*
 * Describes a live to join after an invite: the inviter, the invite type, the live id and its
 * liveKey. The no-argument constructor leaves the ints 0 and liveKey null for deserialization to
 * fill. There are no setters, so app code cannot change an instance after it is built.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class InviteLiveInfo {

    private int inviteIdx;
    private int inviteType;
    private int liveId;
    private String liveKey;

    public InviteLiveInfo() {
    }

    public InviteLiveInfo(int inviteIdx, int inviteType, int liveId, String liveKey) {
        this.inviteIdx = inviteIdx;
        this.inviteType = inviteType;
        this.liveId = liveId;
        this.liveKey = liveKey;
    }

    public int getInviteIdx() {
        return inviteIdx;
    }

    public int getInviteType() {
        return inviteType;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getLiveKey() {
        return liveKey;
    }
}
