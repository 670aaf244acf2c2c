package com.zalveren.miaolive.model.event;

/**
 * Asks the room to close: a live anchor is asked to confirm, everyone else leaves.
 */
public class EventExitRoom {
}
