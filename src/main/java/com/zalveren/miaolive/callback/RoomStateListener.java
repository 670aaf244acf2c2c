/*
 * Adds the user card's names on top of ChatEventListener and maps each one onto an existing room
 * handler. A room that already handles the chat panels' actions therefore handles the card's
 * actions too.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

/**
 * What the user card asks the room to do with the user it shows, and when it closes. Each action
 * ends in the room's handler of ChatEventListener.
 */
public interface RoomStateListener extends ChatEventListener {

    default void kickOut(RoomUser roomUser) {
        onKickRequested(roomUser);
    }

    default void operateViceOwner(RoomUser roomUser) {
        onViceOwnerRequested(roomUser);
    }

    /** isFan tells whether the user follows the room's anchor. */
    default void openPrivateChat(RoomUser roomUser, boolean isFan) {
        onChatUserSelected(roomUser);
    }

    /**
     * An overload of ChatEventListener.sendGift that takes no gift id.
     */
    default void sendGift(RoomUser roomUser) {
        onRoomUserSelected(roomUser);
    }

    /** The card closed. */
    default void onCardDismissed() {
    }
}
