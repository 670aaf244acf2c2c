/*
 * Shows a bottom-anchored private chat window for one RoomUser. The constructor clears that user's
 * unread count, loads stored chats into a list shared with ChatAdapter, registers with EventBus,
 * sends a socket message carrying the user's idx, and then builds the views. A user whose idx is 0
 * is the system conversation: the input bar and the more button are hidden, and pull-to-refresh
 * loads no older history. Sent text goes over the socket in one of three forms chosen by chatType,
 * and single appends go through addMessage, which redraws the list and scrolls to the end. The
 * owner gets close, head and more clicks through ChatListener, and dismiss releases the follow
 * request and the EventBus registration.
 */
package com.zalveren.miaolive.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.db.RedDotManager;
import com.zalveren.miaolive.im.ChatManager;
import com.zalveren.miaolive.im.adapter.ChatAdapter;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.ChatFollowEvent;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.MaxLengthFilter;
import com.zalveren.struct.ByteField;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for its own header buttons and as ChatAdapter's callback target;
 * the nested ChatListener is the outward interface to the owner and is separate from
 * ChatAdapter.ChatListener.
 */
public class ChatPopup extends PopupWindow implements View.OnClickListener,
        ChatAdapter.HeadClickListener, ChatAdapter.ChatListener {

    private FragmentActivity activity;
    private View anchorView;
    private View popupView;
    private ListView chatList;
    private EditText inputEdit;
    private LinearLayout inputLayout;
    private ChatAdapter chatAdapter;
    private Button sendButton;
    private RoomUser roomUser;
    /**
     * Chooses the send path in sendClickListener: 2 and 1 each send a different socket message
     * code, and 0 uses BaseSocket.chat. Any other value sends nothing over the socket, but the
     * message is still shown locally.
     */
    private int chatType;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Shared by reference with ChatAdapter. addMessage appends at the end and onRefresh prepends
     * older pages, so the first element is the oldest loaded chat, and its time is the cutoff for
     * the next history query.
     */
    private List<Chat> datas = null;
    /**
     * Caller-supplied index, stored only to be handed back unchanged through ChatListener.onClose.
     */
    private int position = 0;
    private int screenHeight;

    private RelativeLayout followLayout;//关注按钮

    private IMUserStatus userStatus;

    /**
     * Subscription of the current follow request. It is disposed before a new request starts and
     * on dismiss, so at most one follow call per popup is live.
     */
    private Disposable mDisposable;
    private ChatListener listener;

    /**
     * On screen-on it makes the input field focusable again, because show() turns its focusability
     * off.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // nothing to do when the screen turns off
            }
        }
    };

    public ChatPopup(FragmentActivity activity, View anchorLayout, RoomUser roomUser, int position, int chatType) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorLayout;
        this.chatType = chatType;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        this.roomUser = roomUser;
        this.position = position;
        // The receiver is registered with the activity here and is removed only by
        // unregisterScreenReceiver, so the owner must call that when it is finished with the
        // popup.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        activity.registerReceiver(screenReceiver, filter);
        // Opening the conversation clears its unread count; idx 0 clears the separate system
        // counter instead.
        if (this.roomUser.getUnreadCount() > 0) {
            if (this.roomUser.getIdx() == 0) {
                RedDotManager.getInstance(activity).clearSystemUnread();
            } else {
                RedDotManager.getInstance(activity).clearUnread(this.roomUser.getIdx());
            }
        }

        // Initial load: for a regular user, the stored chats before the current time; for idx 0,
        // the system chat list. initViews and addMessage use datas without null checks, so this
        // result must not be null.
        if (this.roomUser.getIdx() != 0) {
            datas = RedDotManager.getInstance(activity).queryChats(roomUser, User.get(), System.currentTimeMillis());
        } else {
            datas = RedDotManager.getInstance(activity).querySystemChats();
        }
        // Registration lets receiveUserStatus get IMUserStatus events; the matching unregister is
        // in dismiss.
        EventBus.getDefault().register(this);
        BaseSocket.getInstance().sendMsg(61007, roomUser.getIdx());
        initViews();
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Call this once per popup. The constructor registers the receiver exactly once, and Android
     * throws when a receiver that is no longer registered is unregistered again.
     */
    public void unregisterScreenReceiver() {
        if (screenReceiver != null)
            activity.unregisterReceiver(screenReceiver);
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public RoomUser getRoomUser() {
        return roomUser;
    }

    /**
     * Runs once from the constructor after datas is loaded. It inflates the layout, binds the
     * adapter to datas, sets the popup size and behaviour, and attaches every input listener.
     */
    private void initViews() {
        // Resize mode makes the window shrink above the soft keyboard instead of being covered by
        // it, and the keyboard starts hidden.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        popupView = View.inflate(activity, R.layout.pop_chat, null);
        inputEdit = popupView.findViewById(R.id.edit_input);
        chatList = popupView.findViewById(R.id.lv_chat);
        chatAdapter = new ChatAdapter(activity, datas);
        chatAdapter.setHeadClickListener(this);
        chatAdapter.setChatListener(this);
        popupView.findViewById(R.id.tv_addfollow).setOnClickListener(this);
        followLayout = popupView.findViewById(R.id.ll_follow);
        TextView title = popupView.findViewById(R.id.iv_title);
        ImageView ivReturn = popupView.findViewById(R.id.iv_return);
        ImageView ivMore = popupView.findViewById(R.id.iv_chat_more);
        inputLayout = popupView.findViewById(R.id.linearLayout_input);
        sendButton = popupView.findViewById(R.id.bt_send);
        refreshLayout = popupView.findViewById(R.id.srf_layout_chat);
        refreshLayout.setColorSchemeResources(R.color.color_accent);
        chatList.setAdapter(chatAdapter);
        // Scrolls to the last, newest message.
        chatList.setSelection(datas.size() - 1);
        // The system conversation (idx 0) is read-only, so it gets no input bar and no more menu.
        if (roomUser.getIdx() == 0) {
            inputLayout.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        } else {
            inputLayout.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
        }
        title.setText(roomUser.getNickname());
        ivReturn.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        // The input field shares sendClickListener with the send button; the listener tells the
        // two apart by view id.
        inputEdit.setOnClickListener(sendClickListener);
        sendButton.setOnClickListener(sendClickListener);

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height of 315 dp converted to pixels, at full screen width.
        setHeight(DeviceUtil2.dpToPx(315.0F));
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping the popup background or any chat row only hides the keyboard.
        popupView.setOnClickListener(view -> hideSoftInput(view));
        chatList.setOnItemClickListener((parent, view, position, id) -> onChatItemClick(parent, view, position, id));
        // Limits input to 100 characters and passes the too-long message text to the filter.
        inputEdit.setFilters(new InputFilter[]{new MaxLengthFilter(100, activity.getString(R.string.chat_too_long))});
        inputEdit.setOnTouchListener((v, event) -> onInputTouch(v, event));
        inputEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled whenever the field holds at least one character. Whitespace-only
                // text also enables it, but the click handler trims that away and sends nothing.
                sendButton.setEnabled(s.length() > 0);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // History paging loads chats older than the first one shown and prepends them.
                // Example: if 20 older chats arrive, they are inserted at index 0 and the
                // selection moves to index 20, which is the chat that was first before the
                // refresh, so the visible position stays put.
                if (roomUser.getIdx() != 0) {
                    if (datas != null && datas.size() > 0 && datas.get(0).getTime() != null) {
                        long timestamp = datas.get(0).getTime().getTime();
                        List<Chat> messages = RedDotManager.getInstance(activity).queryChats(roomUser, User.get(), timestamp);
                        if (messages != null && messages.size() > 0) {
                            datas.addAll(0, messages);
                            chatAdapter.notifyDataSetChanged();
                            chatList.setSelection(messages.size());
                        }
                    }
                }
                // The spinner is stopped in every case, including idx 0, an empty list and no
                // older chats.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void hideSoftInput(View v) {
        KeyboardUtil.hideKeyboard(inputEdit);
    }

    private void onChatItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyboardUtil.hideKeyboard(inputEdit);
    }

    /**
     * Restores the focusability that show() removed and opens the keyboard after 100 ms; returning
     * false lets the EditText still handle the touch itself.
     */
    private boolean onInputTouch(View v, MotionEvent event) {
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        KeyboardUtil.showKeyboardDelayed(inputEdit, 100);
        return false;
    }

    /**
     * The keyboard's send action behaves like tapping the send button; returning false leaves the
     * event to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendButton.performClick();
        }
        return false;
    }

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_input:
                    inputEdit.setFocusable(true);
                    inputEdit.setFocusableInTouchMode(true);
                    KeyboardUtil.showKeyboardDelayed(inputEdit, 100);
                    break;
                case R.id.bt_send:
                    // The field is cleared before the emptiness check, so whitespace-only input is
                    // dropped silently.
                    String str = inputEdit.getText().toString().trim();
                    inputEdit.setText("");
                    if (!TextUtils.isEmpty(str)) {
                        // Built before sending, so the same local Chat is shown whichever
                        // transport is used.
                        Chat message = ChatManager.getInstance().buildTextChat(str, roomUser);
                        // Both socket codes send sender idx, receiver idx, 1, an empty 32-byte
                        // field and the text. The last field is sized by getBytes(), which counts
                        // bytes in the platform charset, not characters: for example, "你好" is 2
                        // characters but 6 UTF-8 bytes.
                        if (chatType == 2) {
                            BaseSocket.getInstance().sendMsg(31006, User.get().getIdx(),
                                    roomUser.getIdx(), 1, new ByteField("", 32),
                                    new ByteField(str, str.getBytes().length));
                        } else if (chatType == 1) {
                            BaseSocket.getInstance().sendMsg(30023, User.get().getIdx(),
                                    roomUser.getIdx(), 1, new ByteField("", 32),
                                    new ByteField(str, str.getBytes().length));
                        } else if (chatType == 0) {
                            // chatType 0 sends the raw bytes through BaseSocket.chat together with
                            // the receiver's platform.
                            BaseSocket.getInstance().chat(roomUser.getIdx(), 1, str.getBytes(), roomUser.getPlatform());
                        }
                        // Type 0 appends the chat as built, without formatChat, then the send is
                        // recorded in two analytics calls.
                        addMessage(message, 0);
                        StatsReporter.onPrivateChatSent();
                        MobclickAgent.onEvent(activity, "room_privateChat_send_click");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Return hides the keyboard and dismisses, which also drops the EventBus registration,
            // then reports the stored position to the owner.
            case R.id.iv_return: {
                KeyboardUtil.hideKeyboard(inputEdit);
                dismiss();
                if (listener != null) {
                    listener.onClose(position);
                }
                break;
            }
            case R.id.iv_chat_more: {
                if (listener != null) {
                    listener.onMoreClicked(roomUser.getIdx());
                }
                break;
            }
            case R.id.tv_addfollow:
                // Rapid repeat taps are ignored, so a burst of taps starts one follow request.
                if (ClickUtil.isFastClick())
                    return;
                requestFollow();
                break;
            default:
                break;
        }
    }

    /**
     * Besides closing the window, this disposes any pending follow request and unregisters from
     * EventBus. The screen receiver is removed separately, by unregisterScreenReceiver.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        CommonUtils.disposeAll(mDisposable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels any earlier follow call, then starts one for this user with flag 1; the two
     * callbacks handle success and error.
     */
    private void requestFollow() {
        CommonUtils.disposeAll(mDisposable);
        mDisposable = LiveApi.setFollowing(roomUser.getIdx(), 1).subscribe(followCode -> {
            onFollowSuccess(followCode);
        }, throwable -> showFollowError(throwable));
    }

    /**
     * Hides the follow bar, then creates a chat from the followed user to the current user with
     * the follow text. It shows that chat through addMessage type 1, saves it, updates the
     * conversation preview and posts ChatFollowEvent.
     */
    private void onFollowSuccess(FollowCode followCode) throws Throwable {
        followLayout.setVisibility(View.GONE);
        Chat chat = new Chat();
        chat.setFromUserIdx(roomUser.getIdx());
        chat.setFromHead(roomUser.getPhoto());
        chat.setToUserIdx(User.get().getIdx());
        chat.setFromLevel(roomUser.getLevel());
        chat.setToLevel(User.get().getLevel());
        chat.setContent(activity.getResources().getString(R.string.private_chat_follow));
        addMessage(chat, 1);
        RedDotManager.getInstance(activity).insertChat(chat);
        RedDotManager.getInstance(activity).updateConversation(roomUser, activity.getResources().getString(R.string.private_chat_follow), true);
        EventBus.getDefault().post(new ChatFollowEvent());
    }

    /**
     * Shows the follow error toast; the throwable is not inspected.
     */
    private static boolean showFollowError(Throwable throwable) {
        return ToastUtils.showToast(R.string.followedError);
    }

    /**
     * Row position 0 is ignored. Any other position hides the keyboard and is passed on to the
     * owner.
     */
    @Override
    public void onHeadClick(int position) {
        if (position == 0) {
            return;
        }
        KeyboardUtil.hideKeyboard(inputEdit);

        if (listener != null) {
            listener.onHeadClicked(position);
        }
    }

    /**
     * Shows the popup at the bottom centre of the anchor's window only if it is not already
     * showing. It then makes the input unfocusable, so the field cannot take focus until it is
     * touched or the screen turns back on.
     */
    public void show() {
        if (!isShowing()) {
            showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            inputEdit.setFocusable(false);
        }
    }

    /**
     * Hides the follow bar when FansManager already lists this user, and shows it otherwise.
     */
    public void updateFollowVisibility() {
        followLayout.setVisibility(FansManager.getInstance().containsFan(roomUser.getIdx()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Outward callbacks to the popup's owner. Every call site checks for a null listener first, so
     * setting one is optional.
     */
    public interface ChatListener {
        void onClose(int position);

        void onHeadClicked(int position);

        void onMoreClicked(int idx);
    }

    /**
     * 添加消息记录
     */
    public void addMessage(Chat message, int type) {
        // Types 0 (own sent text) and 1 (follow notice) are appended as given; any other type is
        // first passed through formatChat with this roomUser. Afterwards the list is redrawn and
        // scrolled to the newest entry.
        if (type == 0 || type == 1) {
            datas.add(message);
        } else {
            Chat formatChat = RedDotManager.getInstance(activity).formatChat(message, roomUser);
            datas.add(formatChat);
        }
        chatAdapter.notifyDataSetChanged();
        chatList.setSelection(datas.size() - 1);
    }

    /**
     * Delivered on the main thread while the popup is registered, from construction until dismiss.
     * It keeps the status and copies its user id into roomUser as the IM id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserStatus(IMUserStatus status) {
        userStatus = status;
        roomUser.setImId(status.getUser_id());
    }

}
