/*
 * Immutable request naming a target anchor and, optionally, the user who led there; both fields
 * are set only by the constructors and read through getters.
 */
package com.zalveren.miaolive.model.event;

import com.tg.base.model.Anchor;

/**
 * Asks the room page to leave the current room for anchor's room; fromIdx is the user whose
 * barrage or link led there (0 when none).
 */
public class EventChangeRoom {

    private int fromIdx;
    private Anchor anchor;

    /**
     * The one-argument form leaves fromIdx at its int default 0, the value that stands for no such
     * user.
     */
    public EventChangeRoom(Anchor anchor) {
        this.anchor = anchor;
    }

    public EventChangeRoom(int fromIdx, Anchor anchor) {
        this.fromIdx = fromIdx;
        this.anchor = anchor;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public Anchor getAnchor() {
        return anchor;
    }
}
