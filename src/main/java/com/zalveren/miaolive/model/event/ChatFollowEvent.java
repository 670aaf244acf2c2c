package com.zalveren.miaolive.model.event;

/**
 * Posted when the anchor was followed from the room's chat; the top layer hides its follow title and refreshes the anchor.
 */
public class ChatFollowEvent {
}
