/*
 * Runs a one-to-one chat screen for the RoomUser passed in the launch intent. loadArguments reads
 * that user, sends a status request over the socket, clears unread counts and loads stored history
 * from RedDotManager into chatList. initViews then binds chatList to a ChatAdapter, so it must run
 * after loadArguments. The adapter shares this same chatList, which grows three ways:
 * pull-to-refresh prepends older records, sending appends the outgoing Chat, and EventBus message
 * events append incoming ones. Sending is refused until an IMUserStatus event has set both
 * imStatus and the peer's IM id.
 */
package com.zalveren.miaolive.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.RedDotManager;
import com.zalveren.miaolive.databinding.ActivityMessageContentBinding;
import com.zalveren.miaolive.im.ChatManager;
import com.zalveren.miaolive.im.adapter.ChatAdapter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.fragment.ImageDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomBottomDF;
import com.zalveren.miaolive.util.MaxLengthFilter;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私信界面
 */

public class MessageContentActivity extends BaseActivity implements View.OnClickListener, ChatAdapter.HeadClickListener {

    private ActivityMessageContentBinding binding;

    private ChatAdapter adapter;
    private List<Chat> chatList = null;
    private RoomUser user;
    private IMUserStatus imStatus;
    /**
     * Intent extra key under which actionStart stores the Parcelable RoomUser that loadArguments
     * reads back.
     */
    public static final String PARAM_USER="room_user";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.activity_message_content);
        binding.setClickListener(this);
        // Registers this activity for the @Subscribe handlers below. receiveUserStatus and
        // receiveMessage get no events before this call.
        eventBusRegister();
        loadArguments();
        initViews();
    }

    public static void actionStart(Context context, RoomUser user){
        Intent intent = new Intent(context, MessageContentActivity.class);
        intent.putExtra(PARAM_USER, user);
        context.startActivity(intent);
    }


    /**
     * Expects PARAM_USER in the intent, since every step below dereferences user. For idx 0 the
     * input bar is hidden, so that conversation can only be read.
     */
    private void loadArguments() {
        user = getIntent().getParcelableExtra(PARAM_USER);
        //请求对方的用户状态
        BaseSocket.getInstance().sendMsg(61007, user.getIdx());
        // Clears the stored unread count for this peer only when it is above zero.
        if (user.getUnreadCount() > 0) RedDotManager.getInstance(this).clearUnreadCount(user.getIdx());
        //idx 为 0 的是猫管理
        if (user.getIdx() != 0) {
            //根据用户ID和接收者ID获取聊天记录
            chatList = RedDotManager.getInstance(this).getChatList(user, User.get(), System.currentTimeMillis());
        } else {
            //获取猫管理记录
            RedDotManager.getInstance(this).clearHelperUnread();
            chatList = RedDotManager.getInstance(this).getHelperChatList();
            binding.inputLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Relies on chatList already being filled by loadArguments. The adapter holds this same list,
     * so later adds and inserts appear after notifyDataSetChanged.
     */
    private void initViews() {
        adapter = new ChatAdapter(this, chatList);
        adapter.setHeadClickListener(this);
        binding.lvChat.setAdapter(adapter);

        // Selects the last entry, which is the newest message.
        binding.lvChat.setSelection(chatList.size() - 1);
        binding.swipeRefresh.setColorSchemeResources(R.color.color_accent);
        setTitle(user.getNickname());

        // Limits input with MaxLengthFilter, passing a limit of 100 and the chat_too_long string.
        binding.etMessage.setFilters(new InputFilter[]{
                new MaxLengthFilter(100, getString(R.string.chat_too_long)),
        });
        binding.etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is enabled only while the box holds at least one character.
                // onClick still trims the text and rejects input that is only whitespace.
                binding.btSend.setEnabled(editable.length() > 0);
            }
        });

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only normal peers get older history. The idx 0 conversation gets no paging, but
                // the spinner is still stopped below.
                if (user.getIdx() != 0) {
                    if (chatList != null && chatList.size() > 0 && chatList.get(0).getTime() != null) {
                        // The timestamp of the oldest loaded entry, at index 0, is the cutoff for
                        // the next, earlier page.
                        long beforeTime = chatList.get(0).getTime().getTime();
                        List<Chat> moreChat = RedDotManager.getInstance(AppHolder.getInstance()).getChatList(user, User.get(), beforeTime);
                        if (moreChat != null && moreChat.size() > 0) {
                            chatList.addAll(0, moreChat);
                            adapter.notifyDataSetChanged();
                            // Keeps the view in place after prepending. With 20 older items added,
                            // the entry that was at index 0 is now at index 20, and selecting
                            // moreChat.size() brings it back to the top.
                            binding.lvChat.setSelection(moreChat.size());
                        }
                    }
                }
                // Runs on every path, including when nothing was loaded, so the refresh indicator
                // is always turned off.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and menu_more opens the bottom sheet for this peer. Returning
        // true marks every item as handled, including ids not listed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_more:
                ChatRoomBottomDF.newInstanceForUser(2, user.getIdx(), null)
                        .show(getSupportFragmentManager());
                break;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_send) {
            String msg = binding.etMessage.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            // Sending needs the status (imStatus) and IM ids for both sides, and receiveUserStatus
            // is what sets the peer's id. A send before that is dropped with a log line, and the
            // typed text is kept.
            if (imStatus == null || user.getImId() == null || User.get().getImId() == null) {
                Log.d("IM_USER_STATUS", "获取用户状态失败");
                return;
            }

            // ChatManager returns the Chat record it built for this message, and that record is
            // appended to the list right away.
            Chat chat = ChatManager.getInstance().sendMessage(msg, user);

            //更新列表
            chatList.add(chat);
            adapter.notifyDataSetChanged();
            binding.lvChat.setSelection(chatList.size() - 1);
            // Clearing the box also disables the send button through the TextWatcher.
            binding.etMessage.setText("");
        }
    }

    /**
     * Runs on the main thread. It stores the status and copies its user_id into the peer as the IM
     * id that onClick checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserStatus(IMUserStatus imStatus) {
        //收到获取用户状态
        this.imStatus = imStatus;
        user.setImId(imStatus.getUser_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventRoomMessage event) {
        // Casts the event payload to Chat, so any other payload type throws here.
        Chat chat = (Chat) event.getMsgContent();
        RoomUser currentRoomUser = user;

        // Keeps only messages sent by the signed-in user or by this screen's peer. For example,
        // signed in as idx 3 and chatting with idx 7, a Chat from idx 42 is ignored.
        if (chat.getFromUserIdx() != User.get().getIdx() && chat.getFromUserIdx() != user.getIdx()) {
            return;
        }

        //如果不是自己发送的，则更新未读消息数
        if (chat.getFromUserIdx() != User.get().getIdx()) {
            RedDotManager.getInstance(this).clearUnreadCount(chat.getFromUserIdx());
        }

        //消息插入消息记录表
        Chat encodeChat = RedDotManager.getInstance(this).insertChat(chat, currentRoomUser);

        //更新聊天页面
        chatList.add(encodeChat);
        adapter.notifyDataSetChanged();
        binding.lvChat.setSelection(chatList.size() - 1);
    }

    @Override
    public void onHeadClick(int userIdx) {
        // The user idx arrives from ChatAdapter's PositionClickListener, which takes it from the
        // sender of the clicked row.
        startActivity(UserCenterActivity.getIntent(this, userIdx));
    }

    /**
     * Opens content according to the Chat type: 3 shows the image dialog, 4 opens the recharge
     * page, and 1 and 5 open the link URL. Any other type does nothing.
     */
    public void onChatClick(Chat chat) {
        int type = chat.getType();
        switch (type){
            case 3://图片
                ImageDialogFragment.newInstance(chat.getImgUrl()).show(getSupportFragmentManager());
                break;

            case 4: //跳转充值

                startActivity(RechargeH5Activity.getIntent(this));

                break;
            // Falls through to case 5, so type 1 also opens the link.
            case 1:

            case 5: //链接
                WebUtils.openUrl(this, chat.getLinkUrl());
                break;
        }
    }
}
