/*
 * Immutable bundle of one combined hide index and four hide switches, all fixed by the single
 * constructor with no setters, so a change to any switch means posting a new instance. The
 * constructor takes the switches in the order self room, self enter, all room, all enter; swapping
 * two boolean arguments still compiles but flips their meaning.
 */
package com.zalveren.miaolive.model.event;

/**
 * The room hiding switches of a user: hide in this room or on entering it (self), and in every
 * room or on entering any (all); index is the hide state as one value.
 */
public class EventHideState {

    private int index;
    private boolean selfRoomState;
    private boolean selfEnterState;
    private boolean allRoomState;
    private boolean allEnterState;

    public EventHideState(int index, boolean selfRoomState, boolean selfEnterState,
                          boolean allRoomState, boolean allEnterState) {
        this.index = index;
        this.selfRoomState = selfRoomState;
        this.selfEnterState = selfEnterState;
        this.allRoomState = allRoomState;
        this.allEnterState = allEnterState;
    }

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
