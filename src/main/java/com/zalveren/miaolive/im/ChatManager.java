/*
 * Keeps a single helperUser object as the state of the helper conversation and updates it under
 * the instance lock. handleChat and onSystemMessage set its latest line and time and raise its
 * unread count by one. sendMessage builds the Chat through buildTextChat, writes the IM post on
 * the shared socket and returns the Chat. handleChat also posts the incoming Chat on the default
 * EventBus for any subscriber.
 */
package com.zalveren.miaolive.im;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.db.RedDotManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.multiwater.R;
import com.zalveren.struct.ByteField;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * Private messages: building and sending the user's own, and taking in those of the assistant
 * account (the helper conversation at the top of the message list). A sent message goes out as an
 * IM post (BaseSocket.CMD_IM_POST: client id, sender and receiver IM ids, both platforms, text);
 * a received one is posted on the EventBus as the Chat.
 */
public class ChatManager {

    private static ChatManager instance;

    /**
     * Mutable, and getHelperUser hands out this same object rather than a snapshot, so holders see
     * later updates in place.
     */
    private final RoomUser helperUser = new RoomUser();

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * The nickname is set only if the application instance exists when the singleton is first
     * created; otherwise it stays unset for the life of the process.
     */
    private ChatManager() {
        helperUser.setIdx(com.zalveren.miaolive.data.RedDotManager.HELPER_IDX);
        AppHolder app = AppHolder.getInstance();
        if (app != null) {
            helperUser.setNickname(app.getString(R.string.cat_helper));
        }
    }

    /** A private text message from the signed-in user to user, not yet sent. */
    public Chat buildTextChat(String text, RoomUser user) {
        User me = User.get();
        Chat chat = new Chat(Chat.CHAT_PRIVATE);
        chat.setFromUserIdx(me.getIdx());
        chat.setFromUserName(me.getNickname());
        chat.setFromHead(me.getPhoto());
        chat.setToUserIdx(user.getIdx());
        chat.setToUserName(user.getNickname());
        chat.setContent(text);
        // Stamped with the device's current time when the message is built.
        chat.setTime(new Date());
        return chat;
    }

    /** Builds and sends the message over the IM connection; the built chat is returned for display. */
    public Chat sendMessage(String text, RoomUser user) {
        Chat chat = buildTextChat(text, user);
        User me = User.get();
        // The client id is the current millisecond time as text in a 32-wide field. A null IM id
        // on either side is sent as an empty string rather than null. The text goes in a 1024-wide
        // field.
        BaseSocket.getInstance().sendMsg(BaseSocket.CMD_IM_POST,
                new ByteField(String.valueOf(System.currentTimeMillis()), 32),
                new ByteField(me.getImId() == null ? "" : me.getImId(), 32),
                new ByteField(user.getImId() == null ? "" : user.getImId(), 32),
                1, user.getPlatform(),
                new ByteField(text, 1024));
        return chat;
    }

    /** A message of the assistant account: it becomes the helper conversation's latest line. */
    public synchronized void handleChat(Chat chat) {
        helperUser.setRecentContent(chat.getContent());
        helperUser.setChatTime(new Date());
        // Grows by one per call; nothing in this class lowers the count.
        helperUser.setUnreadCount(helperUser.getUnreadCount() + 1);
        EventBus.getDefault().post(chat);
    }

    /** A system message was stored: it becomes the helper conversation's latest, unread line. */
    public synchronized void onSystemMessage() {
        java.util.List<MessageInfo> messages = RedDotManager.getInstance(AppHolder.getInstance()).getMessages();
        // With no stored messages the helper conversation is left untouched; otherwise the last
        // list entry supplies its latest line.
        if (messages.isEmpty()) {
            return;
        }
        helperUser.setRecentContent(messages.get(messages.size() - 1).getContent());
        helperUser.setChatTime(new Date());
        helperUser.setUnreadCount(helperUser.getUnreadCount() + 1);
    }

    /** The helper conversation: its latest line, time and unread count. */
    public synchronized RoomUser getHelperUser() {
        return helperUser;
    }
}
