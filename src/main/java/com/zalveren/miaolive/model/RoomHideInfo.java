/*
 * Holds four hide flags, for everyone and for self, each split into enter and room state. Being
 * Serializable, the whole object can travel as a Bundle or Intent extra.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RoomHideInfo implements java.io.Serializable {

    /**
     * Each flag defaults to false when its JSON key is missing.
     */
    private boolean allEnterState;
    private boolean allRoomState;
    private boolean selfEnterState;
    private boolean selfRoomState;

    public boolean isAllEnterState() {
        return allEnterState;
    }

    /**
     * Each setter changes one flag and leaves the other three as they were.
     */
    public void setAllEnterState(boolean allEnterState) {
        this.allEnterState = allEnterState;
    }

    public boolean isAllRoomState() {
        return allRoomState;
    }

    public void setAllRoomState(boolean allRoomState) {
        this.allRoomState = allRoomState;
    }

    public boolean isSelfEnterState() {
        return selfEnterState;
    }

    public void setSelfEnterState(boolean selfEnterState) {
        this.selfEnterState = selfEnterState;
    }

    public boolean isSelfRoomState() {
        return selfRoomState;
    }

    public void setSelfRoomState(boolean selfRoomState) {
        this.selfRoomState = selfRoomState;
    }
}
