package com.zalveren.miaolive.model.event;

/**
 * Asks the room's top layer to follow the watched anchor.
 */
public class EventFollowAnchor {
}
