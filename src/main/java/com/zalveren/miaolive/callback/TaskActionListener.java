/*
 * Every default is a one-line forward or empty, so the three layers chain: a row target reaches a
 * dialog step, which reaches a room action. For example, openGiftView calls onGoSendGift, which
 * calls onOpenGiftPanel. A room that overrides only onOpenGiftPanel still reacts to the row.
 */
package com.zalveren.miaolive.callback;

/**
 * What the room task list asks its room to do. The task rows name a target (openXxxView); the
 * task dialog passes each on as onGoXxx; the room carries it out (onOpenGiftPanel, onBindPhone,
 * onEditProfile, onRealNameAuth), or simply resumes (onResumeAction) for the actions that only need
 * the dialog out of the way. A listener overrides the steps it takes part in; any other step is
 * not its concern.
 */
public interface TaskActionListener {

    // Targets named by the task rows.

    default void openGiftView() {
        onGoSendGift();
    }

    default void openChatView() {
        onGoChat();
    }

    /**
     * Closing goes through onCloseRequest and ends in onResumeAction, as chat, share, follow and
     * recharge do.
     */
    default void closeTaskView() {
        onCloseRequest();
    }

    /**
     * The profile, phone and auth targets skip the dialog layer and go straight to the room's
     * action.
     */
    default void openProfileView() {
        onEditProfile();
    }

    default void openBindPhoneView() {
        onBindPhone();
    }

    default void openAuthView() {
        onRealNameAuth();
    }

    // Passed on by the task dialog.

    default void onCloseRequest() {
        onResumeAction();
    }

    default void onGoSendGift() {
        onOpenGiftPanel();
    }

    default void onGoShare() {
        onResumeAction();
    }

    default void onGoChat() {
        onResumeAction();
    }

    default void onGoFollow() {
        onResumeAction();
    }

    default void onGoRecharge() {
        onResumeAction();
    }

    // Carried out by the room.

    default void onOpenGiftPanel() {
    }

    default void onResumeAction() {
    }

    default void onBindPhone() {
    }

    default void onEditProfile() {
    }

    default void onRealNameAuth() {
    }
}
