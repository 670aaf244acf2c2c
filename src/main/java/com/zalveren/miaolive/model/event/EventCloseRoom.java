/*
 * Immutable one-flag event: close is fixed by the constructor and has no setter, so each state
 * needs its own instance.
 */
package com.zalveren.miaolive.model.event;

/**
 * The room was closed by the server; isClose tells the room dialog whether it is closed for good.
 */
public class EventCloseRoom {

    private boolean close;

    public EventCloseRoom(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
