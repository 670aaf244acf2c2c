/*
 * Splits each user action into a call the panels make and a handler the room overrides, so the
 * room need not implement every panel call. Each default body is either a one-line forward or
 * empty, so an implementer that overrides nothing ignores every action.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

/**
 * What the room's panels (user lists, seats, the chat input) ask the room to do with a user. The
 * panels call the short names (atUser, privateChat, manageUser, sendGift); they end in the room's
 * handlers (onXxx). A room overrides the handlers it has; a panel action the room has no handler
 * for does nothing there.
 */
public interface ChatEventListener {

    /** Starts a public message that mentions the user. */
    default void atUser(RoomUser roomUser) {
        onAtUserSelected(roomUser);
    }

    /** Opens the gift panel with the user as the receiver (giftId preselected when not 0). */
    default void sendGift(RoomUser roomUser, int giftId) {
        onRoomUserSelected(roomUser);
    }

    default void privateChat(RoomUser roomUser) {
        onChatUserSelected(roomUser);
    }

    /** Opens the actions a room manager has on the user. */
    default void manageUser(RoomUser roomUser) {
        onUserActionSelected(roomUser);
    }

    // The room's handlers.

    default void onAtUserSelected(RoomUser roomUser) {
    }

    /**
     * Reached from sendGift here and from RoomStateListener.sendGift, so overriding it covers
     * both.
     */
    default void onRoomUserSelected(RoomUser roomUser) {
    }

    /**
     * Reached from privateChat here and from RoomStateListener.openPrivateChat.
     */
    default void onChatUserSelected(RoomUser roomUser) {
    }

    default void onUserActionSelected(RoomUser roomUser) {
    }

    default void onUserCardRequested(RoomUser roomUser, int anchor) {
    }

    default void onUserItemClick(RoomUser roomUser, int anchor) {
    }

    default void onUserLongPress(RoomUser roomUser) {
    }

    default void onCurrentUserChanged(RoomUser roomUser) {
    }

    /**
     * Reached through RoomStateListener.kickOut; nothing in this interface calls it.
     */
    default void onKickRequested(RoomUser roomUser) {
    }

    /**
     * Reached through RoomStateListener.operateViceOwner.
     */
    default void onViceOwnerRequested(RoomUser roomUser) {
    }

    default void onRechargeRequested() {
    }

    default void onShareRequested() {
    }

    default void onMessageSent(String text) {
    }

    default void removeAtSymbol() {
    }
}
