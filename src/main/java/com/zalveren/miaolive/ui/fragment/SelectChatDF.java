/*
 * Lists the room's users, minus the current user, in a bottom dialog and reports a tap through
 * ChatEventListener as either a private chat or a mention. newInstance filters the users and packs
 * them, with index and chatMode, into the arguments. onCreate unpacks them into users, fixes the
 * height and registers on the event bus. onCreateView binds users to the adapter. KickOut events
 * remove entries from that same list, and onDestroy unregisters.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.callback.ChatEventListener;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.ui.adapter.SelectChatAdapter;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoom;
import com.zalveren.miaolive.util.DeviceUtil2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picks a user of the room from a list at the bottom. Opened to start a chat (chatMode true), the
 * pick opens the chat with that user; opened from the input's @ (chatMode false), the pick
 * mentions the user. The list scrolls to index first, and drops users kicked out meanwhile.
 */
public class SelectChatDF extends BaseDialogFragment {

    /**
     * The adapter is built on this list, so removals in onEvent change what it shows after
     * notifyDataSetChanged.
     */
    private final List<RoomUser> users = new ArrayList<>();
    private int index;
    private boolean chatMode;
    private ChatEventListener listener;
    private SelectChatAdapter adapter;

    public static SelectChatDF newInstance(BaseRoom room, List<RoomUser> roomUsers, int index, boolean chatMode) {
        SelectChatDF fragment = new SelectChatDF();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("chatMode", chatMode);
        // The current user cannot chat with or mention himself.
        ArrayList<RoomUser> others = new ArrayList<>();
        // Users are compared by idx, and null entries are dropped too: room users with idx 5, 7
        // and 9, with the current user at 7, leave 5 and 9.
        int myIdx = User.get().getIdx();
        if (roomUsers != null) {
            for (RoomUser user : roomUsers) {
                if (user != null && user.getIdx() != myIdx) {
                    others.add(user);
                }
            }
        }
        // Kept in the arguments so the list survives the fragment being recreated;
        // putParcelableArrayList needs RoomUser to be Parcelable.
        args.putParcelableArrayList("users", others);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three setters store the same listener; the latest call wins.
     */
    public void setListener(ChatEventListener listener) {
        this.listener = listener;
    }

    public void setCallback(ChatEventListener listener) {
        setListener(listener);
    }

    public void setChatEventListener(ChatEventListener listener) {
        setListener(listener);
    }

    public void show(FragmentManager manager) {
        show2(manager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            index = args.getInt("index");
            chatMode = args.getBoolean("chatMode");
            ArrayList<RoomUser> others = args.getParcelableArrayList("users");
            if (others != null) {
                users.addAll(others);
            }
        }
        // height comes from BaseDialogFragment and is applied in onStart; here it is 320 dp
        // converted to pixels.
        height = DeviceUtil2.dpToPx(320);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new SelectChatAdapter(inflater.getContext(), users);
        adapter.setOnItemClickListener((parent, view, user, position) -> onUserPicked(user));
        recyclerView.setAdapter(adapter);
        // Index 0 needs no scroll, and an index at or beyond the filtered list's size is ignored.
        if (index > 0 && index < users.size()) {
            recyclerView.scrollToPosition(index);
        }
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its gravity and size are set here;
        // Gravity.BOTTOM pins it to the bottom edge.
        applyWindowParams(Gravity.BOTTOM, width, height);
    }

    private void onUserPicked(RoomUser user) {
        if (listener != null && user != null) {
            if (chatMode) {
                listener.privateChat(user);
            } else {
                listener.atUser(user);
            }
        }
        // The dialog closes on every pick, even when there is no listener or the user is null.
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KickOut kickOut) {
        // An Iterator is used because removing inside a for-each loop would throw
        // ConcurrentModificationException; every matching entry is removed, duplicates included.
        Iterator<RoomUser> iterator = users.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getIdx() == kickOut.getUserIdx()) {
                iterator.remove();
            }
        }
        // adapter is null before onCreateView; the list is still trimmed, so a view built later
        // shows the trimmed list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so KickOut events reach the list for the
        // fragment's whole life, even while its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
