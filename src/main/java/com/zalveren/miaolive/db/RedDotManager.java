/*
 * Wraps the data-layer store behind a process-wide singleton and forwards each call to it. The one
 * lookup of its own is hasMessage, which scans the stored system messages for a content type.
 * clearSystemUnread clears the helper conversation by passing the store's HELPER_IDX to
 * clearUnread.
 */
package com.zalveren.miaolive.db;

import android.content.Context;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;

import java.util.List;

/**
 * The local store (com.zalveren.miaolive.data.RedDotManager) as the chat popup, the online-user
 * list and the water skin's me page use it.
 */
public class RedDotManager {

    private static RedDotManager instance;

    private final com.zalveren.miaolive.data.RedDotManager store;

    /**
     * Created on the first call. The context is used only then, to obtain the store, and later
     * calls ignore whatever context they pass. The method is synchronized so two threads cannot
     * create two wrappers.
     */
    public static synchronized RedDotManager getInstance(Context context) {
        if (instance == null) {
            instance = new RedDotManager(com.zalveren.miaolive.data.RedDotManager.getInstance(context));
        }
        return instance;
    }

    private RedDotManager(com.zalveren.miaolive.data.RedDotManager store) {
        this.store = store;
    }

    public List<MessageInfo> getMessages() {
        return store.getMessages();
    }

    /** Whether a system message of this content type is already stored. */
    public boolean hasMessage(int contentType) {
        // A linear scan over the whole stored list. An empty store gives false, and the first
        // matching content type ends the search.
        for (MessageInfo message : store.getMessages()) {
            if (message.getContentType() == contentType) {
                return true;
            }
        }
        return false;
    }

    public void addMessages(List<MessageInfo> messages) {
        store.addMessages(messages);
    }

    public List<UserInfo> getUsers() {
        return store.getUsers();
    }

    public void addUser(UserInfo userInfo) {
        store.addUser(userInfo);
    }

    /** The user is no longer live. */
    public void removeUser(int userIdx) {
        // Forwards to the store's online-user removal, keyed by user index.
        store.removeOnlineUser(userIdx);
    }

    public Chat insertChat(Chat chat) {
        return store.insertChat(chat);
    }

    public List<Chat> queryChats(RoomUser peer, User me, long beforeTime) {
        return store.queryChats(peer, me, beforeTime);
    }

    public List<Chat> querySystemChats() {
        return store.querySystemChats();
    }

    public Chat formatChat(Chat chat, RoomUser peer) {
        return store.formatChat(chat, peer);
    }

    public void updateConversation(RoomUser peer, String text, boolean fromSelf) {
        store.updateConversation(peer, text, fromSelf);
    }

    public void clearUnread(int peerIdx) {
        store.clearUnread(peerIdx);
    }

    public void clearSystemUnread() {
        store.clearUnread(com.zalveren.miaolive.data.RedDotManager.HELPER_IDX);
    }
}
