package com.zalveren.miaolive.model.event;

import com.tg.base.model.Anchor;

/**
 * Asks the room screen to switch to another anchor.
 */
public class EventChangeRoom {

    private Anchor anchor;
    private int fromIdx;

    public EventChangeRoom(Anchor anchor) {
        this.anchor = anchor;
    }

    /** fromIdx: the user whose message led to the switch. */
    public EventChangeRoom(int fromIdx, Anchor anchor) {
        this.fromIdx = fromIdx;
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public int getFromIdx() {
        return fromIdx;
    }
}
