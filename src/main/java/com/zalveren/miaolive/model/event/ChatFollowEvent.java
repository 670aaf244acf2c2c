package com.zalveren.miaolive.model.event;

/**
 * An EventBus signal: the user followed the anchor from a private chat. The room hides its follow
 * title and reloads the anchor info; it carries nothing.
 */
public class ChatFollowEvent {
}
