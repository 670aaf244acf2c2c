/*
 * Puts the data-layer store of the same simple name behind names that suit the message pages;
 * every method forwards one call to the store and keeps nothing itself. The instance is built
 * lazily under the class lock, so only the first caller's context ever reaches the store's
 * getInstance.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;

import java.util.List;

/**
 * The local store (com.zalveren.miaolive.data.RedDotManager) as the message pages use it.
 */
public class RedDotManager {

    private static RedDotManager instance;

    /**
     * Fully qualified because this class has the same simple name as the store.
     */
    private final com.zalveren.miaolive.data.RedDotManager store;

    public static synchronized RedDotManager getInstance(Context context) {
        if (instance == null) {
            instance = new RedDotManager(com.zalveren.miaolive.data.RedDotManager.getInstance(context));
        }
        return instance;
    }

    private RedDotManager(com.zalveren.miaolive.data.RedDotManager store) {
        this.store = store;
    }

    /** One page of the conversation, written before beforeTime, oldest first. */
    public List<Chat> getChatList(RoomUser peer, User me, long beforeTime) {
        // Passes the peer, the current user and the time bound unchanged; paging backwards means
        // giving the time of the oldest chat already shown.
        return store.queryChats(peer, me, beforeTime);
    }

    public List<Chat> getHelperChatList() {
        return store.querySystemChats();
    }

    public List<MessageInfo> getSystemMessages() {
        return store.getMessages();
    }

    public Chat insertChat(Chat chat, RoomUser peer) {
        return store.insertChat(chat, peer);
    }

    public void clearUnreadCount(int peerIdx) {
        store.clearUnread(peerIdx);
    }

    public void clearHelperUnread() {
        // The helper conversation's unread count sits under the store's HELPER_IDX, the same way a
        // peer's count sits under the peer's idx.
        store.clearUnread(com.zalveren.miaolive.data.RedDotManager.HELPER_IDX);
    }
}
