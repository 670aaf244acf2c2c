/*
 * A single abstract callback that the panel's host must implement.
 */
package com.zalveren.miaolive.callback;

/**
 * Room events the room's main panel follows: the countdown it shows has run out.
 */
public interface RoomEventListener {

    void onCountdownFinished();
}
