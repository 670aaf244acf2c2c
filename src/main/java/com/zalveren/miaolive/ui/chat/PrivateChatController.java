/*
 * Coordinates a room's private chats. openPrivateChat shows the conversation list, and when a
 * conversation is picked as the list closes, showUserPopup records that user, replaces any open
 * popup and tells the listener. userPopup is the one open popup; its dismiss callback clears the
 * field only while it is still the current popup. receiveChat and refreshUserPopup pass updates to
 * that popup, and the ChatPopup callbacks reach the room through ChatPanelListener.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.fragment.PrivateChatDialog;
import com.zalveren.miaolive.ui.view.ChatPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's private chats: the conversation list (PrivateChatDialog) and the chat popup with one
 * user (ChatPopup), anchored at the room's root view. The users chatted with in this room are
 * kept, so the list offers them again. chatType tells the popup which room it is in (0 live room,
 * 1 video chat room, 2 voice room).
 */
public class PrivateChatController implements ChatPopup.ChatListener {

    private final int chatType;
    private final View rootView;
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final ChatPanelListener listener;
    /**
     * Newest first, with no two users sharing an idx and never idx 0. Each new list dialog
     * receives it.
     */
    private final List<RoomUser> chatUsers = new ArrayList<>();
    /**
     * The popup shown last; null once it has been dismissed.
     */
    private ChatPopup userPopup;

    public PrivateChatController(int chatType, View rootView, FragmentActivity activity,
                                 FragmentManager fragmentManager, ChatPanelListener listener) {
        this.chatType = chatType;
        this.rootView = rootView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    /**
     * Opens the conversation list with chatUser (the watched anchor, or null) at the top. While
     * live, the broadcaster's list holds only real conversations, no placeholder for chatUser.
     */
    public void openPrivateChat(RoomUser chatUser, boolean isLive) {
        // After the FragmentManager has saved its state, showing the dialog would throw, so the
        // call is dropped instead.
        if (activity == null || fragmentManager.isStateSaved()) {
            return;
        }
        PrivateChatDialog dialog = new PrivateChatDialog(chatUsers, chatUser, isLive, chatType);
        // A null roomUser means the list closed without a choice, and onConversationSelected
        // ignores it.
        dialog.addDismissListener((roomUser, messageCount) -> onConversationSelected(roomUser));
        dialog.show(fragmentManager, PrivateChatDialog.class.getSimpleName());
    }

    private void onConversationSelected(RoomUser roomUser) {
        if (roomUser == null) {
            return;
        }
        showUserPopup(roomUser, 0);
        if (listener != null) {
            listener.onChatSelected(roomUser.getIdx());
        }
    }

    /**
     * Opens the chat popup with user; a popup already open with someone else is closed first.
     */
    public ChatPopup showUserPopup(RoomUser user, int position) {
        if (userPopup != null && userPopup.isShowing()) {
            // Dismissing the old popup runs its own dismiss listener first, so the listener hears
            // false for the old popup and then true for the new one.
            userPopup.dismiss();
        }
        // The user is recorded before showing, so the next conversation list offers them.
        addChatUser(user);
        ChatPopup popup = new ChatPopup(activity, rootView, user, position, chatType);
        popup.setListener(this);
        // The lambda keeps this popup, so a late dismiss of an older popup cannot clear the newer
        // reference.
        popup.setOnDismissListener(() -> onPopupDismissed(popup));
        userPopup = popup;
        popup.updateFollowVisibility();
        popup.show();
        if (listener != null) {
            listener.onPopupStateChanged(true);
        }
        return popup;
    }

    private void onPopupDismissed(ChatPopup popup) {
        popup.unregisterScreenReceiver();
        if (userPopup == popup) {
            userPopup = null;
        }
        if (listener != null) {
            listener.onPopupStateChanged(false);
        }
    }

    private void addChatUser(RoomUser user) {
        // The system conversation (idx 0) is always in the list, so it is not kept here.
        if (user == null || user.getIdx() == 0) {
            return;
        }
        // Matching is by idx, and an existing entry keeps its place. From [B, A], chatting with A
        // leaves the list as it is, while chatting with C gives [C, B, A].
        for (RoomUser chatUser : chatUsers) {
            if (chatUser.getIdx() == user.getIdx()) {
                return;
            }
        }
        chatUsers.add(0, user);
    }

    /**
     * The open chat popup, or null.
     */
    public ChatPopup getUserPopup() {
        return userPopup;
    }

    public boolean isUserPopupShowing() {
        return userPopup != null && userPopup.isShowing();
    }

    /** Closes the chat popup, if one is open. */
    public void hideUserPopup() {
        if (isUserPopupShowing()) {
            userPopup.dismiss();
        }
    }

    /**
     * A private message arrived: the open popup shows it when it is the conversation with its
     * sender (type 1 adds it as given).
     */
    public void receiveChat(Chat chat) {
        // A message from anyone other than the open popup's partner is not shown here.
        if (isUserPopupShowing() && userPopup.getRoomUser() != null
                && userPopup.getRoomUser().getIdx() == chat.getFromUserIdx()) {
            userPopup.addMessage(chat, 1);
        }
    }

    /**
     * The follow state may have changed: the open popup shows or hides its follow bar again.
     */
    public void refreshUserPopup() {
        if (isUserPopupShowing()) {
            userPopup.updateFollowVisibility();
        }
    }

    @Override
    public void onClose(int position) {
        // The popup has already dismissed itself; only the reference is dropped.
        if (userPopup != null && !userPopup.isShowing()) {
            userPopup = null;
        }
    }

    @Override
    public void onHeadClicked(int position) {
        if (listener != null && userPopup != null) {
            // Reports the idx of the open popup's chat partner.
            listener.onUserAvatarClicked(userPopup.getRoomUser().getIdx());
        }
    }

    @Override
    public void onMoreClicked(int idx) {
        if (listener != null) {
            listener.onUserAvatarClicked(idx);
        }
    }

    /**
     * What the room hears of its private chats.
     */
    public interface ChatPanelListener {

        /** The chat popup opened (true) or closed (false). */
        default void onPopupStateChanged(boolean isShowing) {
        }

        /** A conversation with userIdx was picked from the list. */
        default void onChatSelected(int userIdx) {
        }

        /** The chat partner's head (or its "more" button) was tapped: the user's page. */
        default void onUserAvatarClicked(int userIdx) {
        }
    }
}
