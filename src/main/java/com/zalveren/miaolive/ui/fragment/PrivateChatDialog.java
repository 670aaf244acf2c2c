package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.PageList;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.reddot.RedDotManager;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.im.ChatManager;
import com.zalveren.miaolive.im.adapter.MessageRecyclerAdapter;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.im.ActiveCenterData;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 私聊view
 */

public class PrivateChatDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * 点击会话时打开对应用户的私聊
     */
    private OnUserContentListener listener;

    /**
     * 忽略全部未读消息后回调
     */
    private OnClearListener clearListener;


    /**
     * 私聊对象列表
     */
    private final List<RoomUser> users = new ArrayList<>();
    /**
     * The caller's list reference. Deleting a conversation also removes it here, so the caller
     * sees the change.
     */
    private List<RoomUser> sourceUsers;
    private final int fromType;
    private final RoomUser chatUser;
    private final boolean canAddUser;
    private TextView ignoreButton;
    private RecyclerView recyclerView;
    private ScrollView emptyView;
    /**
     * 猫助手对象
     */
    private RoomUser catHelperUser;

    //活动中心
    private RoomUser activeCenterUser;

    private MessageRecyclerAdapter messageAdapter;

    public PrivateChatDialog(List<RoomUser> sourceUsers, RoomUser chatUser, boolean canAddUser, int fromType) {
        this.sourceUsers = sourceUsers;
        this.users.addAll(sourceUsers);
        this.chatUser = chatUser;
        this.canAddUser = canAddUser;
        this.fromType = fromType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_private_chat_new, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No dim, so the room behind stays fully visible.
        if (getDialog() != null)
            getDialog().getWindow().setDimAmount(0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so the next refreshAdapter builds a fresh adapter for the new
        // RecyclerView.
        messageAdapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ignoreButton = view.findViewById(R.id.tv_ignore_message);
        ignoreButton.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.rc_list_message);
        emptyView = view.findViewById(R.id.ll_nodata);
        loadInitialData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ignore_message) {
            // A visible empty view means there is nothing to clear, so no toast is shown.
            if (emptyView.getVisibility() == View.VISIBLE)
                return;
            ToastUtils.showToast(R.string.ignore_message_tip);
            // Read state is cleared in RedDotManager and local counts are zeroed, so the list
            // repaints without a reload. clearListener must be set through addDisposable before
            // this runs.
            RedDotManager.getInstance(getContext()).markAllRead();
            RedDotManager.getInstance(getContext()).clearRedDot();
            for (RoomUser roomUser : users) {
                roomUser.setUnreadCount(0);
            }
            messageAdapter.notifyDataSetChanged();
            clearListener.onCleared();
        }
    }

    /**
     * The first call creates the adapter over the users list itself. Later calls only notify,
     * because the adapter holds that same list.
     */
    private void refreshAdapter() {
        if(messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
            return;
        }
        messageAdapter = new MessageRecyclerAdapter(getContext(), users, chatUser);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setItemActionListener(new MessageRecyclerAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, RoomUser roomUser) {
                if (listener != null)
                    listener.showUserContent(roomUser, 0);
                dismiss();
            }

            @Override
            public void onDeleteClick(RoomUser roomUser) {
                RedDotManager.getInstance(getContext()).removeUser(roomUser.getIdx());
                users.remove(roomUser);
                // Matches by idx and stops at the first hit. Breaking right after remove also
                // avoids continuing an iteration over a modified list.
                for (RoomUser privateChatUser : sourceUsers) {
                    if (privateChatUser.getIdx() == roomUser.getIdx()) {
                        sourceUsers.remove(privateChatUser);
                        break;
                    }
                }
                updateEmptyState();
            }
        });
    }

    private void loadInitialData() {
        catHelperUser = new RoomUser();
        String catHelper = getResources().getString(R.string.cat_helper);
        catHelperUser.setNickname(catHelper);
        catHelperUser.setIdx(0);  //猫助手

        activeCenterUser = new RoomUser();
        activeCenterUser.setNickname(getResources().getString(R.string.active_center));
        activeCenterUser.setIdx(0);

        // The list is built in loadMessages. showActiveCenterPreview only fills the preview of the
        // active-center row.
        LiveApi.getActiveCenter(1)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::loadMessages)
                .to(RxLife.to(this))
                .subscribe(this::showActiveCenterPreview);
    }

    private void loadMessages() {
        buildUserList(chatUser);
        refreshAdapter();
        updateEmptyState();
    }

    private void showActiveCenterPreview(PageList<ActiveCenterData> pageList) {
        // Only the newest entry is used. An empty page leaves the row without time or text.
        if (pageList.getList().size() > 0) {
            Date date = DateFormatter.parseDateTime(pageList.getList().get(0).getAddTime());
            activeCenterUser.setChatTime(date);
            activeCenterUser.setRecentContent(pageList.getList().get(0).getTitle());
        }
    }

    private void buildUserList(RoomUser privateChatUser) {
        RoomUser publicUser = ChatManager.getInstance().getHelperUser();
        if (null != publicUser) {
            catHelperUser.setRecentContent(publicUser.getRecentContent());
            catHelperUser.setChatTime(publicUser.getChatTime());
            catHelperUser.setUnreadCount(publicUser.getUnreadCount());
        }
        // Both are inserted at index 0, so the active center ends up first and the helper second.
        users.add(0, catHelperUser);
        users.add(0, activeCenterUser);


        // Only fromType 0 pins the chat partner to the top.
        if (fromType != 0) {
            return;
        }

        if (privateChatUser == null) {
            return;
        }
        RoomUser currentUser = null;
        for (RoomUser mall : users) {
            if (mall.getIdx() == privateChatUser.getIdx()) {
                currentUser = mall;
                break;
            }
        }

        // An existing conversation is moved to the top. If it is absent and canAddUser is false, a
        // placeholder built from the partner's profile is added instead.
        if (currentUser != null) {
            users.remove(currentUser);
            users.add(0, currentUser);
        } else {
            if (!canAddUser) {
                RoomUser roomUser = new RoomUser();
                roomUser.setIdx(privateChatUser.getIdx());
                roomUser.setNickname(privateChatUser.getNickname());
                roomUser.setSex(privateChatUser.getSex());
                roomUser.setGrandLevel(privateChatUser.getGrandLevel());
                roomUser.setLevel(privateChatUser.getLevel());
                roomUser.setRecentContent(AppHolder.getInstance().getResources().getString(R.string.private_chat_give));
                roomUser.setPhoto(privateChatUser.getPhoto());
                users.add(0, roomUser);
            }
        }
    }

    private void updateEmptyState() {
        // The empty view shows only when the list is empty and canAddUser is true.
        if ((users == null || users.size() <= 0) && canAddUser) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the view to exist, because the first refreshAdapter call uses recyclerView.
     * buildUserList runs before the refresh so the adapter sees the pseudo rows.
     */
    public void setUsers(List<RoomUser> users) {
        this.users.clear();
        sourceUsers = users;
        this.users.addAll(users);
        buildUserList(chatUser);
        updateEmptyState();
        refreshAdapter();
    }


    public void addDismissListener(OnUserContentListener listener) {
        this.listener = listener;
    }

    public void addDisposable(OnClearListener listener) {
        this.clearListener = listener;
    }

    public interface OnClearListener {

        void onCleared();

    }

    public interface OnUserContentListener {
        void showUserContent(RoomUser roomUser, int messageCount);

    }
}
