package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal that the room's game page was closed; it carries nothing.
 */
public class MxGameEvent {
}
