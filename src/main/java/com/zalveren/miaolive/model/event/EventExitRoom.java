package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal to leave the room (posted by the room's main dialog, handled by
 * LiveBroadcastFragment); it carries nothing.
 */
public class EventExitRoom {
}
