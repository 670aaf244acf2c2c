/*
 * Drives the chat input bar of a room screen. It binds the edit box and the send, emoji,
 * keyboard-toggle, horn and slide-switch views, keeps the bar's mode state, and turns typed or
 * voice-recognised text into socket messages. bindInputLayout must run first: it picks the room
 * kind from the input layout's class, links the hosting room fragment when the activity is a
 * RoomActivity, then calls bindViews to wire the listeners. The slide switch and horn label drive
 * switchHornMode, which cycles sendMode through the barrage kinds and rewrites the hints and the
 * record button. sendMessage later reads sendMode and inputMode to choose which BaseSocket call
 * carries the text.
 */
package com.zalveren.miaolive.ui.chat;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.ChatEventListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.VipBarrageManager;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.multiplayervideo.RoomListener;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomSoftInputLayout;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.ChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.FasterLayout;
import com.zalveren.miaolive.ui.view.SlideSwitch;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.fragment.EmojiDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceRoomSoftInputLayout;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.struct.ByteField;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Registered in bindViews as the click listener of the send, horn, keyboard and emoji views;
 * onClick dispatches on the view id.
 */
public class ChatInputController implements View.OnClickListener {

    // 键盘模式
    private static final int MODE_TEXT = 0;
    /**
     * keyboardState holds one of these two values. MODE_TEXT shows the edit box; MODE_RECORD shows
     * the hold-to-talk record button in its place.
     */
    private static final int MODE_RECORD = 1;

    // 输入布局所属的房间类型
    private static final int ROOM_MODE_LIVE = 0;
    /**
     * inputMode holds one of these three values, chosen in bindInputLayout from the input layout's
     * class; sendMessage uses it to pick the message format.
     */
    private static final int ROOM_MODE_CHATROOM = 1;
    private static final int ROOM_MODE_VOICEROOM = 2;
    /**
     * Its hideKeyBoardView is called when the emoji panel opens or when record mode starts.
     */
    private BaseChatSoftInputLayout softInputLayout;
    /**
     * Set to the host room fragment in bindInputLayout and handed to the @-user picker, so a pick
     * reports back to that fragment; it stays null outside RoomActivity.
     */
    private ChatEventListener fragmentCallback;

    private FasterLayout moreLayout;
    private AtEditText inputEdit;
    private ImageView emojiButton;
    private SlideSwitch sendSwitch;
    private AudioRecordButton recordButton;
    private TextView hornView;
    private Room room;
    /**
     * MODE_TEXT or MODE_RECORD. focusInput raises the soft keyboard only while this is MODE_TEXT.
     */
    private int keyboardState;
    /**
     * Barrage kind read by sendMessage: 0 when the switch is off, otherwise 1, 2 or 3. Each
     * switchHornMode run shows one kind and leaves here the next one in the cycle 3 → 1 → 2 → 3.
     */
    private int sendMode;
    /**
     * Kind shown by the latest switchHornMode run: 0 normal, 1 horn, 2 delivery, 3 room chat.
     * refreshHint copies it back into sendMode to redraw that same kind.
     */
    private int hintMode;
    /**
     * Mic count cached by the room-chat branch of switchHornMode; refreshHint reads this cached
     * value instead of asking the controller again.
     */
    private int guardCount;
    private String hintText;
    private ImageView keyboardButton;
    private TextView hintView;
    private View rootView;
    private Button sendButton;
    private FragmentActivity activity;
    /**
     * Stays ROOM_MODE_LIVE when the layout matches none of the three layout classes.
     */
    private int inputMode = 0;
    /**
     * When non-null and isLimit() is true, the paid branches disable the record button and show
     * the limit's content or a free count instead of the price.
     */
    private BarrageLimit barrageLimit;
    private RoomUser atTarget;
    /**
     * Host fragment seen through RoomListener; the getters below fall back to null or 0 while it
     * is unset.
     */
    private RoomListener roomController;

    /**
     * The room supplies the user list for the picker and the anchor and user lookups in
     * sendMessage; it is used without null checks.
     */
    public ChatInputController(Room room) {
        this.room = room;
    }

    /**
     * Must be called before any method that touches views, since bindViews reads the rootView set
     * here. The three host-fragment fields are filled only when activity is a RoomActivity and the
     * matching fragment is non-null; otherwise they keep their earlier values.
     */
    public void bindInputLayout(FragmentActivity activity, View rootView, BaseChatSoftInputLayout softInputLayout, TextView hintView) {
        this.rootView = rootView;
        this.softInputLayout = softInputLayout;
        // The class tests decide inputMode; a layout of none of these classes leaves the field
        // unchanged.
        if (softInputLayout instanceof ChatSoftInputLayout) {
            inputMode = ROOM_MODE_LIVE;
        } else if (softInputLayout instanceof ChatRoomSoftInputLayout) {
            inputMode = ROOM_MODE_CHATROOM;
        } else if (softInputLayout instanceof VoiceRoomSoftInputLayout) {
            inputMode = ROOM_MODE_VOICEROOM;
        }
        this.hintView = hintView;
        this.activity = activity;
        if (activity instanceof RoomActivity) {
            switch (inputMode) {
                case ROOM_MODE_LIVE: {
                    TopLayerFragment topLayer = ((RoomActivity) activity).getLiveBraFragment().getMainDialog().getTopLayerFragment();
                    if (topLayer != null) {
                        roomController = topLayer;
                        fragmentCallback = topLayer;
                        // hostFragment lets the audio permission request run on the fragment
                        // rather than on the activity.
                        hostFragment = topLayer;
                    }
                    break;
                }
                case ROOM_MODE_CHATROOM: {
                    ChatRoomFragment chatRoomFragment = ((RoomActivity) activity).getChatRoomFragment();
                    if (chatRoomFragment != null) {
                        roomController = chatRoomFragment;
                        fragmentCallback = chatRoomFragment;
                        hostFragment = chatRoomFragment;
                    }
                    break;
                }
                case ROOM_MODE_VOICEROOM: {
                    VoiceRoomFragment voiceRoomFragment = ((RoomActivity) activity).getVoiceRoomFragment().getRoomFragment();
                    if (voiceRoomFragment != null) {
                        roomController = voiceRoomFragment;
                        fragmentCallback = voiceRoomFragment;
                        hostFragment = voiceRoomFragment;
                    }
                    break;
                }
            }
        }
        bindViews();
    }

    public RoomUser getCurrentUser() {
        return roomController != null ? roomController.getCurrentUser() : null;
    }

    /**
     * Returns the controller's getState() value, or 0 without a controller; it is passed to the
     * @-user picker.
     */
    public int getSeatIndex() {
        return roomController != null ? roomController.getState() : 0;
    }

    /**
     * Returns getCount2() from the controller, or 0 without one; switchHornMode uses it as the
     * guard count for the room-chat hint.
     */
    public int getMicCount() {
        return roomController != null ? roomController.getCount2() : 0;
    }

    /**
     * Every id must exist under rootView, because the listeners below are set without null checks;
     * rootView comes from bindInputLayout.
     */
    public void bindViews() {
        moreLayout = rootView.findViewById(R.id.flow_layout_more);
        sendSwitch = rootView.findViewById(R.id.ss_switch);
        sendButton = rootView.findViewById(R.id.bt_send);
        keyboardButton = rootView.findViewById(R.id.iv_keyboard);
        inputEdit = rootView.findViewById(R.id.edit_input);
        recordButton = rootView.findViewById(R.id.record_button);
        hornView = rootView.findViewById(R.id.bt_room_horn);
        emojiButton = rootView.findViewById(R.id.iv_emoji);

        sendButton.setOnClickListener(this);
        hornView.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        sendSwitch.setOnChangeListener(this::onSendSwitchChanged);
        // The edit box's own send action sends the same way the send button does, with no extra
        // content.
        inputEdit.setMsgListener(this::onSendClick);
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            // Length before each edit, compared in onTextChanged to tell deletions from
            // insertions.
            int lastLen;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLen = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text swaps the keyboard toggle for the send button and anchors the
                // edit box to the send button's left.
                if (s.length() > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputEdit.getLayoutParams();
                    params.addRule(RelativeLayout.LEFT_OF, R.id.bt_send);
                    inputEdit.setLayoutParams(params);
                    keyboardButton.setVisibility(View.GONE);
                } else {
                    // Empty text restores the toggle in its voice-record look and anchors the box
                    // to it. The return skips the @ handling below, which with length 0 could
                    // reach charAt(-1).
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputEdit.getLayoutParams();
                    params.addRule(RelativeLayout.LEFT_OF, R.id.iv_keyboard);
                    inputEdit.setLayoutParams(params);
                    sendButton.setVisibility(View.GONE);
                    keyboardButton.setVisibility(View.VISIBLE);
                    keyboardButton.setTag(KEYBORAD_TOAUDIO);
                    keyboardButton.setImageResource(R.drawable.vol_record);
                    return;
                }

                final int len = s.length();
                // A text shorter than before counts as a deletion. The controller's current user
                // becomes the target again and is dropped unless "@nickname," still appears; for
                // example, erasing the comma from "@Ann,hi" clears it.
                if (len < lastLen) {
                    // delete character
                    atTarget = getCurrentUser();
                    if (atTarget != null) {
                        if (!s.toString().contains("@" + atTarget.getNickname() + ",")) {
                            atTarget = null;
                        }
                    }
                } else {
                    // character added
                    if (s.charAt(len - 1) == '@' && count == 1) {
                        // Only a single typed '@' at the end opens the picker: typing "hi@" does,
                        // but pasting "a@" (count 2) does not.
                        showAtUserPicker();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recordButton.setOnRecognitionListener(new AudioRecordButton.RecognitionListener() {

            @Override
            public void onRecognitionStart() {
                // Starting recognition calls onClose on the room controller, if there is one.
                if (roomController != null) {
                    roomController.onClose();
                }
            }

            @Override
            public void onRecognitionResult(String result) {
                // The recognised text is sent with no @ target, after onPause2 is called on the
                // controller.
                if (roomController != null) {
                    roomController.onPause2();
                }
                sendMessage(result, null);
                MobclickAgent.onEvent(getContext(), "room_sendVoice_click");
            }
        });

        recordButton.setOnLongClickListener(this::onRecordLongClick);
    }

    /**
     * Checked selects sendMode 3, so the following switchHornMode shows the room-chat kind and
     * leaves sendMode at 1. Unchecked sets 0, the plain-chat layout.
     */
    private void onSendSwitchChanged(SlideSwitch slideSwitch, boolean isChecked) {
        MobclickAgent.onEvent(getContext(), "room_publicChat_change_click");
        if (isChecked) {
            sendSwitch.setBackgroundResource(R.drawable.shape_me_btn_bg);
            sendMode = 3;
        } else {
            sendSwitch.setBackgroundResource(R.drawable.bg_no_barrage);
            sendMode = 0;
        }
        switchHornMode();
    }

    private void onSendClick() {
        sendText(null);
    }

    /**
     * Asks for RECORD_AUDIO through PermissionX, on the host fragment when one is known and
     * otherwise on the activity. It returns false so the long click is not consumed.
     */
    private boolean onRecordLongClick(View v) {
        (hostFragment != null ? PermissionX.init(hostFragment) : PermissionX.init(activity))
                .permissions(Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason(this::showRecordRationale)
                .onForwardToSettings(this::showSettingsRationale)
                .request(this::onRecordPermissionResult);
        return false;
    }

    /**
     * Explain-reason callback: shows a dialog with the audio-record reason text and OK/Cancel
     * labels for the denied permissions.
     */
    private void showRecordRationale(ExplainScope chain, List deniedList) {
        chain.showRequestReasonDialog(deniedList, getStringRes(R.string.permission_audio_record),
                getStringRes(R.string.ok), getStringRes(R.string.cancel));
    }

    /**
     * Forward-to-settings callback, used for permissions the user can now grant only in the system
     * settings.
     */
    private void showSettingsRationale(ForwardScope chain, List deniedList) {
        chain.showForwardToSettingsDialog(deniedList, getStringRes(R.string.permission_setting),
                getStringRes(R.string.ok), getStringRes(R.string.cancel));
    }

    /**
     * Recognition starts only when every requested permission is granted; otherwise a
     * no-permission toast shows.
     */
    private void onRecordPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            recordButton.startRecognition();
        } else {
            ToastUtils.showToast(R.string.no_permission);
        }
    }

    /**
     * Resolves strings from the application context returned by getContext.
     */
    private String getStringRes(int resId) {
        return getContext().getString(resId);
    }

    /** The hint of the channel on screen, as refreshHint last built it. */
    public String getHintText() {
        // Set by both switchHornMode and refreshHint; null until one of them has run.
        return hintText;
    }

    public AtEditText getInputEdit() {
        return inputEdit;
    }

    /**
     * 0 (MODE_TEXT) or 1 (MODE_RECORD).
     */
    public int getKeyboardMode() {
        return keyboardState;
    }

    /**
     * Owner for the PermissionX request when set; null outside RoomActivity.
     */
    private Fragment hostFragment;

    /**
     * A SelectChatDF already registered under its class-name tag and showing blocks a second one.
     * Otherwise a new picker gets the room's user list and the seat index, reports picks to
     * fragmentCallback, and the soft keyboard is hidden.
     */
    private void showAtUserPicker() {
        SelectChatDF df = (SelectChatDF) activity.getSupportFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        boolean isShow = df != null && df.isShowing();
        if (!isShow) {
            SelectChatDF dialogFragment = SelectChatDF.newInstance(room, room.getRoomUserList(), getSeatIndex(), false);
            dialogFragment.setChatEventListener(fragmentCallback);
            dialogFragment.show(activity.getSupportFragmentManager());
            KeyboardUtil.hideKeyboard(inputEdit);
        }
    }

    /**
     * Reapplies the cached hint when it is non-empty, and raises the keyboard after 100 ms only in
     * text mode; in record mode the box is hidden, so focus is skipped.
     */
    public void focusInput() {
        if (inputEdit != null && !TextUtils.isEmpty(hintText)) {
            inputEdit.setHint(hintText);
        }
        if (keyboardState == 0 && inputEdit != null) {
            inputEdit.requestFocus();
            KeyboardUtil.showKeyboardDelayed(inputEdit, 100);
        }
    }

    /**
     * Forces text mode, inserts the mention through AtEditText.at, and stores target so the next
     * sendText addresses it.
     */
    public void atUser(RoomUser target) {
        keyboardState = 0;
        recordButton.setVisibility(View.GONE);
        inputEdit.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();
        inputEdit.at(target);
        atTarget = target;
        KeyboardUtil.showKeyboardDelayed(inputEdit, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_room_horn:
                switchHornMode();
                break;
            case R.id.bt_send:
                sendText(null);
                break;
            // The emoji panel opens as a dialog and the layout's own keyboard panel is hidden;
            // softInputLayout is null-checked here.
            case R.id.iv_emoji:
                showEmojiPanel();
                if (softInputLayout != null) {
                    softInputLayout.hideKeyBoardView();
                }
                break;
            case R.id.iv_keyboard:
                toggleKeyboard(v);
                break;
        }
    }

    /**
     * Tag put on the keyboard toggle whenever the edit box becomes empty.
     */
    private static final int KEYBORAD_TOAUDIO = 0x110;

    private void showEmojiPanel() {
        EmojiDialogFragment emojiFragment = EmojiDialogFragment.newInstance(false);
        emojiFragment.show(activity.getSupportFragmentManager());
    }

    /**
     * 点击键盘记录,音频切换
     *
     * @param view v
     */
    private void toggleKeyboard(View view) {
        ImageView iv_keyboard = (ImageView) view;
        AtEditText edit_input = inputEdit;
        // Text to record: the record button replaces the box, the icon shows a keyboard, and both
        // the soft keyboard and the layout's panel close.
        if (keyboardState == MODE_TEXT) {
            recordButton.setVisibility(View.VISIBLE);
            edit_input.setVisibility(View.GONE);
            iv_keyboard.setImageResource(R.drawable.keyboard);
            KeyboardUtil.hideKeyboard(edit_input);
            keyboardState = MODE_RECORD;
            softInputLayout.hideKeyBoardView();
        } else if (keyboardState == MODE_RECORD) {
            // Record to text: the box is re-anchored to the left of the toggle, since the text
            // watcher may have anchored it to the send button. It is then focused, with the
            // keyboard raised after 100 ms.
            recordButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edit_input.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.iv_keyboard);
            edit_input.setLayoutParams(params);
            edit_input.setVisibility(View.VISIBLE);
            edit_input.requestFocus();
            iv_keyboard.setImageResource(R.drawable.vol_record);
            KeyboardUtil.showKeyboardDelayed(edit_input, 100);
            keyboardState = MODE_TEXT;
        }
    }

    /**
     * Hides the hint view. It is posted 5 seconds after the first delivery display, and
     * cancelHintHide removes it.
     */
    Runnable hideHintTask = new Runnable() {
        @Override
        public void run() {
            if (hintView != null)
                hintView.setVisibility(View.GONE);
        }
    };

    /**
     * Shows the barrage kind held in sendMode and advances sendMode: 1 horn → 2, 2 delivery → 3, 3
     * room chat → 1, while 0 shows plain chat and stays 0. Each branch sets hintText, the box hint
     * and background, the horn label and the record button, and records the shown kind in
     * hintMode.
     */
    public void switchHornMode() {
        AudioRecordButton bt_record = recordButton;
        AtEditText mEditInput = inputEdit;
        TextView bt_room_horn = hornView;
        if (sendMode == 0) {
            //普通聊天
            if (bt_room_horn.getVisibility() == View.VISIBLE) {
                // Leaving barrage mode hides the horn label and drops the left padding of the box
                // and the record button to 10 dp; this runs only when the label was visible.
                bt_room_horn.setVisibility(View.GONE);
                mEditInput.setPadding(DeviceUtil2.dpToPx(10), 0, 0, 0);
                bt_record.setPadding(DeviceUtil2.dpToPx(10), 0, 0, 0);
            }
            mEditInput.setBackgroundResource(R.drawable.shape_send_msg);
            hintText = getContext().getString(R.string.edt_hint);
            mEditInput.setHint(hintText);
            bt_record.setEnabled(true);
            bt_record.setDefaultText(getContext().getString(R.string.press_speak));
            hintMode = 0;
        } else {
            // Computed once for all the branches below.
            boolean isLimit = barrageLimit != null && barrageLimit.isLimit();
            if (bt_room_horn.getVisibility() == View.GONE) {
                // The larger 42 dp left padding goes with the now visible horn label.
                bt_room_horn.setVisibility(View.VISIBLE);
                mEditInput.setPadding(DeviceUtil2.dpToPx(42), 0, 0, 0);
                bt_record.setPadding(DeviceUtil2.dpToPx(42), 0, 0, 0);
            }
            if (sendMode == 1) {
                //喇叭
                bt_room_horn.setText(getContext().getString(R.string.horn));
                bt_room_horn.setBackgroundResource(R.drawable.shape_bt_horn);
                String priceS = AppConfigManager.getInstance().getSwitchValue(SwitchId.FULL_BARRAGE_PRICE);
                // A price string of five or more chars loses its last four and gains the
                // barrage_count suffix, so "12000" becomes "1" plus that suffix; shorter strings
                // stay as they are.
                if (priceS.length() >= 5)
                    priceS = priceS.substring(0, priceS.length() - 4) + getContext().getString(R.string.barrage_count);
                mEditInput.setBackgroundResource(R.drawable.shape_full_send_msg);
                // Free VIP full barrages take precedence over the price in the hint. Under a
                // limit, the record button is disabled and labelled with the free count rather
                // than the limit content.
                if (VipBarrageManager.getInstance().getFullBarrageFreeCount() > 0) {
                    hintText = getContext().getString(R.string.barrage_free_vip, VipBarrageManager.getInstance().getFullBarrageFreeCount());
                    mEditInput.setHint(hintText);
                    if (isLimit) {
                        hintText = getContext().getString(R.string.barrage_free_vip, VipBarrageManager.getInstance().getFullBarrageFreeCount());
                        mEditInput.setHint(hintText);
                        bt_record.setEnabled(false);
                        bt_record.setText(getContext().getString(R.string.barrage_free_vip, VipBarrageManager.getInstance().getFullBarrageFreeCount()));
                    } else {
                        bt_record.setDefaultText(getContext().getString(R.string.press_speak) + "(" + priceS + getContext().getString(R.string.barrage_price) + ")");
                    }
                } else {
                    // With no free barrages, the hint shows the price; a limit replaces the hint
                    // with its content and disables the record button.
                    hintText = getContext().getString(R.string.full_barrage) + priceS + getContext().getString(R.string.barrage_price);
                    mEditInput.setHint(hintText);
                    if (isLimit) {
                        hintText = barrageLimit.getContent();
                        mEditInput.setHint(hintText);
                        bt_record.setEnabled(false);
                        bt_record.setText(barrageLimit.getContent());
                    } else {
                        bt_record.setDefaultText(getContext().getString(R.string.press_speak) + "(" + priceS + getContext().getString(R.string.barrage_price) + ")");
                    }
                }
                hintMode = 1;
                sendMode = 2;
            } else if (sendMode == 2) {
                //飞屏
                if (KvStore.getBoolean2("first", true)) {
                    // The stored "first" flag makes the hint view appear only on the first
                    // delivery display, for 5 seconds through hideHintTask.
                    KvStore.putBoolean2("first", false);
                    hintView.setVisibility(View.VISIBLE);
                    hintView.postDelayed(hideHintTask, 5000);
                }
                bt_room_horn.setText(getContext().getString(R.string.delivery));
                bt_room_horn.setBackgroundResource(R.drawable.shape_bt_delivery);
                mEditInput.setBackgroundResource(R.drawable.shape_delivery_send_msg);
                String priceS = AppConfigManager.getInstance().getSwitchValue(SwitchId.TRANSFER_PRICE);
                if (priceS.length() >= 5)
                    priceS = priceS.substring(0, priceS.length() - 4) + getContext().getString(R.string.barrage_count);
                hintText = getContext().getString(R.string.delivery_barrage, priceS);
                mEditInput.setHint(hintText);
                if (isLimit) {
                    hintText = barrageLimit.getContent();
                    mEditInput.setHint(hintText);
                    bt_record.setEnabled(false);
                    bt_record.setText(barrageLimit.getContent());
                } else {
                    // Here the price unit is appended to priceS itself for the record label, and
                    // the record button is enabled again.
                    priceS += getContext().getString(R.string.barrage_price);
                    bt_record.setEnabled(true);
                    bt_record.setDefaultText(getContext().getString(R.string.press_speak) + "(" + priceS + ")");
                }
                hintMode = 2;
                sendMode = 3;
            } else if (sendMode == 3) {
                //房间聊天
                bt_room_horn.setText(getContext().getString(R.string.room));
                bt_room_horn.setBackgroundResource(R.drawable.shape_bt_room_horn);
                mEditInput.setBackgroundResource(R.drawable.shape_send_msg);
                String priceS = AppConfigManager.getInstance().getSwitchValue(SwitchId.BARRAGE_PRICE);
                // The mic count is reloaded and cached in guardCount. A positive count outranks
                // free VIP barrages, which in turn outrank the price.
                guardCount = getMicCount();
                if (guardCount > 0) {
                    hintText = getContext().getString(R.string.barrage_guard, guardCount);
                    mEditInput.setHint(hintText);
                    if (isLimit) {
                        hintText = getContext().getString(R.string.barrage_guard, guardCount);
                        bt_record.setEnabled(false);
                        mEditInput.setHint(hintText);
                        bt_record.setText(getContext().getString(R.string.barrage_guard, guardCount));
                    } else {
                        bt_record.setDefaultText(getContext().getString(R.string.press_speak));
                    }
                } else if (guardCount == 0 && VipBarrageManager.getInstance().getBarrageFreeCount() > 0) {
                    hintText = getContext().getString(R.string.barrage_free_vip, VipBarrageManager.getInstance().getBarrageFreeCount());
                    mEditInput.setHint(hintText);
                    if (isLimit) {
                        hintText = getContext().getString(R.string.barrage_free_vip, VipBarrageManager.getInstance().getBarrageFreeCount());
                        bt_record.setEnabled(false);
                        mEditInput.setHint(hintText);
                        bt_record.setText(getContext().getString(R.string.barrage_free_vip, VipBarrageManager.getInstance().getBarrageFreeCount()));
                    } else {
                        bt_record.setDefaultText(getContext().getString(R.string.press_speak));
                    }
                } else {
                    // The barrage format takes the raw price; unlike the other kinds, this price
                    // is not shortened.
                    hintText = getContext().getString(R.string.barrage, priceS);
                    mEditInput.setHint(hintText);
                    if (isLimit) {
                        hintText = barrageLimit.getContent();
                        bt_record.setEnabled(false);
                        mEditInput.setHint(hintText);
                        bt_record.setText(barrageLimit.getContent());

                    } else {
                        bt_record.setDefaultText(getContext().getString(R.string.press_speak) + "(" + priceS + getContext().getString(R.string.barrage_price) + ")");
                    }
                }
                hintMode = 3;
                sendMode = 1;
            }
        }
    }

    public void sendText(String content) {
        MobclickAgent.onEvent(getContext(), "room_publicChat_send_click");
        AtEditText mEditInput = inputEdit;
        String message = mEditInput.getText().toString();
        if (content != null) {
            message += content;
        }
        sendMessage(message, atTarget);
        mEditInput.setText(atTarget == null ? "" : "@" + atTarget.getNickname() + "," );
        mEditInput.setSelection(mEditInput.getText().length());
    }

    /**
     * Resolves the addressee, builds and sanitizes the text, enforces the 40-char limit, then
     * picks the socket call from the switch state, sendMode and inputMode. Every rejection ends in
     * a silent return or a toast.
     */
    public void sendMessage(String message, RoomUser clickedUser) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Whitespace-only text is dropped as well.
        if (message.trim().length() == 0) {
            return;
        }
        RoomUser user;
        // The watched anchor is the default addressee. In a voice room with no anchor found, the
        // sender itself is used; with neither, the message is dropped silently.
        RoomUser targetUser = room.findRoomUserById(room.getWatchAnchorId());
        if (targetUser == null && inputMode == ROOM_MODE_VOICEROOM) {
            targetUser = room.findRoomUserById(User.get().getIdx());
        }
        if (targetUser == null) return;
        // A clicked user is looked up again in the room, so one no longer present yields null,
        // which the sending branches check.
        if (clickedUser != null) {
            user = room.findRoomUserById(clickedUser.getIdx());
        } else {
            user = targetUser;
        }
        String tag;
        // The "@anchor，" prefix (full-width comma) is added only for a message with no clicked
        // user in a non-live room of type 0, and never when sendMode is 2.
        if (clickedUser != null || room.isLive() || room.roomType != 0 || sendMode == 2) {
            tag = "";
        } else {
            tag = "@" + targetUser.getNickname() + "，";
        }
        // Sanitizing runs on prefix plus text, so the prefix counts toward the 40-char limit: with
        // anchor "Bob", 36 typed chars become 41 and are rejected.
        message = TextFormat.sanitizeText(tag + message);
        // With the barrage switch on, sendMode picks the channel: 1 sends a barrage to the
        // resolved user, 2 a full-server message with the anchor's platform, and 3 a wormhole
        // message.
        if (sendSwitch != null && sendSwitch.isSwitchState()) {
            // When the sender is the watched anchor and sanitizing left nothing, the raw box text
            // is used instead.
            if (room.getWatchAnchorId() == User.get().getIdx() && TextUtils.isEmpty(message)) {
                //房主发送弹幕
                message = inputEdit.getText().toString();
            }
            // The length counts UTF-16 chars; over 40 shows a toast and nothing is sent.
            if (message.length() > 40) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.msg_content));
                return;
            }
            if (sendMode == 1) {
                if (user != null) {
                    BaseSocket.getInstance().shotBarrage(user.getIdx(), message.getBytes(), user.getPlatform());
                } else {
                    ToastUtils.showToast(getContext(), AppHolder.getInstance().getString(R.string.user_leave));
                }
            } else if (sendMode == 2) {
                BaseSocket.getInstance().sendFullServerMsg(message.getBytes(), targetUser.getPlatform());
            } else if (sendMode == 3) {
                BaseSocket.getInstance().sendWormhole(message.getBytes());
            }
        } else {
            // With the switch off, the chat goes to the resolved user in the format of the room
            // kind; a missing user gets a user_leave toast.
            if (user != null) {
                // Sanitized a second time before the length check.
                message = TextFormat.sanitizeText(message);
                if (message.length() > 40) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.msg_content));
                    return;
                }
                if (inputMode == ROOM_MODE_LIVE) {
                    BaseSocket.getInstance().chat(user.getIdx(), 0, message.getBytes(), user.getPlatform());
                } else if (inputMode == ROOM_MODE_CHATROOM) {
                    // Chat-room format: message code 30023, sender and receiver ids, 0, an empty
                    // field of length 32, then the text sized by its byte count in the platform
                    // charset, which exceeds the char count for non-ASCII text.
                    BaseSocket.getInstance().sendMsg(30023, User.get().getIdx(), user.getIdx(), 0, new ByteField("", 32), new ByteField(message, message.getBytes().length));
                } else if (inputMode == ROOM_MODE_VOICEROOM) {
                    // Voice-room format uses code 31006 and addresses the clicked user, or id 0
                    // when none was clicked, instead of the resolved user.
                    BaseSocket.getInstance().sendMsg(31006, User.get().getIdx(),
                            clickedUser == null ? 0 : clickedUser.getIdx(), 0, new ByteField("", 32), new ByteField(message, message.getBytes().length));
                }
                // Runs after a plain-chat send that reached a resolved user, whatever inputMode
                // is.
                StatsReporter.report();
            } else {
                ToastUtils.showToast(getContext().getString(R.string.user_leave));
            }
        }
    }

    /**
     * All strings and toasts resolve against the application context from AppHolder, not the
     * activity.
     */
    public Context getContext() {
        return AppHolder.getInstance();
    }

    /**
     * Rebuilds hintText for the kind in hintMode from the current prices, free counts, the cached
     * guardCount and the limit. When the edit box is bound, it then copies hintMode into sendMode
     * and reruns switchHornMode, which redraws the same kind, rebuilds hintText itself and
     * advances sendMode as usual; hintMode 2 redraws delivery and leaves sendMode at 3.
     */
    public void refreshHint() {
        int mode = hintMode;
        boolean isLimit = barrageLimit != null && barrageLimit.isLimit();
        if (mode == 0) {
            hintText = getContext().getString(R.string.edt_hint);
        } else if (mode == 1) {
            String priceS = AppConfigManager.getInstance().getSwitchValue(SwitchId.FULL_BARRAGE_PRICE);
            if (priceS.length() >= 5)
                priceS = priceS.substring(0, priceS.length() - 4) + getContext().getString(R.string.barrage_count);
            // A positive free count wins over a limit here, matching switchHornMode.
            if (VipBarrageManager.getInstance().getFullBarrageFreeCount() > 0) {
                hintText = getContext().getString(R.string.barrage_free_vip, VipBarrageManager.getInstance().getFullBarrageFreeCount());
            } else {
                hintText = getContext().getString(R.string.full_barrage) + priceS + getContext().getString(R.string.barrage_price);
                if (isLimit) {
                    hintText = barrageLimit.getContent();
                }
            }
        } else if (mode == 2) {
            //飞屏
            String priceS = AppConfigManager.getInstance().getSwitchValue(SwitchId.TRANSFER_PRICE);
            if (priceS.length() >= 5)
                priceS = priceS.substring(0, priceS.length() - 4) + getContext().getString(R.string.barrage_count);
            hintText = getContext().getString(R.string.delivery_barrage, priceS);
            if (isLimit) {
                hintText = barrageLimit.getContent();
            }
        } else if (mode == 3) {
            //房间聊天
            String priceS = AppConfigManager.getInstance().getSwitchValue(SwitchId.BARRAGE_PRICE);
            // Uses the cached guardCount, whereas switchHornMode reloads it from getMicCount.
            if (guardCount > 0) {
                hintText = getContext().getString(R.string.barrage_guard, guardCount);
            } else if (guardCount == 0 && VipBarrageManager.getInstance().getBarrageFreeCount() > 0) {
                hintText = getContext().getString(R.string.barrage_free_vip, VipBarrageManager.getInstance().getBarrageFreeCount());
            } else {
                hintText = getContext().getString(R.string.barrage, priceS);
                if (isLimit) {
                    hintText = barrageLimit.getContent();
                }
            }
        }
        if (inputEdit != null) {
            sendMode = mode;
            switchHornMode();
        }
    }

    /**
     * Stops a pending hideHintTask so the first-use hint stays visible.
     */
    public void cancelHintHide() {
        if (hintView != null) {
            hintView.removeCallbacks(hideHintTask);
        }
    }
}
