/*
 * Drives a room's public message list. The room owns the chat list, puts new messages at index 0
 * and then calls notifyChatAdded. The controller turns that into an insert or change notification
 * and either follows the newest message or counts it as unread. A reverse-layout
 * LinearLayoutManager draws index 0 at the bottom, and the scroll listener clears the badge
 * whenever the user comes back down to it.
 */
package com.zalveren.miaolive.ui.chat;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoom;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * Runs a room's public message list: the room's chat list (newest first) drawn bottom-up in the
 * recycler, the font size from the settings ("font_size_new"), and the unread badge. While the
 * user reads older messages a new one only raises the badge; at the newest message the list
 * follows new ones and the badge goes.
 */
public class PublicMessageController {

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final TextView unreadView;
    /**
     * The same list the adapter draws; the controller only reads it.
     */
    private final List<Chat> chats;
    private final PublicMessageAdapter adapter;
    private final LinearLayoutManager layoutManager;
    /**
     * Messages that arrived while older ones were on screen; shown on unreadView.
     */
    private int unreadCount;

    public PublicMessageController(Activity activity, RecyclerView recyclerView, TextView unreadView,
                                   List<Chat> chats, BaseRoom room) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.unreadView = unreadView;
        this.chats = chats;
        // Position 0 is the newest message, drawn at the bottom.
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PublicMessageAdapter(activity, chats);
        // -1 means no size has been stored, so the adapter keeps its default.
        int fontSize = KvStore.getInt2("font_size_new", -1);
        if (fontSize != -1) {
            adapter.setFontSize(fontSize);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (isAtNewest()) {
                    // Scrolling back down to the newest message clears the badge without a tap.
                    clearUnread();
                }
            }
        });
        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
        }
    }

    public PublicMessageAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener<Chat> listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setItemClickListener(OnItemClickListener<Chat> listener) {
        // Another name for setOnItemClickListener.
        setOnItemClickListener(listener);
    }

    /** Jumps to the newest message, drawn at the bottom, and clears the unread count. */
    public void scrollToBottom() {
        clearUnread();
        recyclerView.scrollToPosition(0);
    }

    /**
     * A message was put at position 0 of the room's list (or the head message changed in place).
     */
    public void notifyChatAdded() {
        // isItemChanged on the head message chooses a change notification over an insert. atNewest
        // is read before the notification, so it reflects where the user left the list.
        boolean changed = !chats.isEmpty() && chats.get(0).isItemChanged();
        boolean atNewest = isAtNewest();
        if (changed) {
            adapter.notifyItemChanged(0);
        } else {
            adapter.notifyItemInserted(0);
        }
        if (atNewest) {
            clearUnread();
            // Keeps the newest message in view while the user follows the chat.
            recyclerView.scrollToPosition(0);
        } else if (!changed) {
            // An in-place change of the head message is not counted as unread.
            unreadCount++;
            if (unreadView != null) {
                unreadView.setText(activity.getString(R.string.num, String.valueOf(unreadCount)));
                unreadView.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isAtNewest() {
        // In the reversed layout the first visible position is the lowest row, so 0 means the
        // newest message is on screen.
        int first = layoutManager.findFirstVisibleItemPosition();
        // -1: nothing laid out yet, which counts as being at the newest.
        return first == 0 || first == RecyclerView.NO_POSITION;
    }

    private void clearUnread() {
        unreadCount = 0;
        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
        }
    }
}
