package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal to follow the room's anchor (from the red packet dialog); the room follows
 * it. It carries nothing.
 */
public class EventFollowAnchor {
}
