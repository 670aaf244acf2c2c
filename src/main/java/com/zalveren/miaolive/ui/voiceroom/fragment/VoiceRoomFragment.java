/*
 * Runs the voice chat room screen: it reacts to taps on the room's controls, to EventBus events
 * and, above all, to numbered room messages that arrive through onEvent2 and are routed by one
 * switch into RoomViewModel updates and view changes. Seat and microphone state, the gift panel
 * and its receiver held by RoomUserListManager, chat routing, admin roles, voice games and a
 * firework sequence all meet here. They share fields such as micOpen, currentFirework and the
 * lazily inflated ViewStub views. The view model comes from the hosting activity in onCreate, so
 * observers and message handlers work on the same room data. onDestroyView ends the stay by
 * telling the socket to leave the room and clearing the shared holders.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.CryptoUtils;
import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.TaskActionListener;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.EmojiManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.MountCacheManager;
import com.zalveren.miaolive.manager.OnlineUserManager;
import com.zalveren.miaolive.manager.PropGiftManager;
import com.zalveren.miaolive.manager.RoomUserListManager;
import com.zalveren.miaolive.manager.VipBarrageManager;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.prop.PropGift;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.chat.EnterEffectController;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.RoomCardDF;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.VoiceMoreDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebBottomDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDrawDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxVM;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.fragment.roomGame.VoiceGameDF;
import com.zalveren.miaolive.ui.fragment.roomGame.VoiceGameListDF;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.listener.MultiplayerCallback;
import com.zalveren.miaolive.ui.multiplayervideo.VideoSeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.UpMicType;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAdminInvite;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;
import com.zalveren.miaolive.util.SoundPlayer;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.RoomVisibility;
import com.zalveren.miaolive.util.ViewUtils;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;
import com.zalveren.struct.ByteField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseMainRoomFragment, which supplies the shared views and controllers used throughout
 * (giftPanel, galleryController, publicMessageController, privateChatController, fireworkView and
 * others); this class wires them to the room's messages and clicks.
 */
public class VoiceRoomFragment extends BaseMainRoomFragment {

    /**
     * Set only after a gift is sent from the panel, from the sender's quick-send view; until then
     * onGiftSelected skips the quick gift display.
     */
    private QuickSendGift quickSendGift;
    /**
     * Holds four hide flags for the VIP seat dialog. EventHideState events update single flags,
     * and a tap on the online VIP entry rebuilds all four from the user's invisible value before
     * the dialog opens.
     */
    private final RoomHideInfo roomHideInfo = new RoomHideInfo();
    private BlindBoxVM blindBoxVm;
    /**
     * The prompt shown when another member's game is already running. It is dismissed when the
     * user drops to DOWN or when message 31032 arrives, and the isAdded check guards both
     * dismissals.
     */
    private AlertDialogFragment alertDialog;
    /**
     * Created on enter result 3 and added once into soft_inputLayout through the parent fragment
     * manager; enter result 1 removes it while it is still added.
     */
    private VoicePwdFragment voicePwdFragment;
    private EnterEffectController enterEffectHelper;
    /**
     * Inflated the first time a firework box is shown and then reused. It moves to a new random
     * spot each time and is hidden after the coin animation or by messages 40004 and 40006.
     */
    private RelativeLayout fireworkBoxLayout;
    private LinearLayout watchRewardLayout;
    /**
     * Local view of whether this user's microphone is open. toggleMicMute flips it, DOWN resets it
     * to false and message 31004 loads it from the stream's audio flag. onClose and onPause2 act
     * only while it is true.
     */
    private boolean micOpen;
    /**
     * Set by messages 33 and 34 alongside the view model's keyboard flag.
     */
    private boolean keyboardOpen;
    /**
     * Viewer count from the view model's total live data; passed into the VIP seat dialog and
     * returned by getState.
     */
    private int totalNum;
    /**
     * Free barrage count reported by message 20902 type 1, returned by getCount2.
     */
    private int freeBarrageLeft;
    /**
     * Screen Y of the gift channel layout. It is read when the channel is ready and again 100 ms
     * after each gift selection, and handed to the SbLayout animation as its start.
     */
    private int giftChannelY;

    /**
     * Stores the user index under "uid". onCreate only checks that arguments exist before setting
     * up, so a fragment built any other way skips its view model setup.
     */
    public static VoiceRoomFragment newInstance(int useridx) {
        VoiceRoomFragment fragment = new VoiceRoomFragment();
        Bundle args = new Bundle();
        args.putInt("uid", useridx);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Setup runs only with arguments. The user list manager is put in mode 2 and the RoomViewModel
     * is taken from the activity's store, so every fragment of the same activity shares one
     * instance, and the enter effect controller is built on it. Later lifecycle methods use
     * viewModel without a null check, so this must run first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            RoomUserListManager.getInstance().setMode(2);
            viewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
            enterEffectHelper = new EnterEffectController(getActivity(), viewModel, this);
        } else {
            return;
        }
    }

    /**
     * Asks the view model for the follow state and starts loading blind box data as soon as the
     * view exists, before any room message arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel.getFollowState();

        blindBoxVm = getVM(BlindBoxVM.class);
        blindBoxVm.loadBlindBox();
    }

    /**
     * Updates one hide flag per event, chosen by index: 0 is self room, 1 self enter, 2 all room,
     * and any other index the all enter flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHideState event) {
        int state = event.getIndex();
        if (state == 0) {
            roomHideInfo.setSelfRoomState(event.isSelfRoomState());
        } else if (state == 1) {
            roomHideInfo.setSelfEnterState(event.isSelfEnterState());
        } else if (state == 2) {
            roomHideInfo.setAllRoomState(event.isAllRoomState());
        } else {
            roomHideInfo.setAllEnterState(event.isAllEnterState());
        }
    }

    /**
     * A blind box draw result from the bus opens BlindBoxDrawDF as a child of this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlindBoxDraw blindBoxDraw) {
        BlindBoxDrawDF.newInstance(blindBoxDraw).show(getChildFragmentManager());
    }

    /**
     * Shared click handler for the room's controls and the firework box. ClickUtil drops fast
     * repeated clicks before the switch, so one quick double tap opens at most one dialog.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.fl_guard_seat:
                showGuardSeatDialog();
                break;
            case R.id.iv_gift:
                showGiftPanel();
                break;
            case R.id.tv_voice_game:
                // Games are open only to members sitting on a seat, judged by finding this user
                // among the view model's anchors.
                if (isSelfOnMic()) {
                    enterVoiceGame(false);
                } else {
                    ToastUtils.showToast(R.string.voice_game_user_need_up_mic);
                }
                break;
            case R.id.iv_voice_more:
                MobclickAgent.onEvent(getActivity(), "room_share_click");
                VoiceMoreDialogFragment dialogFragment = VoiceMoreDialogFragment.newInstance();
                dialogFragment.show(getChildFragmentManager());
                // The listener is attached after show; both actions reach this fragment's own
                // share dialog or game web view.
                dialogFragment.setListener(new VoiceMoreDialogFragment.VoiceMoreListener() {
                    @Override
                    public void onShare() {
                        shareDialog = new ShareBottomDialogFragment(7,
                                viewModel.getRoomId());
                        showShareDialog(shareDialog);
                    }

                    @Override
                    public void onPlayGame() {
                        showMiaoGame();
                    }
                });
                break;
            case R.id.iv_game_person:
                showMiaoGame();
                break;
            case R.id.iv_fans_group:
                JoinFansGroupDF.createForJoin().show(getChildFragmentManager());
                break;
            case R.id.iv_private_talk:
                privateChatController.hideUserPopup();
                openPrivateChat();
                break;
            case R.id.iv_public_talk:
                onPublicChatClick();
                break;
            case R.id.iv_close:
                // Leaving while seated gives up the seat, so the user is asked first; others leave
                // at once. The activity null checks cover a tap that lands after detach.
                if (isSelfOnMic()) {
                    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("你确定要退出房间吗？退出房间将失去麦位", "确定", "取消");
                    dialog.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onNegative() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getChildFragmentManager());
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.tv_follow:
                MobclickAgent.onEvent(getActivity(), "room_headFollow_click");
                viewModel.followChatRoom();
                break;
            case R.id.ll_chat_top:
                // The rank page gets the current user and room as query parameters. Dismissing it
                // posts a TakeEvent on the bus, and its reset callback opens the gift panel.
                String url = UrlConfig.getLiveUrl(UrlConfig.ROOM_TOP_RANK) + "?useridx=" + User.get().getIdx() + "&roomid=" + viewModel.getRoomId();
                WebBottomDialogFragment webDialog = WebBottomDialogFragment.newInstance(url, 3);
                webDialog.show(getChildFragmentManager());
                webDialog.setCallback(new MultiplayerCallback() {
                    @Override
                    public void onDispose() {
                        EventBus.getDefault().post(new TakeEvent());
                    }

                    @Override
                    public void onReset() {
                        showGiftPanel();
                    }
                });
                break;
            case R.id.ll_room_public:
                // isAdded guards getParentFragmentManager, which throws while the fragment is
                // detached.
                if (isAdded()) {
                    VoiceRoomNoticeDF.newInstance().show(getParentFragmentManager());
                }
                break;
            case R.id.rl_play:
                // Tapping the play area closes the input, the gift panel and the game web view in
                // one go, the same steps refreshPanels runs.
                restorePublicInput();
                hideGiftPanelIfShowing();
                hideGameWebView();
                break;
            case R.id.rl_anchor_info:
                showAnchorInfo();
                break;
            case R.id.iv_my_task:
                showRoomTask();
                break;
            case R.id.iv_player_head:
                // Managers for whom isManagerVoiceNoSuper holds go to the room settings screen
                // with a MyVoiceRoom built from the view model; its last value is 3 for a
                // five-seat voice room and 2 otherwise. Everyone else gets the host's user card in
                // five-seat rooms, or the room card, whose admin entries open that admin's card.
                if (User.get().isManagerVoiceNoSuper()) {
                    MyVoiceRoom myVoiceRoom = new MyVoiceRoom(User.get().getLed(), viewModel.getRoomName(),
                            viewModel.getRoomPic(), viewModel.getRoomId(), viewModel.getServerId(), User.get().getIdx(),
                            viewModel.isRoomVoiceFive() ? 3 : 2);
                    Intent intent = new Intent(getActivity(), VoiceRoomSettingActivity.class);
                    intent.putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", myVoiceRoom);
                    startActivity(intent);
                } else {
                    hideGiftPanelIfShowing();
                    hideGameWebView();
                    if (viewModel.isRoomVoiceFive()) {
                        UserCardDF.newInstance(viewModel, viewModel.getWatchAnchorId(), false, viewModel.getRoomUserList()).show2(getChildFragmentManager());
                    } else {
                        RoomCardDF roomCardDF = RoomCardDF.create();
                        roomCardDF.setItemClickListener(bean -> showAdminCard(bean));
                        roomCardDF.show(getChildFragmentManager());
                    }
                }
                break;
            case R.id.up_list_num:
                // The up-mic dialog is created once and kept in upMicDialog, so repeated taps show
                // the same instance.
                if (upMicDialog == null) {
                    upMicDialog = UpMicManagerVoiceDialog.newInstance();
                }
                upMicDialog.show(getChildFragmentManager());
                break;
            case R.id.unread_message:
                publicMessageController.scrollToBottom();
                break;
            case R.id.iv_up_room:
                RoomUser selfUser = viewModel.findAnchorById(User.get().getIdx());
                // Three outcomes. A user for whom isUpMicUser holds gets the up-mic dialog. A user
                // not found among the anchors posts a TakeEvent and stops. A seated user sends the
                // down-mic request.
                if (viewModel.isUpMicUser(User.get().getIdx())) {

                    if (upMicDialog == null) {
                        upMicDialog = UpMicManagerVoiceDialog.newInstance();
                    }
                    upMicDialog.show(getChildFragmentManager());
                } else {
                    if (selfUser == null) {
                        EventBus.getDefault().post(new TakeEvent());
                        return;
                    }
                    sendDownMic();
                }
                break;
            case R.id.voice_btn:
                // The mic toggle first needs the record audio permission; the permission result is
                // what flips the microphone.
                requestRecordPermission();
                break;
            case R.id.rl_firework_box:
                // currentFirework is set by message 40003; sendFireworkReward returns at once
                // while it is still null.
                sendFireworkReward(currentFirework);
                break;
            case R.id.soft_inputLayout:
                restorePublicInput();
                break;
            case R.id.ll_online_vip:
                RoomUser user = viewModel.findRoomUserById(User.get().getIdx());
                if (user != null) {
                    // The invisible value is split by RoomVisibility's bit checks into the four
                    // hide flags before the dialog is built. The dialog therefore starts from the
                    // user's value in the room list, not from flags left by earlier EventHideState
                    // events.
                    int invisibleValue = user.getInvisible();
                    boolean b0 = RoomVisibility.isBit0Set(invisibleValue);
                    boolean b1 = RoomVisibility.isBit1Set(invisibleValue);
                    boolean b3 = RoomVisibility.isBit3Set(invisibleValue);
                    boolean b2 = RoomVisibility.isBit2Set(invisibleValue);
                    roomHideInfo.setAllEnterState(b0);
                    roomHideInfo.setAllRoomState(b1);
                    roomHideInfo.setSelfEnterState(b3);
                    roomHideInfo.setSelfRoomState(b2);
                    // The dialog receives the room and VIP user lists, the cached mounts, the room
                    // id, the hide flags, the user and totalNum in one bundle. Nothing opens when
                    // this user is not in the room list.
                    Bundle bundle = new Bundle();
                    ArrayList<RoomUser> users = viewModel.getRoomUserList();
                    bundle.putParcelableArrayList("room_user_list", users);
                    bundle.putParcelableArrayList("room_vip_user_list", viewModel.getVipRoomUserList());
                    bundle.putSerializable("mount_list", MountCacheManager.getInstance().getProps());
                    bundle.putInt("room_id", viewModel.getRoomId());
                    bundle.putSerializable("event_hide_state", roomHideInfo);
                    bundle.putParcelable("room_user", user);
                    bundle.putInt("totalNum", totalNum);
                    VipSeatDialogFragment vipDialogFragment = VipSeatDialogFragment.newInstance(bundle);
                    vipDialogFragment.setListener(this);
                    vipDialogFragment.show(getChildFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The host's card goes through onTick2, so it refreshes the gift receiver instead while the
     * panel is showing.
     */
    private void showAnchorInfo() {
        onTick2(viewModel.getWatchAnchorId());
    }

    /**
     * A seat was tapped and RoomUserListManager now holds its user: the gift panel takes that
     * user as receiver, or the user's card opens.
     */
    public void refreshRoomInfo() {
        ArrayList<RoomUser> users = RoomUserListManager.getInstance().getCurrentUsers();
        if (!users.isEmpty() && users.get(0) != null) {
            onTick2(users.get(0).getIdx());
        }
    }

    /**
     * Runs only on enter result 1, after the join flags are set in AppHolder.
     */
    private void onEnterRoomSuccess() {
        setupFollowState();
        refreshUpButton();
        showVoiceGuide();
    }

    /**
     * Opens the chosen admin's card through onTick2.
     */
    private void showAdminCard(ChatRoomFollowInfo.RoomAdminBean bean) {
        onTick2(bean.getUseridx());
    }

    /**
     * The guard seat dialog learns whether the current user is the host by comparing the watched
     * anchor id with the user's own index. Its picture callback updates the guard seat head image.
     * Nothing happens while viewModel is null or the fragment is detached.
     */
    private void showGuardSeatDialog() {
        if (viewModel != null && isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt("useridx", viewModel.getWatchAnchorId());
            bundle.putString("user_head", viewModel.getRoomPic());
            bundle.putBoolean("room_is_live", viewModel.getWatchAnchorId() == User.get().getIdx());
            bundle.putInt("room_id", viewModel.getAnchor().getRoomId());
            bundle.putInt("room_guard_star_id", guardUserIdx);
            ArrayList<RoomUser> users = viewModel.getRoomUserList();
            bundle.putParcelableArrayList("room_user_list", users);

            GuardSeatDialogFragment guardSeatDialogFragment = GuardSeatDialogFragment.newInstance(bundle);
            guardSeatDialogFragment.setCallback(this);
            guardSeatDialogFragment.setPicChangeListener(url -> setGuardSeatImage(url));
            guardSeatDialogFragment.show(getParentFragmentManager());
        }
    }

    private void setGuardSeatImage(String avatar) {
        guardUserHead.setImage(avatar);
    }

    /**
     * Claims the reward of the firework whose box was tapped. The text is built from position,
     * sender and the current anchor's room id, passed through CryptoUtils.encrypt, and sent with
     * the firework index as bytes from getBytes, which uses the platform default charset.
     */
    private void sendFireworkReward(Firework firework) {
        if (firework == null) {
            return;
        }
        // signed payload: position, sender and room id followed by the signing salt
        String content = String.format(Locale.ENGLISH, "P:%dU:%dR:%d<SIGN_SALT>",
                firework.getPos(), firework.getFromIdx(), AppHolder.getInstance()
                        .getCurrentAnchor().getRoomId());
        // A null result from encrypt ends the claim before anything is sent or animated.
        content = CryptoUtils.encrypt(content);
        if (content == null) {
            return;
        }
        // The coin animation starts right after the send, without waiting for any reply.
        BaseSocket.getInstance().getFireworkReward(firework.getIndex(), content.getBytes());
        playFireworkCoinAnim();
    }

    /**
     * Tourists get the bind prompt instead. The game URL comes from the GAME_MIAO_FUN switch, and
     * when that is not valid text nothing opens.
     */
    private void showMiaoGame() {
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(getActivity());
            return;
        }
        String url = AppConfigManager.getInstance().getSwitchValue(SwitchId.GAME_MIAO_FUN);
        if (!CommonUtils.isValidText(url)) {
            return;
        }

        // User index, socket token and room id are added to the URL as query parameters.
        url = RxHttpFactory.createGetRequest(url)
                .addParam("userIdx", User.get().getIdx())
                .addParam("token", BaseSocket.getInstance().getToken())
                .addParam("roomid", viewModel.getRoomId())
                .build();

        // The ViewStub is inflated on the first open only; later opens reuse gameWebView.
        if (gameWebView == null) {
            ViewStub stub = rootView.findViewById(R.id.vs_miao_game);
            gameWebView = (MiaoGameWebView) stub.inflate();
        }
        // A destroyed web view reloads the full URL; a live one only animates back in for this
        // room.
        if (gameWebView.isDestoryed()) {
            gameWebView.show(url, requireActivity(), viewModel.getRoomId());
        } else {
            gameWebView.showAnimator(viewModel.getRoomId());
        }
    }

    /**
     * Acts only while this user sits on a seat. The flipped micOpen drives the icon and is posted
     * to the mute live data as its opposite. A switch audio request then goes out with the seat
     * index and user id. Its status comes from the user's audio flag in the seat list (1 on, 0
     * off), not from micOpen.
     */
    private void toggleMicMute() {
        RoomUser user = viewModel.findAnchorById(User.get().getIdx());
        if (user != null) {
            micOpen = !micOpen;
            updateMicIcon(micOpen);
            viewModel.getMuteLiveData().postValue(!micOpen);
            VideoChatSwitchAudio audio = new VideoChatSwitchAudio();
            audio.setStatus(user.isAudioOn() ? 1 : 0);
            audio.setIndex(user.getnIndex());
            audio.setUserid(user.getIdx());
            viewModel.getEnableRemoteUserMicVoice().postValue(audio);
        }
    }

    /**
     * Open shows the open icon; closed shows the closed icon.
     */
    private void updateMicIcon(boolean on) {
        voiceButton.setImageResource(on ? R.drawable.icon_voice_open_btn : R.drawable.icon_voice_close_btn);
    }

    /**
     * Closes the input, the gift panel and the game web view, the same steps as a tap on the play
     * area.
     */
    public void refreshPanels() {
        restorePublicInput();
        hideGiftPanelIfShowing();
        hideGameWebView();
    }

    /**
     * A null dialog is ignored.
     */
    private void showShareDialog(ShareBottomDialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }
        dialogFragment.show(getChildFragmentManager());
    }

    /**
     * The task dialog is added with commitAllowingStateLoss, so opening it after state is saved
     * does not throw. Its resume action refreshes the daily task icon.
     */
    private void showRoomTask() {
        RoomTaskDialogFragment fragment = new RoomTaskDialogFragment();
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.add(fragment, RoomTaskDialogFragment.class.getSimpleName());
        beginTransaction.commitAllowingStateLoss();
        fragment.setTaskListener(new TaskActionListener() {
            @Override
            public void onResumeAction() {
                resetAutoAction(null);
            }
        });
    }

    /**
     * Taps on the top user gallery go to onUserItemClick.
     */
    @Override
    protected void initEvents() {
        galleryController.setOnItemClickListener((group, view, item, position) -> onUserItemClick(group, view, item, position));
    }

    /**
     * A null item opens the host's card and returns before the fast click check, so host taps are
     * not throttled here. Real users pass ClickUtil, open their card, and only then is the
     * analytics event sent.
     */
    private void onUserItemClick(ViewGroup group, View clickView, Object data, int position) {
        RoomUser roomUser = (RoomUser) data;
        if (roomUser == null) {
            showAnchorInfo();
            return;
        }
        if (ClickUtil.isFastClick()) {
            return;
        }
        onTick2(roomUser.getIdx());

        MobclickAgent.onEvent(getActivity(), "room_userList_click");
    }

    /**
     * Toggles the panel: a visible panel is hidden, otherwise it opens. Before opening, when the
     * receiver type is 0 and the view model has no up-mic user, the current user is set as
     * receiver so the panel has someone to send to. The game web view is always hidden first and
     * the bottom margin set with 4.
     */
    protected void showGiftPanel() {
        hideGameWebView();
        updateBottomMargin(4);
        if (giftPanel.getVisibility() == View.VISIBLE) {
            hideGiftPanelIfShowing();
        } else {
            if (RoomUserListManager.getInstance().getType() == 0
                    && !viewModel.isHavaUpMic()) {
                RoomUser user = viewModel.findRoomUserById(User.get().getIdx());
                if (null != user) {
                    RoomUserListManager.getInstance().setTypeTwoUser(user);
                }
            }
            giftPanel.show();
            viewModel.setGiftPanelShow(true);
            giftPanel.updateSendUser();

            // Only a selected gift with id 1500 shows blindBoxButton, matching onGiftRemoved.
            if (giftPanel.selectCurrentGift() != null && giftPanel.selectCurrentGift().getGiftId() == 1500
                    && null != blindBoxButton) {
                blindBoxButton.show();
            }
        }
    }

    /**
     * Loads the gift panel's data.
     */
    @Override
    protected void initPresenter() {
        giftPanel.initData();
    }

    /**
     * Observers bound to the view lifecycle stop with the view; the up-mic list observer is bound
     * to the fragment itself instead.
     */
    @Override
    protected void initObservers() {
        VideoSeatManager.getInstance().getSeats().observe(getViewLifecycleOwner(), this::onSeatsChanged);
        viewModel.getmTotalNum().observe(getViewLifecycleOwner(), this::updateViewerCount);
        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), this::onFollowChanged);
        viewModel.getUserIsInPhoneList().observe(getViewLifecycleOwner(), this::updateUpMicIcon);

        viewModel.getUpMicList().observe(this, this::updateUpMicList);
        viewModel.getVoiceNoticeLiveData().observe(getViewLifecycleOwner(), this::showNotice);
    }

    /**
     * Runs on every seat list change. noUpMicInVideoSeat stays true only when every seat has user
     * idx 0, which includes an empty list: seats with idx 0 and 0 give true, seats with 0 and 123
     * give false. With receiver type 0 or 1, no up-mic user and no seated users, the current user
     * becomes the panel's receiver.
     */
    private void onSeatsChanged(List<VideoChatSeatInfo> videoChatSeatInfos) {
        if (giftPanel == null) return;

        boolean noUpMicInVideoSeat = true;
        for (VideoChatSeatInfo videoChatSeatInfo : videoChatSeatInfos) {
            if (videoChatSeatInfo.getUser().getIdx() != 0) {
                noUpMicInVideoSeat = false;
            }
        }
        boolean needUpdateGiftPanelUser = (RoomUserListManager.getInstance().getType() == 0
                || RoomUserListManager.getInstance().getType() == 1)
                && !viewModel.isHavaUpMic()
                && noUpMicInVideoSeat;
        if (needUpdateGiftPanelUser) {
            RoomUser user = viewModel.findRoomUserById(User.get().getIdx());
            if (null != user) {
                RoomUserListManager.getInstance().setTypeTwoUser(user);
            }
            giftPanel.updateSendUser();
        }

        // The full seat list always reaches the panel as its anchor list, whether or not the
        // receiver changed.
        giftPanel.setAnchorList(videoChatSeatInfos);
    }


    /**
     * Also feeds totalNum, so getState and the VIP dialog see the last count; the shown text goes
     * through TextFormat.formatCount.
     */
    private void updateViewerCount(Integer num) {
        totalNum = num;
        followCountView.setText(getString(R.string.room_people, TextFormat.formatCount(getActivity(), (long) num)));
    }

    /**
     * UP and WAIT only swap the up-room icon. DOWN also hides the mic button, resets micOpen and
     * its icon, and closes the running game prompt, since openVoiceGame turns away users who hold
     * no seat.
     */
    private void updateUpMicIcon(UpMicType state) {
        switch (state) {
            case UP:
                upRoomView.setImageResource(R.drawable.iv_down_room);
                break;
            case DOWN:
                upRoomView.setImageResource(R.drawable.iv_up_room);
                voiceButton.setVisibility(View.GONE);
                micOpen = false;
                updateMicIcon(false);
                if (alertDialog != null && alertDialog.isAdded()) {
                    alertDialog.dismiss();
                }
                break;
            case WAIT:
                upRoomView.setImageResource(R.drawable.iv_wait_room);
                break;

        }
    }

    /**
     * When this user appears in the up-mic list but holds no seat yet, the state becomes WAIT.
     * Room managers also see the list length, "0" for an empty or null list.
     */
    private void updateUpMicList(List<RoomUser> list) {
        if (!CommonUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                RoomUser user = list.get(i);
                if (user.getIdx() == User.get().getIdx()) {
                    if (!isSelfOnMic()) {
                        viewModel.getUserIsInPhoneList().setValue(UpMicType.WAIT);
                    }
                }
            }
        }
        if (User.get().isManagerVoice()) {
            upListNumView.setText(CommonUtils.isListEmpty(list) ? "0" : list.size() + "");
        }
    }

    /**
     * The notice becomes a chat of type 289 whose content joins title and text with "<br>": title
     * "Rules" and notice "Be kind" give "Rules<br>Be kind". It reaches the chat list through
     * addChatMessage.
     */
    private void showNotice(VoiceRoomNotice notice) {
        if (notice != null) {
            Chat chat = new Chat();
            chat.setType(289);
            chat.setContent(notice.getTitle() + "<br>" + notice.getNotice());
            addChatMessage(chat);
        }
    }

    /**
     * Seated means present in the view model's anchor list.
     */
    private boolean isSelfOnMic() {
        return viewModel.findAnchorById(User.get().getIdx()) != null;
    }

    /**
     * Shared entry for opening someone's card. While the gift panel is showing and the index is a
     * room user, the panel only refreshes its receiver. Otherwise a new user card opens, unless
     * one is already showing. A showing panel with an unknown index falls through to the card
     * branch.
     */
    @Override
    public void onTick2(int idx) {
        RoomUser user = viewModel.findRoomUserById(idx);
        if (giftPanel != null && giftPanel.isShowing() && null != user) {
            giftPanel.updateSendUser();
        } else if (!(userCardDF != null && userCardDF.isShowing())) {
            userCardDF = UserCardDF.newInstance(viewModel, idx, false, viewModel.getRoomUserList());
            userCardDF.setListener(this);
            userCardDF.show2(getChildFragmentManager());
        }
    }

    /**
     * Shown through the activity's fragment manager, not this fragment's children; nothing shows
     * once detached.
     */
    @Override
    public void showDialog(String content, DialogInterface.OnClickListener onClickListener) {
        if (getActivity() != null) {
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.transport, content, 0, R.string.transport_go);
            dialog.setClickListener(onClickListener);
            dialog.show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Only a chat that addChat reports as added triggers the list refresh through onEvent2 case 5.
     */
    public void addChatMessage(Chat chat) {
        if (viewModel.addChat(chat)) {
            onEvent2(5, chat);
        }
    }

    /**
     * The message object is not read; the controller is told a chat was added and redraws from the
     * view model's data.
     */
    private void refreshMessageList(Object data) {
        if (publicMessageController != null) {
            publicMessageController.notifyChatAdded();
        }
    }

    /**
     * Plays the box's frame animation, then moves the coin from its layout position toward the
     * gift button: the target is 7 dp right of the gift icon's left edge and 3 dp below the top of
     * the bottom button row. Nothing runs when the box was never inflated.
     */
    private void playFireworkCoinAnim() {
        if (fireworkBoxLayout == null) {
            return;
        }

        View rootView = this.rootView;

        ImageView fireworkBox = fireworkBoxLayout.findViewById(R.id.iv_firework_box);
        AnimationDrawable fireworkBoxIcon = (AnimationDrawable) fireworkBox.getDrawable();
        fireworkBoxIcon.start();

        ImageView giftIcon = rootView.findViewById(R.id.iv_gift);
        View giftView = rootView.findViewById(R.id.iv_firework_coin);
        giftView.setVisibility(View.VISIBLE);
        float startX = giftView.getLeft();
        float endX = giftIcon.getLeft() + DeviceUtil2.dpToPx(7);
        float startY = giftView.getTop();
        float endY = bottomButtonLayout.getTop() + DeviceUtil2.dpToPx(3);

        // Both translations last 100 ms and repeat 11 times with RESTART, so the coin jumps back
        // and flies again twelve times, about 1200 ms in all, with X and Y in step.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(giftView, "TranslationX",
                0f, endX - startX);
        translationX.setDuration(100);
        translationX.setRepeatMode(ValueAnimator.RESTART);
        translationX.setRepeatCount(11);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(giftView, "TranslationY",
                0f, endY - startY);
        translationY.setDuration(100);
        translationY.setRepeatMode(ValueAnimator.RESTART);
        translationY.setRepeatCount(11);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY);
        animatorSet.start();
        // The listener is added after start. On end the coin and box are hidden and the box
        // drawable is set visible with a restart from its first frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fireworkBoxIcon.setVisible(true, true);
                giftView.setVisibility(View.GONE);
                fireworkBoxLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * findViewById finds the stub only until it is inflated, because inflation replaces it in the
     * layout; later calls skip inflation and reuse sbLayout.
     */
    private void showSbLayout() {
        ViewStub sbLayoutStub = rootView.findViewById(R.id.vs_sb_layout);
        if (sbLayoutStub != null) {
            sbLayout = (SbLayout) sbLayoutStub.inflate();
        }

        if (sbLayout == null) return;
        sbLayout.startSbAnim(giftChannelY);
    }

    /**
     * The watched index is not passed on; openPrivateChat runs as it does from the private talk
     * button.
     */
    public void showPrivateChat(int watchIdx) {
        openPrivateChat();
    }

    public void openUserCenter(int userIdx) {
        getActivity().startActivity(UserCenterActivity.getIntent(getActivity(), userIdx));
    }

    /**
     * Sets the user as gift receiver, then calls showGiftPanel, which hides the panel instead if
     * it is already visible. The user card is closed last.
     */
    public void sendGiftTo(RoomUser roomUser) {
        if (privateChatController != null) {
            privateChatController.hideUserPopup();
        }
        RoomUserListManager.getInstance().setTypeTwoUser(roomUser);
        showGiftPanel();
        dismissUserCard();
    }

    /**
     * The watched index is not used; the user goes to showUserCard with 0 and the card is closed.
     */
    public void privateChatTo(RoomUser roomUser, int watchAnchorIdx) {
        privateChatController.hideUserPopup();
        showUserCard(roomUser, 0);
        dismissUserCard();
    }

    /**
     * Swaps the bottom buttons for the text input, marks talk input in the view model and inserts
     * an @ mention for the user.
     */
    public void talkTo(RoomUser roomUser) {
        if (privateChatController != null) {
            privateChatController.hideUserPopup();
        }
        bottomButtonLayout.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);

        viewModel.setTalkInput(true);
        chatInputController.atUser(roomUser);
        dismissUserCard();
    }

    /**
     * A user who already left gets a toast. Otherwise a confirm dialog sends the kick request and
     * closes the user card only on OK.
     */
    @Override
    public void kickOut(RoomUser roomUser) {
        if (viewModel.findRoomUserById(roomUser.getIdx()) == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
        } else {
            if (getActivity() != null) {
                new AlertDialog.Builder(getActivity())
						.setMessage(getResources().getString(R.string.kick_out_confirm))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
                            dismissUserCard();
                        }).show();
            }
        }
    }

    /**
     * While seated with the mic open, posts mute true.
     */
    @Override
    public void onClose() {
        if (viewModel.findAnchorById(User.get().getIdx()) != null && micOpen) {
            viewModel.getMuteLiveData().postValue(true);
        }
    }

    /**
     * While seated with the mic open, posts mute false, the reverse of onClose.
     */
    @Override
    public void onPause2() {
        if (viewModel.findAnchorById(User.get().getIdx()) != null && micOpen) {
            viewModel.getMuteLiveData().postValue(false);
        }
    }

    /**
     * dismissAllowingStateLoss lets this run after state is saved; clearing the field lets onTick2
     * build a new card next time.
     */
    private void dismissUserCard() {
        if (userCardDF != null) {
            userCardDF.dismissAllowingStateLoss();
            userCardDF = null;
        }
    }

    /**
     * Opens the sender's card through onTick2, or tells the user the sender has left.
     */
    @Override
    public void showGiftSender(Gift gift) {
        if (gift == null) {
            return;
        }
        RoomUser user = viewModel.findRoomUserById(gift.getFromUserIdx());
        if (user == null) {
            ToastUtils.showToast(getString(R.string.user_leave));
        } else {
            onTick2(user.getIdx());
        }
    }

    /**
     * Shown once. The KvStore flag defaults to true and is written false before the dialog opens,
     * so later gifts skip it even if this dialog is dismissed at once.
     */
    @Override
    public void showFollowGiftTip(Gift gift) {
        if (gift == null) {
            return;
        }
        if (KvStore.getBoolean2("FollowGiftTipDF", true)) {
            KvStore.putBoolean2("FollowGiftTipDF", false);
            FollowGiftTipDF followGiftTipDF = FollowGiftTipDF.newInstance(gift);
            followGiftTipDF.setListener(this);
            followGiftTipDF.show(getChildFragmentManager());
        }
    }

    /**
     * Same one-time rule as the follow gift tip, under its own KvStore key.
     */
    @Override
    public void showInterceptGiftTip(Gift gift) {
        if (gift == null) {
            return;
        }
        if (KvStore.getBoolean2("InterceptGiftTipDF", true)) {
            KvStore.putBoolean2("InterceptGiftTipDF", false);
            InterceptGiftTipDF interceptGiftTipDF = InterceptGiftTipDF.newInstance(gift);
            interceptGiftTipDF.setListener(this);
            interceptGiftTipDF.show(getChildFragmentManager());
        }
    }

    /**
     * Records the channel and its screen Y, then starts the SbLayout animation from that Y.
     */
    @Override
    public void onGiftChannelReady(GiftChannelLayout giftChannel) {
        giftChannelLayout = giftChannel;
        giftChannelY = ViewUtils.getScreenY(giftChannel);

        showSbLayout();
    }

    /**
     * Reacts only to maps carrying Room.ShowGiftRain. The rain layout is inflated once, since the
     * stub leaves the layout afterward. The icon is read from the gift cache as <giftId>.png, so
     * gift id 42 gives .../gift/42.png.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, Object> eventMap) {
        if (eventMap.containsKey(Room.ShowGiftRain)) {
            ViewStub rainLayout = rootView.findViewById(R.id.vs_gift_rain);
            if (rainLayout != null) {
                giftRainLayout = (GiftRainLayout) rainLayout.inflate();
            }

            if (giftRainLayout == null) return;

            GiftRain giftRain = (GiftRain) eventMap.get(Room.ShowGiftRain);
            File dirPath = FileUtils.getCacheDir(getActivity(), "gift");
            if (giftRain != null) {
                String filePath = dirPath.getAbsolutePath() + File.separator + giftRain.getGiftId() + ".png";
                giftRainLayout.setGiftIcon(filePath);
                giftRainLayout.startRain();
            }
        }
    }


    /**
     * Stores the user as atUser, which getCurrentUser returns, and inserts the mention into the
     * input.
     */
    @Override
    public void onAtUserSelected(RoomUser roomUser) {
        final AtEditText editInput = rootView.findViewById(R.id.edit_input);
        if (editInput == null) {
            return;
        }
        atUser = roomUser;
        editInput.requestFocus();
        editInput.at(roomUser);
    }

    @Override
    public void onRoomUserSelected(RoomUser roomUser) {
        sendGiftTo(roomUser);
    }

    public void onPrivateChat(RoomUser item, int watchAnchorIdx) {
        privateChatController.hideUserPopup();
        privateChatTo(item, watchAnchorIdx);
    }

    public void onTalkTo(RoomUser roomUser) {
        talkTo(roomUser);
        atUser = roomUser;
    }

    @Override
    public void removeAtSymbol() {
        final AtEditText editInput = rootView.findViewById(R.id.edit_input);
        if (editInput == null) {
            return;
        }
        String text = Objects.requireNonNull(editInput.getText()).toString();
        String replace = text.replace("@", "");
        editInput.setText(replace);
    }

    @Override
    public void onUserActionSelected(RoomUser roomUser) {
        showUserMore(roomUser);
    }

    /**
     * Returns the user most recently chosen for an @ mention, or null before any.
     */
    @Override
    public RoomUser getCurrentUser() {
        return atUser;
    }

    /**
     * Returns the viewer count held in totalNum.
     */
    @Override
    public int getState() {
        return totalNum;
    }

    /**
     * Returns freeBarrageLeft from message 20902 type 1.
     */
    @Override
    public int getCount2() {
        return freeBarrageLeft;
    }

    /**
     * Confirm closes the gift panel and game web view before sending the down-mic request; cancel
     * only closes the dialog.
     */
    public void confirmDownMic() {
        ConfirmDialogFragment confirm = ConfirmDialogFragment.newInstance(getString(R.string.down_mic_confirm),
		        getString(R.string.ok), getString(R.string.cancel));
        confirm.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onPositive() {
                confirm.dismiss();
                hideGiftPanelIfShowing();
                hideGameWebView();
                sendDownMic();
            }

            @Override
            public void onNegative() {
                confirm.dismiss();
            }
        });
        confirm.show(getChildFragmentManager());
    }

    /**
     * Hides the panel, then after 240 ms opens or refreshes the card of the first current
     * receiver. RxLife.toMain delivers on the main thread and ties the timer to this fragment.
     */
    @Override
    public void onGiftShown() {
        hideGiftPanelIfShowing();
        io.reactivex.rxjava3.core.Observable.timer(240L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(aLong -> {
            ArrayList<RoomUser> users = RoomUserListManager.getInstance().getCurrentUsers();
            if (!users.isEmpty()) {
                RoomUser user = users.get(0);
                if (null != user) {
                    onTick2(user.getIdx());
                }
            }

        });
    }

    /**
     * Hides blindBoxButton while it is showing.
     */
    @Override
    public void onGiftCleared() {
        if (blindBoxButton.isShowing()) {
            blindBoxButton.hide();
        }
    }

    /**
     * Removing gift 1500 shows the button; removing any other gift hides it when it is showing.
     */
    @Override
    public void onGiftRemoved(Gift gift) {
        if (gift.getGiftId() == 1500) {
            if (null != blindBoxButton) {
                blindBoxButton.show();
            }
        } else {
            if (null != blindBoxButton && blindBoxButton.isShowing()) {
                blindBoxButton.hide();
            }
        }
    }


    /**
     * The cash text must be a decimal long such as "1200"; other text makes parseLong throw. The
     * panel gets the number and the sender the original text.
     */
    private void updateCash(String cash) {
        long cashValue = Long.parseLong(cash);
        if (giftPanel != null) {
            giftPanel.updateCash(cashValue);
        }

        if (giftSender != null) {
            giftSender.updateCoinCount(cash);
        }
    }


    /**
     * Entry effects are skipped for null users and for users whose level and invisible value
     * RoomVisibility marks hidden. The stub is inflated for the first shown entry, and the host id
     * falls back to 0 when no anchor is set.
     */
    private void showMountsEnter(RoomUser roomUser) {
        if (roomUser == null) {
            return;
        }
        boolean isInvisible = RoomVisibility.isBit1OrBit3Set(roomUser.getLevel(), roomUser.getInvisible());
        if (isInvisible) {
            return;
        }
        if (mountsEnterView == null) {
            ViewStub mountStub = rootView.findViewById(R.id.vs_mounts_enter);
            if (mountStub != null) {
                mountsEnterView = (ShowMountsEnterView) mountStub.inflate();
            }
        }
        int anchorId = viewModel.getAnchor() == null ? 0 : viewModel.getAnchor().getUserIdx();
        mountsEnterView.show(roomUser, anchorId);
    }


    /**
     * Central dispatcher for room messages keyed by number. Several branches call it again with
     * another code: 31009 re-enters as 3, and playFireworkEffect chains 40004 and 40005. Branches
     * that test the object's type return early when it does not match.
     */
    @Override
    public void onEvent2(int what, Object obj) {
        switch (what) {
            case 5:
                refreshMessageList(obj);
                break;
            case 7:
                privateChatController.receiveChat((Chat) obj);
                break;
            // 33 and 34 record the keyboard opening and closing, both here and in the view model.
            case 33:
                keyboardOpen = true;
                viewModel.setOpenKeyBoard(true);
                break;
            case 34:
                keyboardOpen = false;
                viewModel.setOpenKeyBoard(false);
                break;
            // Adds the user to the room list, then reuses the case 3 path for the gallery, entry
            // effect and VIP count.
            case 31009:
                viewModel.addRoomUser((RoomUser) obj);
                onEvent2(3, obj);
                break;
            // Posts the count to the view model's total, whose observer updates the viewer text
            // and totalNum.
            case 31010:
                viewModel.getmTotalNum().postValue((Integer) obj);
                break;
            case 11:
                if (!(obj instanceof Chat)) {
                    return;
                }
                // The chat's content is shown as the watch reward text.
                showWatchReward(((Chat) obj).getContent());
                break;
            case 13: {
                RoomUser fullEnterUser = (RoomUser) obj;
                ViewStub fullEnterStub = rootView.findViewById(R.id.vs_full_enter);
                enterEffectHelper.showFullEnter(fullEnterStub, fullEnterUser, publicMessageController);
                break;
            }
            case 15: {
                if (!(obj instanceof String)) {
                    return;
                }
                String str = (String) obj;
                ToastUtils.showToast(str);
                break;
            }
            case 3119:
                if (!(obj instanceof PropGift.PropModel)) {
                    return;
                }
                updateProp((PropGift.PropModel) obj);
                break;
            // Sets the user as gift receiver and toggles the gift panel.
            case 10001:
                RoomUserListManager.getInstance().setTypeTwoUser((RoomUser) obj);
                showGiftPanel();
                break;
            case 20007:
                handleChat((Chat) obj);
                break;
            case 20011:
                if (!(obj instanceof String)) {
                    return;
                }
                updateCash((String) obj);
                break;
            case 20014: {
                LuckyWin luckyWin = (LuckyWin) obj;
                giftControlLayout.addLuckyWin(luckyWin);
                break;
            }
            case 20039: {
                Barrage barrage = (Barrage) obj;
                // Barrages with a game id above zero or a game name are not shown through this
                // path.
                if (barrage != null
                        && (barrage.getGameId() > 0 || CommonUtils.isNotEmpty(barrage.getGameName()))) {
                    return;
                }
                barrageClickListener.showBarrage(barrage, publicMessageController);
                break;
            }
            case 20822: {
                GameMxMessage mxMessage = (GameMxMessage) obj;
                // The listener is set again with every message; clicking the message opens the
                // game web view.
                if (mxGameMsgView != null && mxMessage != null) {
                    mxGameMsgView.showMxGameMessage(mxMessage);
                    mxGameMsgView.setShowMxMsgListener(new ShowMxGameMsgView.ShowMxGameMsgListener() {
                        @Override
                        public void onMsgClicked() {
                            showMiaoGame();
                        }

                        @Override
                        public void onMsgHidden() {
                        }
                    });
                }
                break;
            }
            case 20902: {
                FreeShotBarrage freeShotBarrage = (FreeShotBarrage) obj;
                // Type 1 sets this room's free barrage count, type 2 the VIP free count, and any
                // other type the broadcast free count from its own field. The input hint is
                // refreshed after each.
                if (freeShotBarrage.getType() == 1) {
                    freeBarrageLeft = freeShotBarrage.getFSBLeft();
                } else if (freeShotBarrage.getType() == 2) {
                    VipBarrageManager.getInstance().setFreeShotLeft(freeShotBarrage.getFSBLeft());
                } else {
                    VipBarrageManager.getInstance().setBroadcastFreeShotLeft(freeShotBarrage.getBroadcastFsbLeft());
                }
                if (chatInputController != null) {
                    chatInputController.refreshHint();
                }
                break;
            }
            case 20910: {
                Emoji emoji = (Emoji) obj;
                showEmoji(emoji);
                break;
            }
            case 30000:
                updateShareRemind();
                break;
            case 31026: {
                int idx = (Integer) obj;
                // Only a user actually removed triggers the refresh. Case 3 with null redraws the
                // gallery and VIP count and skips the entry effect.
                if (viewModel.removeRoomUser(idx)) {
                    onEvent2(3, null);
                }
                break;
            }
            case 31005000:
                viewModel.initVoiceRoomUserList((List) obj);
                break;
            case 31009000:
                // This user's own entry is replayed after 300 ms through replayEvent instead of at
                // once; other users' entries go straight to the effect controller.
                if (obj instanceof RoomUser && ((RoomUser) obj).getIdx() == User.get().getIdx()) {
                    addDisposables(io.reactivex.rxjava3.core.Observable.timer(300L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this))
                            .subscribe(aLong -> replayEvent(obj, aLong)));
                    return;
                }
                enterEffectHelper.onUserEnter(obj);
                break;
            case 20700:
            case 31023000: {
                Gift gift = (Gift) obj;
                RoomUser giftFrom = viewModel.findRoomUserById(gift.getFromUserIdx());
                RoomUser giftTo = viewModel.findRoomUserById(gift.getToUserIdx());
                Anchor showAnchor = viewModel.getAnchor();
                // Both ends must be room users and an anchor must be set; otherwise the gift is
                // dropped without display.
                if (giftFrom == null || giftTo == null || showAnchor == null) {
                    break;
                }
                gift.setFromName(giftFrom.getNickname());
                gift.setFromLevel(giftFrom.getLevel());
                gift.setFromGrandLevel(giftFrom.getGrandLevel());
                gift.setHeadUrl(giftFrom.getPhoto());
                gift.setToName(giftTo.getNickname());
                gift.setPackageGift(true);
                // Sender name, levels and photo plus receiver name come from the room list, and
                // the gift is marked as a package gift. SVGA gifts are not added to the control
                // layout here.
                if (!gift.isSvgaGift()) {
                    giftControlLayout.addGift(gift);
                }
                break;
            }
            case 1073: {
                VoiceRoomNotice notice = (VoiceRoomNotice) obj;
                // Posted to the notice live data; the observer set in initObservers turns it into
                // a chat line.
                viewModel.getVoiceNoticeLiveData().postValue(notice);
                break;
            }
            case 1074: {
                VrRoomSetting setting = (VrRoomSetting) obj;
                // Only type 1 renames. The follow info is changed in place and posted again (null
                // stays null), and the view model keeps the new name.
                if (setting.getType() == 1) {
                    String roomName = setting.getRoomName();
                    ChatRoomFollowInfo followInfo = viewModel.getRoomFollowInfo().getValue();
                    if (followInfo != null) {
                        followInfo.setRoomName(roomName);
                    }
                    viewModel.getRoomFollowInfo().postValue(followInfo);
                    viewModel.setRoomName(roomName);
                }
                break;
            }
            case 1075:
                handleAdminOperate((VideoChatOperateAdmin) obj);
                break;
            case 20701: {
                if (!(obj instanceof UpdateProp)) {
                    return;
                }
                UpdateProp updateProp = (UpdateProp) obj;
                updatePropNum(updateProp);
                break;
            }
            case 20702:
                // Shows the prop reminder and sets PropGiftManager.updating, which updateProp
                // later reads to set the same reminder.
                setFollowBarVisible(true);
                PropGiftManager.updating = true;
                break;
            case 31003: {
                EnterRoomResult enterRoomResult = (EnterRoomResult) obj;
                // The room type is stored before the result is checked, for every outcome.
                viewModel.setRoomVoiceType(enterRoomResult.getRoomType());

                // 1 joins; 2 and 4 show the error and close the activity; 3 asks for the room
                // password once through VoicePwdFragment; any other value only shows the error.
                switch (enterRoomResult.getRet()) {
                    case 1:
                        AppHolder.getInstance().setChatRoom(true);
                        AppHolder.getInstance().setEnterRoom(true);
                        onEnterRoomSuccess();

                        // The password fragment from an earlier result 3 is removed once the join
                        // succeeds.
                        if (voicePwdFragment != null && voicePwdFragment.isAdded()) {
                            getParentFragmentManager().beginTransaction()
		                            .remove(voicePwdFragment)
                                    .commit();
                        }
                        break;
                    case 2:
                        ToastUtils.showToast(enterRoomResult.getSzError());
                        getActivity().finish();
                        break;
                    case 3:
                        // The null check keeps a repeated result 3 from adding a second password
                        // fragment.
                        if (voicePwdFragment == null) {
                            voicePwdFragment = VoicePwdFragment.newInstance();
                            getParentFragmentManager().beginTransaction()
		                            .add(R.id.soft_inputLayout, voicePwdFragment,
				                            VoicePwdFragment.class.getSimpleName())
		                            .commit();
                        }
                        break;
                    case 4:
                        ToastUtils.showToast(enterRoomResult.getSzError());
                        getActivity().finish();
                        break;
                    default:
                        ToastUtils.showToast(enterRoomResult.getSzError());
                        break;
                }
                // Runs after every enter result, including those that close the activity; the fans
                // group reply goes back through sendFansGroupJoin.
                addDisposables(LiveApi.queryFansGroup(User.get().getIdx(), viewModel.getRoomId())
                        .subscribe(bean -> {
                            sendFansGroupJoin(bean);
                        }));
                break;
            }
            case 31004: {
                VoiceStreamInfo voiceStreamInfo = (VoiceStreamInfo) obj;
                // If this user is in the stream's anchor list, the mic button shows, micOpen
                // follows the stream's audio flag and the state becomes UP; otherwise the button
                // hides. The up button is refreshed either way.
                RoomUser streamUser = findSelfInStream(voiceStreamInfo);
                if (streamUser != null) {
                    voiceButton.setVisibility(View.VISIBLE);
                    micOpen = streamUser.isAudioOn();
                    viewModel.getUserIsInPhoneList().setValue(UpMicType.UP);
                } else {
                    voiceButton.setVisibility(View.GONE);
                }
                refreshUpButton();
                break;
            }
            case 31005:
                // Refreshes the gallery and VIP count first, then continues into the case 3
                // handling with the same object.
                galleryController.setAdapterData(viewModel.getRoomUserList());
                onlineNumView.setText(getString(R.string.vip_online, viewModel.getVipRoomUserList().size()));
                // fall through: the user list handling below runs for this message as well
            case 3: {
                RoomUser enterUser = (RoomUser) obj;
                if (galleryController != null) {
                    // For this user's own entry the gallery refresh waits 300 ms; others refresh
                    // at once. The entry effect and VIP count run in both cases.
                    if (enterUser != null && enterUser.getIdx() == User.get().getIdx()) {
                        io.reactivex.rxjava3.core.Observable.timer(300L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this))
                                .subscribe(aLong -> refreshRoomUsers(aLong));
                    } else {
                        galleryController.setAdapterData(viewModel.getRoomUserList());
                    }
                }

                showMountsEnter(enterUser);
                if (viewModel.getVipRoomUserList() != null) {
                    onlineNumView.setText(getString(R.string.vip_online, viewModel.getVipRoomUserList().size()));
                }
                break;
            }
            case 31006:
                handleChat((Chat) obj);
                break;
            case 31017: {
                VoiceUpMic upMic = (VoiceUpMic) obj;
                // Only a request aimed at this user shows the mic button and sets UP.
                if (upMic.getToUseridx() == User.get().getIdx()) {
                    voiceButton.setVisibility(View.VISIBLE);
                    viewModel.getUserIsInPhoneList().setValue(UpMicType.UP);
                }
                break;
            }
            case 31018: {
                VoiceUpMic cancelUpMic = (VoiceUpMic) obj;
                // Only a cancel aimed at this user sets DOWN, which the state observer turns into
                // hiding the mic button and closing the game prompt.
                if (cancelUpMic.getToUseridx() == User.get().getIdx()) {
                    viewModel.getUserIsInPhoneList().setValue(UpMicType.DOWN);
                }
                break;
            }
            case 31019: {
                MrCancelUpPhone cancleUpMic = (MrCancelUpPhone) obj;
                // The view model records every cancel; only this user's own cancel resets the
                // up-room icon.
                viewModel.setCancleUpMicUser(cancleUpMic);

                if (User.get().getIdx() == cancleUpMic.getNUserIdx()) {
                    upRoomView.setImageResource(R.drawable.iv_up_room);
                }
                break;
            }
            case 31020: {
                List userList = (List) obj;
                viewModel.setUpMicList(userList);
                break;
            }
            case 31021: {
                RoomUser upMicUser = (RoomUser) obj;
                viewModel.setUpMicUser(upMicUser);
                break;
            }
            case 31022: {
                VoiceAdminInvite invite = (VoiceAdminInvite) obj;
                String fromName = CommonUtils.isNotEmpty(invite.getFromNickName()) ? invite.getFromNickName() : " ";
                String toName = CommonUtils.isNotEmpty(invite.getServerName()) ? invite.getServerName() : " ";
                // The role text depends on led: 90 picks one label and any other value the other.
                // Empty names are replaced with a space.
                String role = invite.getLed() == 90 ? "副室主" : "房间管理员";
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getResources().getString(R.string.voice_manager_invite,
                        fromName, toName, role), "同意", "拒绝");
                dialog.show(getChildFragmentManager());
                dialog.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        // Accept replies 1 and reject replies 0 through sendAdminInviteResult,
                        // then the dialog closes.
                        sendAdminInviteResult(invite, 1);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        sendAdminInviteResult(invite, 0);
                        dialog.dismiss();
                    }
                });
                break;
            }
            case 31023: {
                Gift receiveGift = (Gift) obj;
                // Passes the view model's roomType along with the gift.
                viewModel.addReceiveGift(receiveGift, viewModel.roomType);
                break;
            }
            case 31029:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case 31030: {
                VoiceGameInfo info = (VoiceGameInfo) obj;
                viewModel.setRunningGameByGameId(info);
                break;
            }
            case 31031: {
                VoiceGameInfo gameInfo = (VoiceGameInfo) obj;

                viewModel.setRunningGameByGameId(gameInfo);

                VoiceGameListDF gameListDF = (VoiceGameListDF) findParentFragmentByTag(VoiceGameListDF.class.getSimpleName());
                // While the game list is open, the user is taken into the game at once with
                // isFirstGame true.
                if (gameListDF != null  && gameListDF.isShowing()) {
                    enterVoiceGame(true);
                }
                break;
            }
            case 31032:
                // The game list opens only for a user who is in the game. The running game is
                // cleared for everyone, and the running game prompt is closed.
                if (viewModel.getUserIsInGame()) {
                    VoiceGameListDF.newInstance().show(getParentFragmentManager());
                }
                viewModel.setRoomRunningGame(null);

                if (alertDialog != null && alertDialog.isAdded()) {
                    alertDialog.dismiss();
                }
                break;
            case 40000:
                // While roomActivity.isTransfering is true, firework messages 40000 to 40003 are
                // ignored.
                if (roomActivity.isTransfering) {
                    return;
                }
                showFireworkTransfer((FireworkTransfer) obj);
                break;
            case 40001:
                if (roomActivity.isTransfering) {
                    return;
                }
                if (fireworkView != null) {
                    fireworkView.closeTransfer();
                }
                break;
            case 40002:
                if (roomActivity.isTransfering) {
                    return;
                }
                // Objects other than FireworkFirecracker end the message here; a matching one
                // starts the countdown.
                if (!(obj instanceof FireworkFirecracker)) {
                    return;
                }
                if (fireworkView != null) {
                    fireworkView.startCountDown((FireworkFirecracker) obj);
                }
                // fall through: the countdown message also closes the panels like 40003
            case 40003:
                if (roomActivity.isTransfering) {
                    return;
                }
                hideGiftPanelIfShowing();
                hideGameWebView();
                // Gift panel and game web view close even when the object is not a Firework,
                // including an object arriving from 40002.
                if (!(obj instanceof Firework)) {
                    return;
                }
                if (fireworkView == null) {
                    return;
                }
                // currentFirework is kept for the box tap that claims the reward.
                // playFireworkEffect then runs 40004 at once and 40005 when its sound ends.
                currentFirework = (Firework) obj;
                fireworkView.showFireworkDesc(currentFirework);
                playFireworkEffect(currentFirework);
                break;
            case 40004:
                if (fireworkView == null) {
                    return;
                }
                // Ends the countdown and hides any box left from an earlier firework.
                fireworkView.endCountDown();
                hideFireworkBox();
                break;
            case 40005:
                // The box is shown before the fireworkView check, so it appears even when that
                // view was never inflated.
                showFireworkBox();
                if (fireworkView == null) {
                    return;
                }
                fireworkView.closeFireworkDesc();
                break;
            case 40006:
                hideFireworkBox();
                break;
            default:
                break;
        }
    }

    /**
     * Replies with message 20918: own index, the group's anchor index, 1, the flag type and the
     * nickname in a ByteField of length 32.
     */
    private static void sendFansGroupJoin(FansGroupBean bean) throws Throwable {
        BaseSocket.getInstance().sendMsg(20918,
                User.get().getIdx(),
                bean.getAnchoridx(),
                1,
                bean.getFlagtype(),
                new ByteField(bean.getNickname(), 32));
    }

    /**
     * Timer callback; the Long tick is not used.
     */
    private void refreshRoomUsers(Long aLong) throws Throwable {
        galleryController.setAdapterData(viewModel.getRoomUserList());
    }

    /**
     * Timer callback that hands the saved entry to the effect controller; the tick is not used.
     */
    private void replayEvent(Object obj, Long aLong) throws Throwable {
        enterEffectHelper.onUserEnter(obj);
    }

    /**
     * The firework view is inflated on first use, with its click opening a card through onTick2. A
     * sender index of -1 adds no chat line; any other sender puts a chat built from the transfer
     * into the public list before the transfer opens.
     */
    private void showFireworkTransfer(FireworkTransfer fireworkTransfer) {
        if (fireworkView == null) {
            ViewStub fireworkViewStub = rootView.findViewById(R.id.vs_firework_view);
            if (fireworkViewStub != null) {
                fireworkView = (FireworkView) fireworkViewStub.inflate();
                fireworkView.setOnFireworkClickListener(this::onTick2);
            }
        }
        if (fireworkView == null) {
            return;
        }
        if (fireworkTransfer.getFromIdx() != -1) {
            Chat chat = new Chat(fireworkTransfer);
            if (viewModel.addChat(chat) && publicMessageController != null) {
                publicMessageController.notifyChatAdded();
            }
        }
        fireworkView.openTransfer(fireworkTransfer);
    }

    /**
     * Shows the firework picture, from the cached 10107.webp under big_gift when that file exists,
     * otherwise from the remote image path. Case 40004 runs right away and case 40005 when the
     * sound finishes, so the box appears only after the effect.
     */
    private void playFireworkEffect(Object object) {
        PhotoView photoView = rootView.findViewById(R.id.iv_firework_effect);
        photoView.setVisibility(View.VISIBLE);
        File dirFile = FileUtils.getCacheDir(getActivity(), "big_gift");
        File file = new File(dirFile, "10107.webp");
        String imageUrl;
        if (file.exists() && file.isFile()) {
            imageUrl = "file://" + file.getAbsolutePath();
        } else {
            imageUrl = UrlConfig.getImageUrl("/Gift/firework_anim.webp");
        }
        photoView.setImage(imageUrl);
        onEvent2(40004, object);
        SoundPlayer.play(getActivity(), false, R.raw.yanhua, () -> hideFireworkEffect(photoView));
    }

    /**
     * Hides the picture and runs case 40005, which shows the box and closes the firework
     * description.
     */
    private void hideFireworkEffect(PhotoView photoView) {
        photoView.setVisibility(View.GONE);
        onEvent2(40005, null);
    }

    /**
     * Places the box at a random spot: left margin in [0, screen width − 170 dp) and top in [100
     * dp, screen height − 280 dp). On a 1080 × 2400 screen at 3 px per dp, left falls in [0, 570)
     * px and top in [300, 1560) px.
     */
    private void showFireworkBox() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int top = DeviceUtil2.dpToPx(100);
        int bottom = DeviceUtil2.getScreenHeight(activity) - DeviceUtil2.dpToPx(280);
        int left = 0;
        int right = DeviceUtil2.getScreenWidth(activity) - DeviceUtil2.dpToPx(170);
        int marginLeft = (int) (Math.random() * (right - left)) + left;
        int marginTop = (int) (Math.random() * (bottom - top)) + top;

        View rootView = this.rootView;
        if (fireworkBoxLayout == null) {
            ViewStub vsFireworkBox = rootView
                    .findViewById(R.id.vs_firework_box);
            if (vsFireworkBox != null) {
                fireworkBoxLayout = (RelativeLayout) vsFireworkBox.inflate();
            }
        }

        if (fireworkBoxLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fireworkBoxLayout
                .getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        fireworkBoxLayout.setLayoutParams(layoutParams);
        fireworkBoxLayout.setVisibility(View.VISIBLE);
        // Taps on the box go to this fragment's onClick.
        fireworkBoxLayout.setOnClickListener(this);
        View giftView = rootView.findViewById(R.id.iv_firework_coin);
        layoutParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
        layoutParams.setMargins(marginLeft + DeviceUtil2.dpToPx(29),
                marginTop + DeviceUtil2.dpToPx(16), 0, 0);
        giftView.setLayoutParams(layoutParams);
        // The coin sits 29 dp right and 16 dp below the box's corner and stays INVISIBLE until the
        // claim animation makes it VISIBLE.
        giftView.setVisibility(View.INVISIBLE);
    }

    private void hideFireworkBox() {
        if (fireworkBoxLayout != null)
            fireworkBoxLayout.setVisibility(View.GONE);
    }

    /**
     * Stops the sound, clears the picture and hides it; called while the view is torn down.
     */
    private void clearFireworkEffect() {
        SoundPlayer.stop();
        PhotoView photoView = rootView.findViewById(R.id.iv_firework_effect);
        photoView.setImageDrawable(null);
        photoView.setVisibility(View.GONE);
    }

    /**
     * Adds the prop count through PropGiftManager, sets the reminder from its updating flag and
     * refreshes the panel's item.
     */
    private void updateProp(PropGift.PropModel propModel) {
        PropGiftManager.getInstance(getActivity()).addGiftCount(propModel);
        setFollowBarVisible(PropGiftManager.updating);
        if (giftPanel != null) {
            giftPanel.updatePropItem(propModel);
        }
    }

    protected void setFollowBarVisible(boolean visible) {
        propRemindView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends message 31022 back with both user ids, the two names in ByteFields of length 64, the
     * led and the result, 1 for accept and 0 for reject.
     */
    private void sendAdminInviteResult(VoiceAdminInvite invite, int result) {
        BaseSocket.getInstance().sendMsg(31022,
                invite.getFromUserid(),
                invite.getToUserid(),
                new ByteField(invite.getFromNickName(), 64),
                new ByteField(invite.getServerName(), 64),
                invite.getLed(),
                result);
    }

    /**
     * Builds the chat through EmojiManager with the sender looked up in the room, which may be
     * null; a null chat is not added.
     */
    public void showEmoji(Emoji emoji) {
        RoomUser roomUser = viewModel.findRoomUserById(emoji.getFromIdx());
        Chat chat = EmojiManager.getInstance().buildChat(emoji, roomUser);

        if (chat != null) {
            addChatMessage(chat);
        }
    }

    /**
     * Returns this user's entry in the stream's anchor list, or null for a null info, an empty
     * list or no match.
     */
    private RoomUser findSelfInStream(VoiceStreamInfo voiceStreamInfo) {
        if (voiceStreamInfo != null && CommonUtils.isListNotEmpty(voiceStreamInfo.anchorList)) {
            for (RoomUser roomUser : voiceStreamInfo.anchorList) {
                if (roomUser.getIdx() == User.get().getIdx()) {
                    return roomUser;
                }
            }
        }
        return null;
    }

    /**
     * The seat index comes from the view model; a negative index means the user holds no seat and
     * nothing is sent. The message carries the user's own index twice and then the seat index.
     */
    private void sendDownMic() {
        int index = viewModel.getIndexAnchor(User.get().getIdx());
        if (index >= 0) {
            BaseSocket.getInstance().sendMsg(31018,
                    User.get().getIdx(), User.get().getIdx(), index);
        }
    }

    /**
     * Applies a role change to the target's room list entry, to the signed-in user when that user
     * is the target, and to the target's seat entry. Without a view model the event is posted on
     * the bus and nothing else happens.
     */
    private void handleAdminOperate(VideoChatOperateAdmin chatOperateAdmin) {
        if (viewModel == null) {
            EventBus.getDefault().post(chatOperateAdmin);
            return;
        }
        RoomUser operateUser = viewModel.findRoomUserById(chatOperateAdmin.getToUserIDx());
        if (operateUser != null) {
            // The new level is the message's led when it grants management, else 0. An unchanged
            // level returns early, which also skips the seat update below.
            int led = chatOperateAdmin.isManager() ? chatOperateAdmin.getLed() : 0;
            if (operateUser.getLed() == led) {
                return;
            }

            operateUser.setLed(led);
            // This user is the target: the global user gets the new level. On removal the up-mic
            // user is cleared, a toast names the lost role by comparing led with 90, and the up
            // button is refreshed.
            if (operateUser.getIdx() == User.get().getIdx()) {
                User.get().setLed(chatOperateAdmin.isManager() ? chatOperateAdmin.getLed() : 0);
                if (chatOperateAdmin.isManager()) {
                    chatOperateAdmin.getLed();
                } else {
                    viewModel.clearUpMicUser();
                    ToastUtils.showToast(chatOperateAdmin.getLed() == 90
							? R.string.mutli_room_cancel_own : R.string.mutli_room_cancel_manager);
                }
                refreshUpButton();
            } else if (User.get().getIdx() == chatOperateAdmin.getFromUserIDx()) {
                RoomUser roomUser = viewModel.findRoomUserById(chatOperateAdmin.getToUserIDx());
                if (roomUser != null) {
                    String tip = "";
                    if (chatOperateAdmin.getLed() == 90) {
                        if (!chatOperateAdmin.isManager()) {
                            tip = AppHolder.getInstance().getString(R.string.mutli_cancel_own, roomUser.getNickname());
                            ToastUtils.showToast(tip);
                        }
                    } else if (chatOperateAdmin.getLed() == 50 && !chatOperateAdmin.isManager()) {
                        tip = AppHolder.getInstance().getString(R.string.mutli_cancel_manager, roomUser.getNickname());
                        ToastUtils.showToast(tip);
                    }
                } else {
                    if (!chatOperateAdmin.isManager()) {
                        ToastUtils.showToast(R.string.mutli_cancel_ok);
                    }
                }
            }
        }

        // The seat entry gets 50 or 90 only when op is 1 with that led; any other combination sets
        // 0, so op 1 with led 90 gives 90 and op 0 with led 90 gives 0.
        RoomUser roomAnchor = viewModel.findAnchorById(chatOperateAdmin.getToUserIDx());
        if (roomAnchor != null) {
            int led = 0;
            if (chatOperateAdmin.getOp() == 1 && chatOperateAdmin.getLed() == 50) {
                led = 50;
            }
            if (chatOperateAdmin.getOp() == 1 && chatOperateAdmin.getLed() == 90) {
                led = 90;
            }

            roomAnchor.setLed(led);
        }
    }

    /**
     * Updates the stored count through PropGiftManager and the panel's prop number.
     */
    private void updatePropNum(UpdateProp updateProp) {
        PropGiftManager.getInstance(getActivity()).updateGiftCount(updateProp);
        if (giftPanel != null) {
            giftPanel.updatePropNum(updateProp);
        }
    }

    /**
     * Routes incoming chats: type 273 goes to the private chat controller, type 278 to the watch
     * reward, and all others to the public list. Type 272 is first filled with the sender's room
     * details and dropped when the sender is not in the room.
     */
    private void handleChat(Chat chat) {
        int chatType = chat.getType();
        User user = User.get();
        if (chatType == 273) {
            // Type 273 chats from users that OnlineUserManager holds are dropped.
            if (OnlineUserManager.getInstance().containsUser(chat.getFromUserIdx())) {
                return;
            }
            // A sender index of 0 gets the system name and is addressed to this user.
            if (chat.getFromUserIdx() == 0) {
                chat.setFromUserName(getString(R.string.system_name));
                chat.setToUserIdx(user.getIdx());
            }
            onEvent2(7, chat);
            return;
        }
        if (chatType == 272) {
            RoomUser roomUser = viewModel.findRoomUserById(chat.getFromUserIdx());
            if (roomUser == null) {
                return;
            }
            chat.setFromUserName(roomUser.getNickname());
            chat.setFromLevel(roomUser.getLevel());
            chat.setFromGrandLevel(roomUser.getGrandLevel());
            chat.setPotential(roomUser.getPotential());
            chat.setStarLevel(roomUser.getStarLevel());
            chat.setGuardLevel(roomUser.getGuardlevel());
        }
        if (chatType == 278) {
            onEvent2(11, chat);
        } else {
            addChatMessage(chat);
        }
    }


    /**
     * Shows the text in the reward layout and hides it after 10 000 ms. The stub is inflated on
     * the first call only; later calls reuse watchRewardLayout.
     */
    private void showWatchReward(String content) {
        ViewStub viewStub = rootView.findViewById(R.id.vs_room_watch_reward);
        if (viewStub != null) {
            watchRewardLayout = (LinearLayout) viewStub.inflate();
        }
        if (watchRewardLayout == null) {
            return;
        }

        watchRewardLayout.setVisibility(View.VISIBLE);
        TextView textView = watchRewardLayout.findViewById(R.id.tv_reward);
        textView.setText(content);

        io.reactivex.rxjava3.core.Observable.timer(10000L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(this::hideWatchReward);
    }

    /**
     * Timer callback; the tick value is not used.
     */
    private void hideWatchReward(Long aLong) throws Throwable {
        watchRewardLayout.setVisibility(View.GONE);
    }

    public void onExtraAction() {
    }

    public void onKeyboardStateChanged(boolean visible) {
    }

    /**
     * Tourists get the bind prompt, users for whom shouldShowBindDialog holds get the phone
     * binding dialog, and the rest go to recharge: a separate screen when ChannelUtil.isMoreInLive
     * is true, a bottom dialog otherwise.
     */
    @Override
    public void onGiftHidden() {
        if (User.get().isTourist()) {
            showBindDialog();
        } else {
            if (shouldShowBindDialog()) {
                BindingPhoneDialogFragment bindingPhoneDialogFragment = new BindingPhoneDialogFragment();
                bindingPhoneDialogFragment.show(getChildFragmentManager());
            } else {
                if (ChannelUtil.isMoreInLive()) {
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                } else {
                    WebRechargeDialogFragment dialogFragment = WebRechargeDialogFragment.newInstance(getActivity());
                    dialogFragment.show(getChildFragmentManager());
                }
            }
        }
    }

    /**
     * Sends the gift to the current receivers through sendQuickGift.
     */
    @Override
    public void onGiftSent(Gift gift) {
        sendQuickGift(gift);
    }

    public void showUserMore(RoomUser roomUser) {
    }


    /**
     * Shows the quick gift once a quick-send view exists, and rereads the channel's screen Y 100
     * ms later.
     */
    @Override
    public void onGiftSelected(Gift gift) {
        if (quickSendGift != null) quickSendGift.showQuickGift(gift);

        if (giftChannelLayout != null) {
            giftChannelLayout.postDelayed(() -> refreshGiftChannel(), 100);
        }
    }

    private void refreshGiftChannel() {
        giftChannelY = ViewUtils.getScreenY(giftChannelLayout);
    }

    /**
     * Copies the current receivers into a new list for the sender. With no receivers nothing is
     * sent and quickSendGift keeps its value; otherwise the gift goes out with 0 as the first
     * argument.
     */
    private void sendQuickGift(Gift gift) {
        ArrayList<RoomUser> receivers = new ArrayList<>();
        receivers.addAll(RoomUserListManager.getInstance().getCurrentUsers());
        if (!receivers.isEmpty()) {
            giftSender.sendGiftFromPanel(0, gift, receivers, giftPanel);
            quickSendGift = giftSender.getQuickSendGift();
        }
    }

    /**
     * After the base teardown, stops the mount effect and task animation, clears the firework
     * effect and leaves the room.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mountsEnterView != null) {
            mountsEnterView.destroy();
            mountsEnterView.removeAllViews();
        }
        if (dailyTaskAnimator != null) {
            dailyTaskAnimator.stopTaskAnimation();
        }
        clearFireworkEffect();
        exitRoomCleanup();
    }

    /**
     * Tells the socket to leave with exitRoom(2), clears the room flags, the view model's room
     * data and the current anchor, then releases the seat manager.
     */
    private void exitRoomCleanup() {
        BaseSocket.getInstance().exitRoom(2);
        AppHolder.getInstance().setChatRoom(false);
        viewModel.clearRoomData();
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);
        VideoSeatManager.getInstance().release();
    }

    /**
     * The result argument is not used; only the task icon is refreshed.
     */
    private void resetAutoAction(String result) {
        dailyTaskAnimator.refreshTaskIcon();
    }

    /**
     * Any change in follow data refreshes the gift panel's follow state and the private chat
     * popup.
     */
    private void onFollowChanged(Set<FansManager.FanPair> followSet) {
        if (giftPanel != null) {
            giftPanel.followNotify();
        }
        if (privateChatController != null) {
            privateChatController.refreshUserPopup();
        }
    }

    /**
     * Requests RECORD_AUDIO through PermissionX with a reason dialog and a settings dialog; only a
     * full grant toggles the mic, and any denial shows a toast.
     */
    public void requestRecordPermission() {
        PermissionX.init(this)
                .permissions("android.permission.RECORD_AUDIO")
                .onExplainRequestReason(this::showPermissionRationale)
                .onForwardToSettings(this::showPermissionSettings)
                .request(this::onPermissionResult);
    }

    private void showPermissionRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.permission_audio_record),
                getString(R.string.ok), getString(R.string.cancel));
    }

    private void showPermissionSettings(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_setting),
                getString(R.string.ok), getString(R.string.cancel));
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            toggleMicMute();
        } else {
            ToastUtils.showToast(R.string.no_permission);
        }
    }

    /**
     * hasRunningGame holds when the room runs a game this user neither plays nor hosts. The game
     * list then opens under a non-cancelable prompt naming the host (null when the host has left)
     * and the game. Otherwise a user in the game, or a call from message 31031 with isFirstGame
     * true, goes straight in, and everyone else sees the game list.
     */
    private void enterVoiceGame(boolean isFirstGame) {
        boolean hasRunningGame = viewModel.getRoomRunningGame() != null
                && !viewModel.getUserIsInGame()
                && viewModel.getRoomRunningGame().getAnchorIdx() != User.get().getIdx();

        if (hasRunningGame) {
            VoiceGameListDF.newInstance().show(getParentFragmentManager());

            RoomUser user = viewModel.findRoomUserById(viewModel.getRoomRunningGame().getAnchorIdx());
            alertDialog = AlertDialogFragment.newInstance(getString(R.string.voice_room_has_room_tip,
                    user != null ? user.getNickname() : null, viewModel.getRoomRunningGame().getName()));
            alertDialog.setCancelable(false);
            alertDialog.setClickListener((dialog, which) -> onRunningGameChoice(dialog, which));
            alertDialog.show(getParentFragmentManager());

        } else {
            if (viewModel.getUserIsInGame() || isFirstGame) {
                openVoiceGame();
            } else {
                VoiceGameListDF.newInstance().show(getParentFragmentManager());
            }
        }
    }

    /**
     * The positive button joins the game; any other button closes the game list.
     */
    private void onRunningGameChoice(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            openVoiceGame();
        } else {
            dismissGameList();
        }
    }

    /**
     * Users without a seat get a toast and any open game dialog is closed. A user in the game
     * reuses the existing dialog, showing its window again when it is already added; otherwise any
     * old dialog is closed and a new one shown. The game list is closed in every case.
     */
    private void openVoiceGame() {
        VoiceGameDF gameDF = (VoiceGameDF) findChildFragmentByTag(VoiceGameDF.class.getSimpleName());
        if (!isSelfOnMic()) {
            ToastUtils.showToast(R.string.voice_game_user_need_up_mic);
            if (gameDF != null) {
                gameDF.dismiss();
            }
        } else {
            if (viewModel.getUserIsInGame()) {
                if (null == gameDF) gameDF = VoiceGameDF.newInstance();
                if (gameDF.isAdded() && gameDF.getDialog() != null) {
                    gameDF.getDialog().show();
                } else {
                    gameDF.show(getChildFragmentManager());
                }
            } else {
                if (gameDF != null) {
                    gameDF.dismiss();
                }

                VoiceGameDF.newInstance().show(getChildFragmentManager());
            }
        }
        dismissGameList();
    }

    /**
     * Finds the game list by its class name tag in the parent fragment manager and closes it when
     * present.
     */
    private void dismissGameList() {
        VoiceGameListDF gameListDF = (VoiceGameListDF) findParentFragmentByTag(VoiceGameListDF.class.getSimpleName());
        if (gameListDF != null) {
            gameListDF.dismiss();
        }
    }

}
