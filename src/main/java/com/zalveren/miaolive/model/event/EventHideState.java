package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventHideState {

    private int index;
    private boolean selfRoomState;
    private boolean selfEnterState;
    private boolean allRoomState;
    private boolean allEnterState;

    public int getIndex() {
        return index;
    }

    public boolean isSelfRoomState() {
        return selfRoomState;
    }

    public boolean isSelfEnterState() {
        return selfEnterState;
    }

    public boolean isAllRoomState() {
        return allRoomState;
    }

    public boolean isAllEnterState() {
        return allEnterState;
    }
}
