package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal that a tourist asked to bind an account from a room panel; the room opens
 * the bind page. It carries nothing.
 */
public class PlatformAccountBind {
}
