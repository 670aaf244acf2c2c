/*
 * Lazily created singleton over the data-layer store. It passes conversation reads and writes
 * straight through and adds clearing of the system-message red-dot flags one type at a time.
 */
package com.zalveren.miaolive.reddot;

import android.content.Context;

import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.util.KvStore;

/**
 * The local store (com.zalveren.miaolive.data.RedDotManager) as the message list and the private
 * chat dialog use it: the red dots and the conversations.
 */
public class RedDotManager {

    private static RedDotManager instance;

    private final com.zalveren.miaolive.data.RedDotManager store;

    /**
     * Synchronized so two threads cannot each build an instance; the context matters only on the
     * first call.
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

    /** The private-chat conversations, newest first, each with its unread count. */
    public java.util.List<com.zalveren.miaolive.model.RoomUser> getUserList() {
        return store.getConversations();
    }

    public void setRedDot(SysMessageRedDot redDot) {
        store.saveSysMessageRedDot(redDot);
    }

    /** No system-message dot any more. */
    public void clearRedDot() {
        store.saveSysMessageRedDot(null);
    }

    /**
     * Clears the dot of one kind: 1 system messages, 2 comments, 3 praises (the other flags stay);
     * any other type is a dot of its own, kept as the flag "red_dot_" + type.
     */
    public void clearRedDot(int type) {
        // Types outside 1 to 3 only set their own stored flag to false; for example, type 5 clears
        // red_dot_5.
        if (type < 1 || type > 3) {
            KvStore.putBoolean2("red_dot_" + type, false);
            return;
        }
        SysMessageRedDot dot = store.getSysMessageRedDot();
        // With no saved dot there is no flag to clear.
        if (dot == null) {
            return;
        }
        // The dot is rebuilt with only the chosen flag zeroed: flags (1, 1, 1) and type 2 save (1,
        // 0, 1).
        store.saveSysMessageRedDot(new SysMessageRedDot(
                type == 1 ? 0 : dot.getSysFlag(),
                type == 2 ? 0 : dot.getCommentFlag(),
                type == 3 ? 0 : dot.getPraiseFlag()));
    }

    /** Every conversation read. */
    public void markAllRead() {
        store.clearAllUnread();
    }

    /** Drops the conversation with the user. */
    public void removeUser(int userIdx) {
        store.removeConversation(userIdx);
    }
}
