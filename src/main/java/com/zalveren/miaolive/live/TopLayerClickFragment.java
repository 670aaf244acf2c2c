/*
 * Acts as the tap-handling layer over a room screen. initViews binds the header, bottom-bar and
 * lazily inflated views, then routes their taps through onClick into dialogs, chat input, gifts,
 * PK, games, sharing and likes. Chat-list taps and fan-set changes feed into the same paths.
 * Shared state sits mostly in inherited fields (roomViewModel, rootView, messageRecyclerView,
 * pageIndex, unreadCount) and in singletons such as User, AppHolder, BaseSocket and KvStore.
 * initViews must run before any handler, because the handlers dereference the views it looks up.
 * Many actions send tourists to the binding dialog instead, and likes are batched by a timer that
 * onDestroy cancels.
 */
package com.zalveren.miaolive.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.adapter.ItemClickCallback;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.StringUtils;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.CryptoUtils;
import com.tg.base.model.Anchor;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.callback.ChatEventListener;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GuardCacheManager;
import com.zalveren.miaolive.manager.MountCacheManager;
import com.zalveren.miaolive.manager.RoomUserListManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.chat.BarrageClickListener;
import com.zalveren.miaolive.ui.chat.ChatInputController;
import com.zalveren.miaolive.ui.chat.GiftSender;
import com.zalveren.miaolive.ui.chat.LockRoomCountdown;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.chat.RedPacketBagController;
import com.zalveren.miaolive.ui.fansgroup.RoomFansGroupGuardDF;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment;
import com.zalveren.miaolive.ui.fragment.RoomFunctionMoreDialogFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBanner;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketActiveDialogFragment;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatDialogFragment;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FavorLayout;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.EffectResUtils;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.RoomVisibility;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds click routing to TopLayerFragmentImpl. As an ItemClickCallback it receives taps from the
 * room-user list.
 */
public class TopLayerClickFragment extends TopLayerFragmentImpl implements ItemClickCallback {
    /**
     * The firework claimed when the firework box is tapped. sendFireworkReward returns at once
     * while it is null.
     */
    protected Firework firework;
    /**
     * Built in initViews around the barrage stub and the shared room view model.
     */
    protected BarrageClickListener barrageControl;
    protected CircleImageView playerHead;
    protected TextView nicknameView;
    protected TextView followCountView;
    protected TextView catFoodView;
    protected RelativeLayout playLayout;
    protected LinearLayout foodBabyLayout;
    protected LinearLayout onlineVipLayout;
    protected TextView onlineNumView;
    protected LotteryBanner lotteryBanner;
    protected TextView lockRoomTimeView;
    protected FireworkView fireworkView;
    protected RelativeLayout fireworkBox;
    protected ImageView publicTalkButton;
    protected ShowMxGameMsgView mxGameMsgView;
    /**
     * Created at most once, by initActivityEntry, and only in a live room with an attached
     * activity.
     */
    protected LockRoomCountdown lockRoomTimer;
    /**
     * Likes tapped since the current batch started. The timer's onFinish resets it to 0 after
     * sending.
     */
    private int likeCount = 0;
    /**
     * Null whenever no like batch is running. sendLike sets it, and onFinish and onDestroy clear
     * it.
     */
    private CountDownTimer likeTimer;
    private ImageView maoliaoButton;
    private FavorLayout favorLayout;
    /**
     * The first fan-set delivery only refreshes the header. A guard prompt can be scheduled only
     * on later changes.
     */
    private boolean firstWatchDone = false;
    /**
     * Built on first use and kept. Later taps re-show the same dialog instead of stacking a new
     * one.
     */
    private AlertDialog pkEndDialog;
    // The chat target picked in the user list, -1 while none is selected.
    private int selectedUserIdx = -1;
    // Visits counted for the watched user; starts again at 0 for each new one.
    private int visitCount;
    // The user last picked as @-target.
    private RoomUser currentUser;

    /**
     * Casts every list model to RoomUser. A null model passes the cast and leads to the
     * select-chat dialog.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, Object model, int position) {
        onUserItemClick(parent, view, (RoomUser) model, position);
    }

    /**
     * super.initViews() runs first, and only then are rootView and inherited views such as eggIcon
     * read. Every findViewById below must succeed, because the listeners are set without null
     * checks.
     */
    @Override
    protected void initViews() {
        super.initViews();
        View view = rootView;
        nicknameView = view.findViewById(R.id.tv_nickname);
        // The selected state lets a TextView with marquee ellipsizing scroll a long nickname.
        nicknameView.setSelected(true);

        followCountView = view.findViewById(R.id.tv_followCount);
        catFoodView = view.findViewById(R.id.tv_catFood);
        // Shows a cash of "0" until enterRoomUser fills in the real count.
        catFoodView.setText(getString(R.string.room_cash, "0"));
        playLayout = view.findViewById(R.id.rl_play);
        favorLayout = view.findViewById(R.id.favorLayout);
        playerHead = view.findViewById(R.id.iv_player_head);
        foodBabyLayout = view.findViewById(R.id.ll_food_baby);
        onlineVipLayout = view.findViewById(R.id.ll_online_vip);
        onlineNumView = view.findViewById(R.id.tv_online_num);
        lotteryBanner = view.findViewById(R.id.lottery_banner);

        titleView = view.findViewById(R.id.tv_follow);
        topIcon = view.findViewById(R.id.iv_guard_open);
        topContainer = view.findViewById(R.id.fl_guard_seat);
        anchorAvatar = view.findViewById(R.id.guard_user_head);
        noticeView = view.findViewById(R.id.unread_message);
        bubbleIcon = view.findViewById(R.id.iv_share);

        publicTalkButton = view.findViewById(R.id.iv_public_talk);
        ViewStub gameMsgStub = view.findViewById(R.id.vs_mx_game_msg);
        // This stub is inflated right away. The firework and game stubs are inflated only on first
        // use.
        mxGameMsgView = (ShowMxGameMsgView) gameMsgStub.inflate();
        RelativeLayout viewFight = view.findViewById(R.id.rl_game_message);
        if (AppHolder.getInstance().isLive()) { //直播间 topButton 是个 "+"
            publicTalkButton.setImageResource(R.drawable.room_live_more);
            // The reminder dot appears only while the flag still holds its default true and the
            // user has a star level above 0.
            if (KvStore.getBoolean2("sticker_first_remind", true)) {
                if (User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {//用户贵族等级
                    View view_more_remind = view.findViewById(R.id.iv_more_remind);
                    view_more_remind.setVisibility(View.VISIBLE);//贴纸
                }
            }
        }
        ImageView privateTalkButton = view.findViewById(R.id.iv_private_talk);
        countView = view.findViewById(R.id.tv_private_count);
        // initPlaceholder has an empty body. refreshDailyTask is inherited.
        initPlaceholder();
        refreshDailyTask();
        view.findViewById(R.id.iv_gift).setOnClickListener(this);
        view.findViewById(R.id.rl_anchor_info).setOnClickListener(this);
        playLayout.setOnClickListener(this);
        privateTalkButton.setOnClickListener(this);
        publicTalkButton.setOnClickListener(this);
        bubbleIcon.setOnClickListener(this);
        playerHead.setOnClickListener(this);
        foodBabyLayout.setOnClickListener(this);
        onlineVipLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
        topIcon.setOnClickListener(this);
        topContainer.setOnClickListener(this);
        noticeView.setOnClickListener(this);
        maoliaoButton = view.findViewById(R.id.maoliao_sd);
        maoliaoButton.setOnClickListener(this);
        eggIcon.setOnClickListener(this);
        ImageView ivGamePerson = view.findViewById(R.id.iv_game_person);
        BaseConfig baseConfig = AppConfigManager.getInstance().getBaseConfig(SwitchId.GAME_MIAO_FUN);
        String url = AppConfigManager.getInstance().getSwitchValue(SwitchId.GAME_MIAO_FUN);
        // The game entry becomes visible only when the config name is "1" and the URL is
        // non-empty. The listener is attached either way, and openMiaoGame checks the URL again.
        if (baseConfig != null && "1".equals(baseConfig.getName()) && StringUtils.isNonZeroText(url)) {
            ivGamePerson.setVisibility(View.VISIBLE);
        }
        ivGamePerson.setOnClickListener(this);
        // Observing with the view lifecycle owner stops callbacks once the view is destroyed.
        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), set -> onWatchAnchorChanged(set));
        ViewStub sendGiftStub = view.findViewById(R.id.vs_quick_send_gift);
        // GiftSender and BarrageClickListener get their stubs rather than inflated views.
        giftSender = new GiftSender(this, requireActivity(), roomViewModel, sendGiftStub);
        ViewStub barrageStub = view.findViewById(R.id.vs_barrage_control_layout);
        barrageControl = new BarrageClickListener(requireActivity(), this, barrageStub, roomViewModel);
        // Builds the private chat controller now, so later chat calls find it ready.
        initGameLayout();
        chatInputController = new ChatInputController(roomViewModel);
        redPacketBagController = new RedPacketBagController(requireActivity(), rootView, roomViewModel, this);
    }

    /**
     * Runs for each fan-set change. The set itself is not read, only the watched anchor's id.
     */
    private void onWatchAnchorChanged(Set set) {
        updateManagerIcon(roomViewModel.getWatchAnchorId());
        refreshAnchorInfo();
        if (!firstWatchDone) {
            firstWatchDone = true;
        } else {
            // From the second delivery on, a guard prompt is scheduled only when the watched
            // anchor passes isPlatform.
            if (roomViewModel.isPlatform(roomViewModel.getWatchAnchorId())) {
                scheduleGuardPrompt();
            }
        }
        // The controller can be null if initGameLayout returned early because rootView was
        // missing.
        if (null != privateChatController) {
            privateChatController.refreshUserPopup();
        }

    }

    /**
     * Works only in live rooms. Both lookups are cached in fields, so repeated calls create
     * nothing new.
     */
    protected void initActivityEntry() {
        if (roomViewModel.isLive()) {
            if (lockRoomTimeView == null) {
                lockRoomTimeView = rootView.findViewById(R.id.tv_lock_room_time);
            }
            // The countdown needs an activity, so a detached fragment skips it and may build it on
            // a later call.
            if (getActivity() != null && lockRoomTimer == null) {
                lockRoomTimer = new LockRoomCountdown(getActivity(), lockRoomTimeView, roomViewModel);
            }
        }
    }


    /**
     * Idempotent. It returns without changes when there is no root view yet or when a controller
     * already exists.
     */
    private void initGameLayout() {
        if (rootView == null) return;
        if (privateChatController != null) return;
        privateChatController = new PrivateChatController(
                0,
                rootView,
                getActivity(),
                getChildFragmentManager(),
                this);
    }

    /**
     * Resets room-user state and clears the chat selection whether the popup opened or closed.
     */
    @Override
    public void onPopupStateChanged(boolean isShowing) {
        resetRoomUserState();
        selectedUserIdx = -1;
    }

    /**
     * Stores the chosen user index, then opens private chat with that user.
     */
    @Override
    public void onChatSelected(int userIdx2) {
        this.selectedUserIdx = userIdx2;
        showWatchUser();
    }

    @Override
    public void onUserAvatarClicked(int userIdx) {
        // Assumes the fragment is attached, since getActivity() is used without a null check.
        getActivity().startActivity(UserCenterActivity.getIntent(getActivity(), userIdx));
    }

    /**
     * Inflates the firework view on first use. Tapping a firework opens that user's card. If the
     * stub has already been consumed and nothing was inflated, the method returns.
     */
    public void showFirework(FireworkTransfer transfer) {
        if (fireworkView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_firework_view);
            if (viewStub != null) {
                fireworkView = (FireworkView) viewStub.inflate();
                fireworkView.setOnFireworkClickListener(this::showUserCard);
            }
        }
        if (fireworkView == null) return;

        // A fromIdx of -1 adds no chat line. Otherwise the list refreshes only when addChat
        // reports the chat was added.
        if (transfer.getFromIdx() != -1) {
            Chat chat = new Chat(transfer);
            if (roomViewModel.addChat(chat)) {
                updatePublicMessages(messageAdapter);
            }
        }
        fireworkView.openTransfer(transfer);
    }

    /**
     * Places the firework box at a random spot between a 100 dp top margin and a 280 dp bottom
     * margin, within a width reduced by 170 dp. For example, on a 1080x2340 px screen at 3 px per
     * dp: h falls in [300, 1500) and w falls in [0, 570).
     */
    public void needsPhoneBinding() {
        FragmentActivity activity = getActivity();
        if(activity==null) return;
        final int roomPadH = DeviceUtil2.dpToPx(100);//上边间隔
        final int roomPadHB = DeviceUtil2.dpToPx(280);//下边间隔
        int maxH = DeviceUtil2.getScreenHeight(activity) - roomPadHB;
        int minH = roomPadH;
        int maxW = DeviceUtil2.getScreenWidth(activity) - DeviceUtil2.dpToPx(170);//左边右边间隔
        int minW = 0;
        // Math.random() is below 1, so w never reaches maxW and h never reaches maxH.
        int w = (int) (Math.random() * (maxW - minW)) + minW;
        int h = (int) (Math.random() * (maxH - minH)) + minH;

        final View view = this.rootView;
        if (fireworkBox == null) {
            ViewStub viewStub = view.findViewById(R.id.vs_firework_box);
            if (viewStub != null)
                fireworkBox = (RelativeLayout) viewStub.inflate();
        }
        // Returns quietly when the stub was already consumed and no box was kept.
        if (fireworkBox == null)
            return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fireworkBox.getLayoutParams();
        layoutParams.setMargins(w, h, 0, 0);
        fireworkBox.setLayoutParams(layoutParams);
        fireworkBox.setVisibility(View.VISIBLE);
        fireworkBox.setOnClickListener(this);
        // The coin sits 29 dp right of and 16 dp below the box corner. It stays invisible until
        // playFireworkAnimation shows it.
        final View iv_Coin = view.findViewById(R.id.iv_firework_coin);
        layoutParams = (RelativeLayout.LayoutParams) iv_Coin.getLayoutParams();
        layoutParams.setMargins(w + DeviceUtil2.dpToPx(29), h + DeviceUtil2.dpToPx(16), 0, 0);
        iv_Coin.setLayoutParams(layoutParams);
        iv_Coin.setVisibility(View.INVISIBLE);
    }

    public void updateGiftChannelOffset() {
        // Only hides the firework box. No offset is changed here.
        if (fireworkBox != null) {
            fireworkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Calls initGameLayout first so privateChatController is not null when rootView exists.
     */
    private void showWatchUser() {
        initGameLayout();
        // Picking yourself passes null, so the private chat opens without a target user.
        RoomUser roomUser = selectedUserIdx != User.get().getIdx()
           ? roomViewModel.findRoomUserById(selectedUserIdx) : null;
        privateChatController.openPrivateChat(roomUser, false);
        setPanelMode(MODE_PRIVATE_CHAT);
    }

    /**
     * Schedules a type-288 chat line to appear 60 s later. Four conditions must all hold: effects
     * are not blocked, the user is a fan of the watched anchor with star level above 0, the user
     * is not a guard and has no stored guard record, and no guard message has been added yet.
     */
    private void scheduleGuardPrompt() {
        FansManager sharedManager = FansManager.getInstance();
        RoomUser anchorProfile = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        // An anchor missing from the room yields level 0, and 0 blocks the prompt.
        int guardLevel = anchorProfile != null ? anchorProfile.getStarLevel() : 0;
        if (!EffectResUtils.isBlocked(getActivity(), roomViewModel)
           && sharedManager.containsFan(roomViewModel.getWatchAnchorId())) {
            if (guardLevel > 0 && !GuardCacheManager.getInstance().containsGuard(User.get().getIdx())
               && !KvStore.getBoolean2("room_guard_open_record", false)) {
                if (!roomViewModel.checkIsAddGuardMessage()) {
                    // Posting on the message list ties the delay to that view's message queue.
                    messageRecyclerView.postDelayed(() -> showGuardMessage(), 60000L);
                }
            }
        }
    }

    /**
     * Repeats the guard checks, because the user may have become a guard during the 60 s delay.
     */
    private void showGuardMessage() {
        if (!GuardCacheManager.getInstance().containsGuard(User.get().getIdx()) &&
           !KvStore.getBoolean2("room_guard_open_record", false) &&
           !roomViewModel.checkIsAddGuardMessage()) {
            Chat message = new Chat();
            message.setType(288);
            // List.contains compares with equals, so whether a prior type-288 line counts as a
            // duplicate depends on Chat.equals.
            if (!roomViewModel.getPublicChatList().contains(message)) {
                roomViewModel.addChat(message);
                updatePublicMessages(messageAdapter);
            }
        }
    }

    /**
     * The play area is handled before the fast-click guard, so each rapid tap there still counts
     * as a like. All other ids are ignored while ClickUtil reports a fast click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_play) {
            onPlayAreaClick();
            return;
        }
        if (ClickUtil.isFastClick()) return;

        switch (v.getId()) {
            case R.id.rl_firework_box: //烟花
                sendFireworkReward(firework);
                break;
            case R.id.ll_online_vip: //在线贵族
                // The dialog opens only when the current user is found in the room list. Otherwise
                // this tap does nothing.
                RoomUser roomUser = roomViewModel.findRoomUserById(User.get().getIdx());
                if (roomUser != null) {
                    int invisible = roomUser.getInvisible();
                    // Reads the four visibility flags from the user's invisible value through
                    // RoomVisibility and copies them into roomHideInfo before bundling it.
                    boolean allEnterState = RoomVisibility.isBit0Set(invisible);
                    boolean allRoomState = RoomVisibility.isBit1Set(invisible);
                    boolean selfEnterState = RoomVisibility.isBit3Set(invisible);
                    boolean selfRoomState = RoomVisibility.isBit2Set(invisible);
                    roomHideInfo.setAllEnterState(allEnterState);
                    roomHideInfo.setAllRoomState(allRoomState);
                    roomHideInfo.setSelfEnterState(selfEnterState);
                    roomHideInfo.setSelfRoomState(selfRoomState);

                    Bundle bundle = new Bundle();
                    ArrayList<RoomUser> userList = roomViewModel.getRoomUserList();
                    ArrayList<RoomUser> vipUserList = roomViewModel.getVipRoomUserList();
                    bundle.putParcelableArrayList("room_user_list",userList);
                    bundle.putParcelableArrayList("room_vip_user_list",vipUserList);
                    bundle.putSerializable("mount_list", MountCacheManager.getInstance().getProps());
                    bundle.putInt("room_id", roomViewModel.getAnchor().getRoomId());
                    bundle.putSerializable("event_hide_state", roomHideInfo);
                    bundle.putParcelable("room_user", roomUser);
                    // pageIndex is passed under the "totalNum" key.
                    bundle.putInt("totalNum",pageIndex);
                    VipSeatDialogFragment fragment = VipSeatDialogFragment.newInstance(bundle);
                    // The cast assumes this fragment implements ChatEventListener, and fails at
                    // runtime otherwise.
                    fragment.setCallback((ChatEventListener) this);
                    fragment.show2(getChildFragmentManager());
                }
                break;
            case R.id.fl_guard_seat: //守护席位
                if(User.get().isTourist()){
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    showGuardSeatDialog();
                }
                break;
            case R.id.iv_guard_open:
                if(User.get().isTourist()){
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    showGuardFansDialog();
                }
                break;
            case R.id.rl_anchor_info: //聊天按钮
                showSelectChatDialog();
                break;
            case R.id.iv_private_talk:
                if(User.get().isTourist()){
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "room_privateChat_click");
                    openWatchAnchorChat();
                }
                break;
            case R.id.iv_public_talk: //聊天,+按钮
                if(User.get().isTourist()){
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    openPublicChat();
                }
                break;
            case R.id.maoliao_sd: //功能按钮
                if(User.get().isTourist()){
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    // The listener is attached right after show2. Its callbacks fire only on user
                    // actions, which come later.
                    RoomFunctionMoreDialogFragment dialogFragment = RoomFunctionMoreDialogFragment.newInstance();
                    dialogFragment.show2(getChildFragmentManager());
                    dialogFragment.addDismissListener(new RoomFunctionMoreDialogFragment.FunctionMoreListener() {
                        @Override
                        public void onAllFunctionsRead() {
                            // Once every function is marked read, the red remind dot is hidden and
                            // a stored flag keeps it off.
                            ivMaoliaoRemind.setVisibility(View.GONE);
                            KvStore.putBoolean2("ROOM_MAOLIAO_RED_REMIND",true);
                        }

                        @Override
                        public void onRedPacketClick() {
                            // Only one red packet can be open at a time, so a second request just
                            // shows a toast.
                            if(redPacketBagController.isRedPacketShowing()){
                                ToastUtils.showToast(R.string.red_active_exist);
                            } else {
                                RedPacketActiveDialogFragment redPacketActiveDialogFragment = new RedPacketActiveDialogFragment();
                                redPacketActiveDialogFragment.show2(getParentFragmentManager());
                            }
                        }

                        @Override
                        public void onPkClick() {
                            handlePkAction();
                        }

                        @Override
                        public void onTaskClick() {
                            // Sends socket message 3050 with the user's idx before the task panel
                            // is shown.
                            BaseSocket.getInstance().sendMsg(3050, User.get().getIdx());
                            showRoomTask();
                        }

                        @Override
                        public void onMiaoFunGameClick() {
                            openMiaoGame();
                        }
                    });
                }
                break;
            case R.id.iv_gift: //送礼物
                MobclickAgent.onEvent(getActivity(), "room_gift_click");
                showGiftPanel(null, false);
                break;
            case R.id.iv_player_head: //主播头像
                MobclickAgent.onEvent(getActivity(), "room_headCard_click");
                // -1 means no anchor is being watched, so no card is opened.
                if(roomViewModel.getWatchAnchorId()!=-1) {
                    showUserCard(roomViewModel.getWatchAnchorId());
                }
                break;
            case R.id.iv_egg: //砸蛋小游戏
                if(User.get().isTourist()){
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    // Starts from the GAME_NDJ switch value and appends user idx, token, room id
                    // and area id as query parameters. Uri.Builder encodes each value.
                    Uri.Builder uriBuilder = Uri.parse(AppConfigManager.getInstance().getSwitchValue(SwitchId.GAME_NDJ)).buildUpon()
                            .appendQueryParameter("useridx", String.valueOf(User.get().getIdx()))
                            .appendQueryParameter("token", BaseSocket.getInstance().getToken())
                            .appendQueryParameter("roomid", String.valueOf(roomViewModel.getRoomId()))
                            .appendQueryParameter("areaid", AppHolder.getInstance().getAreaId());
                    String url = uriBuilder.build().toString();
                    WebDialogFragment.newInstance(url, -1).show(getChildFragmentManager(), WebDialogFragment.class.getSimpleName());
                }
                break;
            case R.id.ll_food_baby:
                MobclickAgent.onEvent(getActivity(), "room_contribute_click");
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // Falls back to the user's own idx when no anchor is watched.
                int anchorIdx = roomViewModel.getWatchAnchorId() == -1 ? User.get().getIdx() : roomViewModel.getWatchAnchorId();
                intent.putExtra("anchor_idx", anchorIdx);
                intent.putExtra("show_type", 2);
                // The web page is chosen by show_type 2 and web_type "web_iron_fans".
                intent.putExtra("web_type", "web_iron_fans");
                getActivity().startActivity(intent);
                break;
            case R.id.iv_game_person:
                openMiaoGame();
                break;
            case R.id.tv_follow:
                if(User.get().isTourist()){
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "room_headFollow_click");
                    followAnchor();
                }
                break;
            case R.id.unread_message:
                jumpToFirstMessage();
                break;
            case R.id.iv_share: //分享
                if(User.get().isTourist()){
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "room_share_click");
                    showShareDialog(new ShareBottomDialogFragment(roomViewModel.getWatchAnchorId()));
                }
                break;
        }
    }

    /**
     * Tourists get the binding dialog. Otherwise the call returns when the GAME_MIAO_FUN switch
     * value is empty.
     */
    public void openMiaoGame() {
        if(User.get().isTourist()){
            TouristBindDialogFragment.show(getActivity());
        } else {
        String url = AppConfigManager.getInstance().getSwitchValue(SwitchId.GAME_MIAO_FUN);
        if (!StringUtils.isNonZeroText(url)) {
            return;
        }

        // Builds the game URL from the switch value, passing user idx, token and room id through b
        // calls on the request.
        String urlFormat = RxHttpFactory.createGetRequest(url)
                .b("userIdx", User.get().getIdx())
                .b("token", BaseSocket.getInstance().getToken())
                .b("roomid", roomViewModel.getRoomId()).e();
        // The stub can be inflated only once, so the view is kept in gameWebView.
        if (gameWebView == null) {
            ViewStub stub = rootView.findViewById(R.id.vs_miao_game);
            gameWebView = (MiaoGameWebView) stub.inflate();
        }
        // A destroyed web view loads the URL again. A live one is only animated back in for the
        // room.
        if (gameWebView.isDestoryed()) {
            gameWebView.show(urlFormat, requireActivity(), roomViewModel.getRoomId());
        } else {
            gameWebView.showAnimator(roomViewModel.getRoomId());
        }
       }
    }
    /**
     * The anchor gets the live-controls popup. A viewer gets the text input, built on first use.
     */
    public void openPublicChat() {
        MobclickAgent.onEvent(getActivity(), "room_publicChat_click");
        if (AppHolder.getInstance().isLive()) {
            // The anchor's "+" opens the live controls; their public-message item opens the input (272).
            showControllerPopup();
        } else {
            if (messageLayout == null) {
                initInputViews();
            }
            if (chatInputController != null) {
                // Takes the edit box from the controller, which may differ from the one set up by
                // initInputViews.
                atEditText = chatInputController.getInputEdit();
            }
            if (atEditText != null && !TextUtils.isEmpty(chatInputController.getHintText())) {
                atEditText.setHint(chatInputController.getHintText());
            }
            // If initInputViews still left no layout, nothing is shown.
            if (messageLayout == null) return;
            bottomButtonLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            // Keyboard mode 0 focuses the input and raises the soft keyboard after 100 ms, once
            // the layout is visible.
            if (chatInputController != null && chatInputController.getKeyboardMode() == 0) {
                AtEditText input = atEditText;
                input.requestFocus();
                KeyboardUtil.showKeyboardDelayed(input, 100);
            }
        }
    }

    /**
     * Handles a PK tap in one of three states: during a running PK it sends socket message 20640,
     * after a PK ends it asks for confirmation to end, and outside a PK it checks permission
     * first.
     */
    private void handlePkAction() {
        StatsReporter.reportRoomClick();
        MobclickAgent.onEvent(getActivity(), "room_pk_click");
        if (AppHolder.getInstance().isPK()) {
            //若在PK中
            if (!AppHolder.getInstance().isEndPK()) {
                // The major anchor targets the invite's "to" user and room, and any other user
                // targets the "from" side.
                boolean majorAnchor = AppHolder.getInstance().isMajorAnchor();
                BaseSocket.getInstance().sendMsg(
                    20640,
                    User.get().getIdx(),
                    majorAnchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                    majorAnchor ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(),
                    pkInvite.getOrderId()
                );
            } else {
                // Ending needs the invite's ids, so without an invite nothing is shown.
                if (pkInvite == null) return;
                if (pkEndDialog != null) {
                    if (!pkEndDialog.isShowing()) {
                        pkEndDialog.show();
                    }
                    return;
                }
                pkEndDialog = new AlertDialog.Builder(getActivity())
                   .setMessage(getString(R.string.end_pk_title))
                   .setNegativeButton(R.string.pk_cancel, null)
                   .setPositiveButton(R.string.pk_ok, (dialog, which) -> {
                       // The major-anchor check runs again at confirm time, so it uses the role
                       // current when the button is pressed.
                       boolean isMajorAnchor = AppHolder.getInstance().isMajorAnchor();
                       BaseSocket.getInstance().endPk(User.get().getIdx(),
                          isMajorAnchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                          isMajorAnchor ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(), 1,
                          pkInvite.getOrderId());
                   })
                   .create();
                // Only the buttons close this dialog. Outside taps are ignored.
                pkEndDialog.setCanceledOnTouchOutside(false);
                pkEndDialog.show();
            }
        } else {
            // Outside a PK, any leftover PK layout still marked as in PK is reset before
            // permissions are checked.
            if (pkLayout != null && pkLayout.ispKing()) {
                hidePkLayout();
            }
            checkPkPermission();
        }
    }

    /**
     * Closes the keyboard, gift panel and keyboard panel first, so the dialog never opens over
     * them.
     */
    private void showSelectChatDialog() {
        hideKeyboard();
        hideGiftPanel();
        dismissKeyboardPanel();
        SelectChatDF pre = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        // A dialog that is already showing is left alone, so double taps never stack two.
        if (pre != null && pre.isShowing()) {
            return;
        }
        SelectChatDF selectChatDialogFragment = SelectChatDF.newInstance(roomViewModel, roomViewModel.getRoomUserList(), pageIndex, true);
        selectChatDialogFragment.setCallback((ChatEventListener) this);
        selectChatDialogFragment.show2(getChildFragmentManager());
    }

    /**
     * Newest messages are at position 0. At the top (first visible 0, or -1 for an empty list) the
     * badge is cleared and the list scrolls to 0. Below the top, each insert raises unreadCount,
     * so three inserts show a badge of 3. An in-place change of item 0 only refreshes it and does
     * not count as unread.
     */
    protected void updatePublicMessages(PublicMessageAdapter publicMessageAdapter) {
        if (publicMessageAdapter == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) messageRecyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        TextView view = noticeView;
        List<Chat> publicChats = roomViewModel.getPublicChatList();
        // Reads the first entry's isItemChanged to decide between a change and an insert. An empty
        // list counts as an insert.
        boolean hasUpdatedData = publicChats.size() > 0 && publicChats.get(0).isItemChanged();
        if (firstPosition == 0 || firstPosition == -1) { //当前位置在第一条
            unreadCount = 0;
            view.setVisibility(View.GONE);
            if (hasUpdatedData) { //若是数据更新则刷新
                publicMessageAdapter.notifyItemChanged(0);
            } else {
                publicMessageAdapter.notifyItemInserted(0);
            }
            messageRecyclerView.scrollToPosition(0); //滚动到最新消息
        } else {
            if (hasUpdatedData) {
                publicMessageAdapter.notifyItemChanged(0);
            } else {
                unreadCount++;
                publicMessageAdapter.notifyItemInserted(0);
                view.setText(AppHolder.getInstance().getString(R.string.num, unreadCount));
                // The unread badge stays hidden while a top popup is active, meaning currentPanelMode
                // is not -1.
                view.setVisibility(TopPopupFragment.currentPanelMode != -1 ? View.GONE : View.VISIBLE);
            }
        }

    }

    /**
     * Smooth-scrolls to 0 when the first visible position is under 100, say 40. From farther down,
     * say 250, it jumps at once.
     */
    private void jumpToFirstMessage() {
        RecyclerView recyclerView = messageRecyclerView;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        noticeView.setVisibility(View.GONE);
        if (firstPosition < 100) {
            recyclerView.smoothScrollToPosition(0); //平滑滚动到最新消息
        } else {
            recyclerView.scrollToPosition(0); //直接跳到最新消息
        }
        unreadCount = 0;
    }

    private void showGuardFansDialog() {
        RoomFansGroupGuardDF.createInstance().show2(getChildFragmentManager());
    }

    private void showGuardSeatDialog() {
        // Returns when there is no view model or the fragment is not attached. isAdded must be
        // true to use its fragment managers.
        if (roomViewModel == null || !isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        int anchorIdx = roomViewModel.getWatchAnchorId();
        bundle.putInt("useridx", anchorIdx);
        RoomUser roomUser = roomViewModel.findRoomUserById(anchorIdx);
        // An anchor missing from the room list sends an empty photo string.
        bundle.putString("user_head", roomUser == null ? "" : roomUser.getPhoto());
        bundle.putBoolean("room_is_live", roomViewModel.isLive());
        bundle.putInt("room_id", roomViewModel.getAnchor().getRoomId());
        bundle.putInt("room_guard_star_id", guardUserIdx);
        bundle.putParcelableArrayList("room_user_list",roomViewModel.getRoomUserList());

        GuardSeatDialogFragment dialogFragment = GuardSeatDialogFragment.newInstance(bundle);
        dialogFragment.setCallback((ChatEventListener) this);
        dialogFragment.setPicChangeListener(this::sendChatMessage);
        // Shown on the parent fragment manager, unlike most dialogs here, which use the child
        // manager.
        dialogFragment.show2(getParentFragmentManager());
    }

    /**
     * Puts the new picture URL from the seat dialog into the guard avatar view.
     */
    private void sendChatMessage(String url) {
        anchorAvatar.setImage(url);
    }

    /**
     * A live anchor cannot leave their own room, so only viewers switch. The open input bar is
     * closed before entering the new user's room.
     */
    public void switchRoomUser(RoomUser roomUser) {
        if (roomViewModel.isLive()){
            ToastUtils.showToast(R.string.live_no_skip);
        } else {
        actVisibleLiveData.postValue(false);
        if (messageLayout != null && messageLayout.getVisibility() == View.VISIBLE) {
            messageLayout.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }
        enterRoomUser(roomUser);
        resetLayout();
      }
    }

    /**
     * A null model stands for the list's chat entry and opens the select-chat dialog before the
     * fast-click guard. A real user opens their card.
     */
    public void onUserItemClick(ViewGroup parent, View view, RoomUser model, int position) {
        if (model == null) {
            showSelectChatDialog();
            return;
        }
        if (ClickUtil.isFastClick()) return;
        hideKeyboard();
        showUserCard(model.getIdx());
        MobclickAgent.onEvent(getActivity(), "room_userList_click");
    }

    protected void onChatItemClick(int position) {
        // The position is used directly as an index into the public chat list, so it must be in
        // range.
        Chat chat = roomViewModel.getPublicChatList().get(position);
        if (chat.getType() == 288) { //守护列表
            showGuardFansDialog();
            return;
        }
        if (chat.getType() == 281) { //抢红包
            BaseSocket.getInstance().getRedPackageResult(chat.getRedPacketIndex());
            return;
        }
        if(chat.getType() == 294){ //红包活动
            return;
        }
        if(chat.getType() == 292){
            if(redPacketBagController!=null){
                redPacketBagController.onRedPacketMessage(chat.getRedPacketMessage());
            }
            return;
        }
        if(chat.getType() == 295){
            if(redPacketBagController!=null){
               redPacketBagController.openLuckyBagWeb();
            }
            return;
        }
        // Type 296 with notice flag 1 follows the anchor. There is no return, so the sender lookup
        // below runs afterwards.
        if(chat.getType() == 296) {
            if (chat.getNoticeFlag() == 1) {
                followAnchor();
            }
        }
        if (chat.getType() == 274) {//跳转到房间,链接
            String linkUrl = chat.getLinkUrl();
            int roomId = chat.getRoomId();
            // A link URL takes precedence over a room id. A room id of 0 with no link does
            // nothing.
            if (!TextUtils.isEmpty(linkUrl)) {
                WebUtils.openUrl(getContext(),linkUrl);
            } else if(roomId!=0){
                if(roomViewModel.isLive()){
                    ToastUtils.showToast(R.string.live_no_skip);
                } else {
                    // Moving is offered only for another room. The dialog's callback posts the
                    // room change.
                    if(roomId != roomViewModel.getAnchor().getRoomId()){
                        String msg = getString(R.string.transport_msg, chat.getNickname());
                        showDialog(msg, (dialog, which) -> changeRoomFromChat(roomId, chat, dialog, which));
                    } else {
                        ToastUtils.showToast(R.string.live_already_in);
                    }
                }
            }
            return;
        }
        // A sender idx of 0 marks a line with no user, so nothing happens.
        if (chat.getFromUserIdx() == 0) return;
        RoomUser roomUser = roomViewModel.findRoomUserById(chat.getFromUserIdx());
        if (roomUser == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        // A hidden bottom bar means the text input is open, so the tap @-mentions the sender and
        // keeps them as currentUser. With the bar visible, the sender's card opens instead.
        if (bottomButtonLayout.getVisibility() == View.GONE) {
            if (audioRecordButton!=null) audioRecordButton.setVisibility(View.GONE);
            if (atEditText != null) {
                AtEditText input = atEditText;
                input.setVisibility(View.VISIBLE);
                input.setText("");
                input.requestFocus();
                input.at(roomUser);
            }
            currentUser = roomUser;
        } else {
            showUserCard(roomUser.getIdx());
        }
    }

    /**
     * Only the positive button acts. It builds an Anchor from the chat's room, server and user ids
     * and posts EventChangeRoom on the default EventBus.
     */
    private static void changeRoomFromChat(int roomId, Chat chat, DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomId);
            anchor.setServerId(chat.getServerId());
            anchor.setUserIdx(chat.getUserIdx());
            EventBus.getDefault().post(new EventChangeRoom(anchor));
            break;
        }
    }

    @Override
    public void showDialog(String msg, DialogInterface.OnClickListener listener) {
        // Shows a confirmation titled with R.string.transport, passing 0 as the third argument and
        // the go label as the fourth.
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(R.string.transport, msg,
                0, R.string.transport_go);
        dialogFragment.setListener(listener);
        // Uses the activity's fragment manager, so the dialog is not tied to this fragment's
        // children.
        dialogFragment.show2(getActivity().getSupportFragmentManager());
    }

    /**
     * Follows the watched anchor with flag 1. The subscription is added to the fragment's
     * disposables and delivered on the main thread by RxLife. On success the main dialog is told
     * to refresh only for an anchor with star level above 0 whom the user now follows.
     */
    protected void followAnchor() {
        addDisposables(LiveApi.setFollowing(roomViewModel.getWatchAnchorId(), 1).to(RxLife.toMain(this)).subscribe(followCode -> {
            RoomUser mAnchor = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            int starLevel = mAnchor != null ? mAnchor.getStarLevel() : 0;
            if (getMainDialogFragment() != null && starLevel > 0 && FansManager.getInstance().containsFan(roomViewModel.getWatchAnchorId())) {
                getMainDialogFragment().onFollowChanged();
            }
        }, TopLayerClickFragment::onFollowError));
    }

    /** The follow request's error, for TopLayerClickErrorHandler. */
    static boolean handleError(Throwable throwable) {
        return onFollowError(throwable);
    }

    /**
     * Shows the follow-failure toast and always returns false.
     */
    private static boolean onFollowError(Throwable throwable) {
        ToastUtils.showToast(R.string.followedError);
        return false;
    }

    /**
     * Switches the watched anchor. The socket call gets the old anchor id first, and only then
     * does setWatchAnchorId store the new one, so swapping these two lines would report the wrong
     * previous anchor.
     */
    public void enterRoomUser(RoomUser roomUser) {
        // Empties the shared room-user list before the new room fills it.
        RoomUserListManager.getInstance().getRoomUsers().clear();
        LiveBroadcastFragment fragment = (LiveBroadcastFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.playAnchor(roomUser);
        }
        BaseSocket.getInstance().showEnterLiveRoom(roomViewModel.getWatchAnchorId(), roomUser.getIdx());
        roomViewModel.setWatchAnchorId(roomUser.getIdx());
        roomViewModel.setChangeMicPhoneType(true);
        playerHead.setImage(roomUser.getPhoto());
        // A live anchor's header shows the go-live text instead of a nickname.
        nicknameView.setText(roomViewModel.isLive() ? getString(R.string.go_live) : roomUser.getNickname());
        catFoodView.setText(getString(R.string.room_cash, TextFormat.formatCountWithActivity(getActivity(), roomUser.getCashCount())));
        updateManagerIcon(roomUser.getIdx());
        // The visit count returned by getCount2 starts again for the new user.
        visitCount = 0;
        if (chatInputController != null) {
            chatInputController.refreshHint();
        }
        refreshAnchorInfo();
        if (getMainDialogFragment() != null) getMainDialogFragment().refreshRoomInfo();
        if (mountsEnterView != null) {
            mountsEnterView.stopAnim(roomUser.getIdx(), true);
        }
        // Red-packet lines from the old room are deleted, and the list refreshes only if at least
        // one was removed.
        if(roomViewModel.deletRedPacketChat()>0){
            updatePublicMessages(messageAdapter);
        }
        redPacketBagController.hideRedPacket();
        // Keeps the screen on only for a user whose pwd is 1.
        setKeepScreenOn(roomUser.getPwd() == 1);
        if (getMainDialogFragment() != null) {
            getMainDialogFragment().onRoomRestored();
        }
    }

    /**
     * Builds the claim payload from the firework's position, sender idx and the current room id,
     * encrypts it, and sends the bytes with the firework index. A null encryption result sends
     * nothing. The animation starts without waiting for a reply.
     */
    private void sendFireworkReward(Firework firework) {
        if (firework == null) return;
        String _Data;
        _Data = String.format(Locale.ENGLISH, "P:%dU:%dR:%dYOUR_SIGN_SALT", firework.getPos(), firework.getFromIdx(), AppHolder.getInstance().getCurrentAnchor().getRoomId());
        _Data = CryptoUtils.encrypt(_Data);
        if (_Data == null) return;
        // getBytes() with no argument uses the platform's default charset.
        BaseSocket.getInstance().getFireworkReward(firework.getIndex(), _Data.getBytes());
        playFireworkAnimation();

    }

    /**
     * Moves the coin from its layout spot toward the gift button, 7 dp right of its left edge and
     * 3 dp below the bottom container's top. Each axis runs 100 ms and repeats 11 times, 12 runs
     * or about 1.2 s in all, after which the coin and box are hidden.
     */
    public void playFireworkAnimation() {
        if (fireworkBox == null) return;
        View view = rootView;
        ImageView iv_box = fireworkBox.findViewById(R.id.iv_firework_box);
        // The box image must hold an AnimationDrawable, or this cast fails.
        final AnimationDrawable animationDrawable = (AnimationDrawable) iv_box.getDrawable();
        animationDrawable.start();
        ImageView iv_gift = view.findViewById(R.id.iv_gift);
        final View iv_Coin = view.findViewById(R.id.iv_firework_coin);
        iv_Coin.setVisibility(View.VISIBLE);

        float X = iv_Coin.getLeft(), Y = iv_Coin.getTop();
        float toX = iv_gift.getLeft() + DeviceUtil2.dpToPx(7), toY = bottomContainer.getTop() + DeviceUtil2.dpToPx(3);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv_Coin, "TranslationX", 0, toX - X).setDuration(100);
        animatorX.setRepeatMode(ValueAnimator.RESTART);
        animatorX.setRepeatCount(11);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_Coin, "TranslationY", 0, toY - Y).setDuration(100);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        animatorY.setRepeatCount(11);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                animationDrawable.setVisible(true, true);
                iv_Coin.setVisibility(View.GONE);
                fireworkBox.setVisibility(View.GONE);
            }
        });
    }


    /**
     * A tap first closes the gift panel or the keyboard panel and stops there. Otherwise it closes
     * any open input or sticker editor and still sends a like.
     */
    private void onPlayAreaClick() {
        if (hideGiftPanel()) {
            return;
        }
        if (dismissKeyboardPanel()) {
            return;
        }
        if (messageLayout != null && messageLayout.getVisibility() == View.VISIBLE) {
            messageLayout.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
        if (stickerEditLayout != null && stickerEditLayout.getVisibility() == View.VISIBLE){
            stickerEditLayout.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
        sendLike();

    }

    /**
     * Viewers only. For example, the first tap sets likeCount to 1, starts the 5 s timer and sends
     * 1 right away. If four more taps follow within 5 s, onFinish sends the whole count of 5 and
     * resets the batch.
     */
    private void sendLike() {
        if (!AppHolder.getInstance().isLive()) {
            favorLayout.addHeart();
            likeCount++;
            if (likeTimer == null) {
                // likes collected within 5 seconds are sent together when the timer ends
                likeTimer = new CountDownTimer(5000, 5000) {
                    @Override
                    public void onFinish() {
                        BaseSocket.getInstance().like(roomViewModel.getWatchAnchorId(), likeCount);
                        likeCount = 0;
                        likeTimer = null;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                likeTimer.start();
            }
            if (likeCount == 1) {
                BaseSocket.getInstance().like(roomViewModel.getWatchAnchorId(), likeCount);
            }
        }
    }

    /**
     * Asks the server whether this user may link mic. Status 1 is required. The ROOM_PK config
     * data is then parsed as the cash threshold. With data "10000", an anchor cash of 12000 opens
     * the PK dialog and 8000 shows a toast naming 10000. A missing config or anchor does nothing.
     */
    private void checkPkPermission() {
        LiveApi.checkRoomExist(User.get().getIdx()).to(RxLife.toMain(this)).subscribe(checkRoom -> {
            if (checkRoom.getLianMaiStatus() == 1) {
                RoomUser mAnchor = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
                BaseConfig baseConfig = AppConfigManager.getInstance().getBaseConfig(SwitchId.ROOM_PK);
                if (baseConfig != null && mAnchor != null) {
                    // Long.parseLong throws when the config data is not a whole number.
                    long needC = Long.parseLong(baseConfig.getData());
                    if (mAnchor.getCashCount() >= needC) {
                        String tag = PkFollowAnchorDialogFragment.class.getSimpleName();
                        // A PK dialog already attached is not opened again.
                        if (getChildFragmentManager().findFragmentByTag(tag) != null) return;
                        PkFollowAnchorDialogFragment.newInstance().show2(getChildFragmentManager());
                    } else {
                        ToastUtils.showToast(getString(R.string.no_pk_permission, TextFormat.formatCountWithActivity(getActivity(), needC)));
                    }
                }
            } else {
                ToastUtils.showToast(getString(R.string.no_lianmai_permission));
            }
        }, this::onGuardListError);
    }

    /**
     * Every failure of the room check shows the link-mic permission toast.
     */
    private void onGuardListError(Throwable throwable) {
        ToastUtils.showToast(getString(R.string.no_lianmai_permission));
    }

    /**
     * Stops the heart animation and cancels the pending like timer, so no like batch is sent after
     * destruction. It also empties the shared guard cache.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favorLayout != null) {
            favorLayout.stopAnim();
        }
        if (likeTimer != null) {
            likeTimer.cancel();
            likeTimer = null;
        }
        GuardCacheManager.getInstance().clear();
    }

    @Override
    public RoomUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Reports the inherited pageIndex as the state.
     */
    @Override
    public int getState() {
        return pageIndex;
    }

    @Override
    public int getCount2() {
        return visitCount;
    }

    private void initPlaceholder() {
    }

    /**
     * Ignores every event type and payload.
     */
    @Override
    public void onEvent2(int type, Object data) {

    }

    /**
     * A countdown that adds a heart to favorLayout on each tick and does nothing on finish.
     * favorLayout must be set before it starts.
     */
    @SuppressWarnings("SameParameterValue")
    protected class LikeCountDownTimer extends CountDownTimer {

        public LikeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            favorLayout.addHeart();
        }

        @Override
        public void onFinish() {

        }

    }

}
