package com.zalveren.miaolive.im.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.im.ChatManager;
import com.zalveren.miaolive.im.activity.MessageContentActivity;
import com.zalveren.miaolive.im.adapter.MessageRecyclerAdapter;
import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's message tab: the assistant's conversation first, then the private
 * conversations, newest first, each with its latest line and unread count. A tap opens the
 * conversation; delete drops it. The list is read again when the tab shows and whenever the home
 * screen hears of new messages (refreshUnread).
 */
public class MessageHomeFragment extends BaseFragment {

    private static final String TAG = "MessageHomeFragment";

    private final List<RoomUser> conversations = new ArrayList<>();
    private MessageRecyclerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MessageRecyclerAdapter(inflater.getContext(), conversations, ChatManager.getInstance().getHelperUser());
        adapter.setItemActionListener(new MessageRecyclerAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, RoomUser roomUser) {
                MessageContentActivity.actionStart(requireContext(), roomUser);
            }

            @Override
            public void onDeleteClick(RoomUser roomUser) {
                RedDotManager.getInstance(requireContext()).removeConversation(roomUser.getIdx());
                refreshUnread();
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnread();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUnread();
        }
    }

    /** Reads the conversations again, with their unread counts. */
    public void refreshUnread() {
        if (getContext() == null || adapter == null) {
            return;
        }
        conversations.clear();
        conversations.add(ChatManager.getInstance().getHelperUser());
        conversations.addAll(RedDotManager.getInstance(getContext()).getConversations());
        adapter.notifyDataSetChanged();
    }

    /** A failed load of the guard badges is only logged; the list shows without them. */
    public static boolean onGuardError(Throwable throwable) {
        Log.w(TAG, "guard list failed", throwable);
        return true;
    }
}
