/*
 * Builds and drives the overlay that sits on top of a live room's stream: the header, the public
 * chat, the user gallery, the gift channel, the lottery banner, stickers and the full-screen
 * effects. Most room traffic arrives through onEvent2 as an action id plus a payload. That method
 * returns until showGuardMessage has run, then dispatches by id to handlers that update views, the
 * shared RoomViewModel lists and singleton managers such as LotteryManager, PropGiftManager,
 * VipBarrageManager and GuardCacheManager. The @Subscribe methods take the other events on the
 * main thread, after onCreate registers this fragment. Views behind ViewStubs are inflated on
 * first use and reused after that. onAnchorSwitch clears the per-room state when the watched
 * anchor changes, and onDetach and onDestroy cancel timers, animations and posted callbacks.
 */
package com.zalveren.miaolive.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.NetworkUtils;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GuardCacheManager;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.manager.PropGiftManager;
import com.zalveren.miaolive.manager.ResourceCacheManager;
import com.zalveren.miaolive.manager.RoomDataManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.manager.VipBarrageManager;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.BlessingBagInfo;
import com.zalveren.miaolive.model.BlessingBagResult;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.GuardChargeMessage;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.Like;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkTimeOut;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.PkVoiceState;
import com.zalveren.miaolive.model.PotentialInfo;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomInvisible;
import com.zalveren.miaolive.model.RoomNotice;
import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.WinBigPrize;
import com.zalveren.miaolive.model.event.ChatFollowEvent;
import com.zalveren.miaolive.model.event.EnterRoom39;
import com.zalveren.miaolive.model.event.EventFollowAnchor;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.event.MxGameEvent;
import com.zalveren.miaolive.model.mytask.Accomplish;
import com.zalveren.miaolive.model.prop.PropGift;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.chat.EnterEffectController;
import com.zalveren.miaolive.ui.chat.GalleryController;
import com.zalveren.miaolive.ui.chat.PublicMessageController;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.fragment.AutoFollowDF;
import com.zalveren.miaolive.ui.fragment.BlessingBagSuccessDF;
import com.zalveren.miaolive.ui.fragment.EndLiveFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment;
import com.zalveren.miaolive.ui.fragment.PokeAnchorDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDrawDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxVM;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryManager;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.BannerListener;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketReceiveDF;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.view.BarrageControlLayout;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.RoomNoticeView;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.view.StickerConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerEditConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerUserShowConstrainLayout;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.SoundPlayer;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.RoomVisibility;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopLayerFragment extends TopLayerClickFragment
        implements GiftChannelLayout.GiftChannelListener {

    /**
     * Inflated by sendChatMessage from vs_room_watch_reward. hideRewardRunnable hides it 10 s
     * after each message, and onAnchorSwitch hides it at once.
     */
    private LinearLayout roomWatchRewardLayout;
    /**
     * Read back from barrageControl after each barrage (message 20039). It stays null until the
     * first barrage, and sendLike and checkPkPermission skip its layout rule while it is null.
     */
    private BarrageControlLayout barrageControlLayout;
    /**
     * Inflated on the first gift-rain map event. Its rain is stopped on anchor switch and in
     * onDestroy.
     */
    private GiftRainLayout giftRainLayout;
    /**
     * The like countdown. Only one runs at a time, because startCountdown cancels the previous
     * timer before starting a new one.
     */
    private TopLayerClickFragment.LikeCountDownTimer countDownTimer;
    /**
     * Inflated by showSbLayout once the gift channel reports it is ready. It is cancelled on
     * anchor switch and on destroy.
     */
    private SbLayout sbLayout;
    /**
     * Taken from the GalleryController in showGuardMessage. It is null before then, which the
     * gallery refresh paths check.
     */
    private GalleryAdapter galleryAdapter;
    /**
     * Scoped to this fragment. It loads the blind box each time the header is filled in
     * onCreateView.
     */
    private BlindBoxVM blindBoxViewModel;
    /**
     * Runs the public message list over the view model's public chat list. It is also handed to
     * the full-enter banner and to barrages.
     */
    private PublicMessageController publicChatManager;
    /**
     * Created in onCreate with the shared room view model. It shows the full-width enter banner
     * for entering users (13) and guards (10001) and takes the enter messages 20037 and 20038.
     */
    private EnterEffectController fullEnterHelper;
    /**
     * Inflated on the first room notice (40015). showGuardFansDialog and releaseResources stop its
     * animator.
     */
    private RoomNoticeView roomNoticeView;
    // Shown for an anchor of the platform (official) room.
    private View officialTag;
    // Shown while a random PK waits for a match.
    private View randomPkWaiting;

    /**
     * The anchor's cash count last seen by updateCashFloat. The difference between this and a new
     * count is the "+n" float. Zero means no baseline yet, so the first increase only records the
     * new count and shows no float.
     */
    private long lastCashCount;
    // The local user's grade, level and cash, cached on create.
    private int gradeLevel;
    private int level;
    private long cash;
    // Free barrage shots left, as the last free-shot message reported.
    private int freeShotLeft;
    /**
     * Flips between 0 and 1 on every cash update. It picks both the float TextView and the cached
     * animation set, so two gains in quick succession animate on different views.
     */
    private int catFoodIndex = 0;
    /**
     * True while the top panels are in place (sendLike) and false while they are slid away for the
     * keyboard (checkPkPermission). Cash floats are shown only while it is true.
     */
    private boolean isPanelOpen = true;
    /**
     * Set when the sticker text input opens. While set, the keyboard-shown message (33) hides the
     * bottom buttons, and the keyboard-hidden message (34) shows them again and clears the flag.
     */
    private boolean stickerInputPending;
    /**
     * The top bar. initViews sets its top margin to the status bar height, and checkPkPermission
     * slides it up by its height plus that margin.
     */
    private View topLayout;
    /**
     * Inflated once from the enter_room_39 stub. The four edge images in enterRoom39Images are
     * found inside it at the same time.
     */
    private RelativeLayout enterRoom39Layout;
    /**
     * Built on the first run of the level-39 entry animation and reused afterwards. It is
     * cancelled by stopEnterRoom39Animation and releaseResources.
     */
    private AnimatorSet enterAnimatorSet;
    /**
     * Despite its name, it holds the two cash-float animation sets that getCatFoodAnimation builds
     * lazily, one for each catFoodIndex value.
     */
    private AnimationSet[] entryAnimationSets;
    private final ImageView[] enterRoom39Images = new ImageView[4];
    private ImageView shareRemindIcon;

    /**
     * The last sticker the watched anchor synced (message 20900) from another user. It is kept
     * even when it cannot be shown yet, so the end of a PK (20618) and anchor changes can show it
     * later.
     */
    private RoomStickerInfo pendingStickerInfo;

    /**
     * Set by showGuardMessage during onCreateView. Until then onEvent2 drops every message,
     * because its handlers use the adapters and controllers built there.
     */
    private boolean uiReady;
    /**
     * Makes the 10-second blessing-bag chat tip start at most once. Nothing in this class resets
     * it, so this holds for the fragment's lifetime.
     */
    private boolean blessingBagCountdownStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the argument check, so the @Subscribe methods receive events
        // even when there are no arguments.
        eventBusRegister();
        // Resets the static panel mode shared through TopPopupFragment to -1 for the new layer.
        TopPopupFragment.currentPanelMode = -1;
        // Without arguments, roomViewModel, blindBoxViewModel and fullEnterHelper stay null.
        // onPlayAreaClick returns early on a null roomViewModel.
        if (getArguments() == null) {
            return;
        }
        // The room view model is activity-scoped and shared with the activity's other fragments.
        // The blind-box model belongs to this fragment alone.
        roomViewModel = getActivityVM(RoomViewModel.class);
        blindBoxViewModel = getVM(BlindBoxVM.class);
        // Reads roomViewModel, so it must follow the assignment above.
        initRoomData();

        // Needs the room view model, so it is built after it. Message 13 and showGuardEnter both
        // use it.
        fullEnterHelper = new EnterEffectController(getActivity(), roomViewModel, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // super.onCreateView inflates the layout and runs initViews. The three calls below depend
        // on that: they fill the header, build the chat and gallery (which sets uiReady), and
        // observe the PK flag with getViewLifecycleOwner, which exists only once a view has been
        // returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        onPlayAreaClick();
        showGuardMessage();
        initStickerState();

        return view;
    }

    /**
     * The watched anchor's cash at creation is the baseline of the cash floats.
     */
    private void initRoomData() {
        // The baseline comes from the RoomUser entry of the watched anchor. If no entry exists it
        // is 0, which updateCashFloat treats as "no baseline".
        RoomUser anchor = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        lastCashCount = anchor != null ? anchor.getCashCount() : 0;
    }

    public MiaoGameWebView initGameLayout() {

        // Returns the gameWebView field set elsewhere in the class hierarchy. It can be null.
        return gameWebView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Despite its name, this fills the header from the view model's Anchor, enters the room over
     * the socket when needed, and caches the local user's grade, level and cash.
     */
    private void onPlayAreaClick() {
        if (roomViewModel == null) {
            return;
        }
        Anchor anchor = roomViewModel.getAnchor();
        // Sends the socket enter only when the app has not entered a room yet and the local user
        // is not live. It uses the anchor's room id and server id.
        if (anchor != null && !AppHolder.getInstance().isEnterRoom() && !roomViewModel.isLive()) {
            BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
        }
        if (anchor != null) {
            String name = anchor.getAnchorName();

            // While the local user is live, the name slot shows the go_live string instead of the
            // anchor's name.
            nicknameView.setText(roomViewModel.isLive() ? getString(R.string.go_live) : name);
            playerHead.setImage(anchor.getSmallPic());
            if (getActivity() != null) {
                // The people count starts as the size of the room user list at this moment.
                // Message 20023 later replaces it with the pushed count.
                followCountView.setText(getString(R.string.room_people,
                        TextFormat.formatCount((Context) getActivity(), (long) roomViewModel.getRoomUserList().size())));
            }

            // The cash label comes from the RoomUser entry, not from the Anchor, and is skipped
            // when that entry is missing.
            RoomUser roomUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (roomUser != null && getActivity() != null) {
                catFoodView.setText(getString(R.string.room_cash,
                        TextFormat.formatCount(getActivity(), roomUser.getCashCount())));
            }

        }

        User user = User.get();
        gradeLevel = user.getGradeLevel();
        level = user.getLevel();
        cash = user.getCash();

        // Loads the blind box every time the view is created.
        blindBoxViewModel.loadBlindBox();
    }

    public void showWatchUser() {

        // Hides the keyboard of the @ input, then closes the user popup only if it exists and is
        // showing.
        KeyboardUtil.hideKeyboard(atEditText);

        if (hasUserPopup() && privateChatController.getUserPopup().isShowing()) {
            privateChatController.getUserPopup().dismiss();
        }
    }

    /**
     * Despite its name, this runs when the keyboard hides (message 34) and undoes
     * checkPkPermission. The side panels slide back to x = 0 over 300 ms and the top bar back to y
     * = 0 over 140 ms. The gift channel is re-measured only when the top bar animation ends,
     * because its space depends on where the bar sits.
     */
    private void sendLike() {
        isPanelOpen = true;
        foodBabyLayout.animate().translationX(0).setDuration(300).start();
        lotteryBanner.animate().translationX(0).setDuration(300).start();
        onlineVipLayout.animate().translationX(0).setDuration(300).start();
        topLayout.animate().translationY(0).setDuration(140).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                measureGiftChannel(giftChannelLayout);
            }
        }).start();

        if (barrageControlLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barrageControlLayout
                    .getLayoutParams();
            // Places the barrage container back below ll_food_baby, the rule that
            // checkPkPermission removed.
            params.addRule(RelativeLayout.BELOW, R.id.ll_food_baby);
            barrageControlLayout.setLayoutParams(params);
        }

        // giftControlLayout is found in initViews. This return only matters for calls that come
        // before that.
        if (giftControlLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftControlLayout
                .getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.ll_food_baby);
        giftControlLayout.setLayoutParams(params);
    }

    /**
     * Runs when the keyboard shows (message 33). The food and lottery panels slide 150 dp left and
     * the VIP strip 250 dp left. The top bar moves up by its height plus its top margin so it
     * leaves the screen; for example, a height of 120 px and a margin of 60 px give -180 px.
     */
    private void checkPkPermission() {
        if (getActivity() == null) {
            return;
        }
        isPanelOpen = false;
        float transX = DeviceUtil2.dpToPx(-150.0F);
        float transX1 = DeviceUtil2.dpToPx(-250.0F);
        foodBabyLayout.animate().translationX(transX).setDuration(300).start();
        lotteryBanner.animate().translationX(transX).setDuration(300).start();
        onlineVipLayout.animate().translationX(transX1).setDuration(300).start();
        float transY = -(topLayout.getHeight()
                + ((ViewGroup.MarginLayoutParams) topLayout.getLayoutParams()).topMargin);
        topLayout.animate().translationY(transY).setDuration(140).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                measureGiftChannel(giftChannelLayout);
            }
        }).start();

        if (barrageControlLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barrageControlLayout
                    .getLayoutParams();
            // A rule value of 0 removes the BELOW anchor, so the barrage and gift containers can
            // use the space the top bar freed.
            params.addRule(RelativeLayout.BELOW, 0);
            barrageControlLayout.setLayoutParams(params);
        }

        if (giftControlLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftControlLayout
                .getLayoutParams();
        params.addRule(RelativeLayout.BELOW, 0);
        // A height of -1 is MATCH_PARENT. sendLike only restores the BELOW rule, not this height.
        params.height = -1;
        giftControlLayout.setLayoutParams(params);
    }

    @Override
    protected void initViews() {
        super.initViews();
        View rootView = this.rootView;
        topLayout = rootView.findViewById(R.id.linearLayout_top);

        // The top bar is pushed down by the status bar height so it sits beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            params.topMargin = DeviceUtil2.getStatusBarHeight();
            topLayout.setLayoutParams(params);
        }

        giftControlLayout = rootView.findViewById(R.id.rl_gift_container);
        // The effects switch defaults to true and only counts while the local user is live. A
        // viewer always gets gift animations. Message 275 changes this later, but only while live.
        boolean isOpenEffects = KvStore.getBoolean2("room_effects_switch", true);
        giftControlLayout.setAnim(isOpenEffects || !roomViewModel.isLive());

        // Gift channel callbacks (onGiftChannelReady, onGiftSenderClick) come back to this
        // fragment.
        giftControlLayout.setOnCurrentListener(this);

        shareRemindIcon = rootView.findViewById(R.id.iv_share_remind);
        // Must run after shareRemindIcon is found, since refreshShareRemind writes to it without a
        // null check.
        refreshShareRemind();

        officialTag = rootView.findViewById(R.id.iv_official_tag);
        randomPkWaiting = rootView.findViewById(R.id.random_pk_waiting);
        setupPageTab(2);
    }

    /** The guide of this type (1 the gift panel, 2 the gift button) shows once to a viewer. */
    private void setupPageTab(int type) {
        showGuide(type);
    }

    /** A locked room's screen may not be captured (the lock is the anchor's pwd 1). */
    private void setRoomLocked(Boolean locked) {
        // Only passes the flag to setKeepScreenOn. Message 35 passes true, and loadAnchorInfo
        // passes whether the anchor's pwd is 1.
        setKeepScreenOn(locked);
    }

    /** A guard has entered: the entry shows as the full-width banner, like a VIP's. */
    private void showGuardEnter(RoomUser guardUser) {
        // Same steps as message 13. fullEnterView is read back from the helper after the show, so
        // the field follows whatever view the helper holds.
        ViewStub viewStub = rootView.findViewById(R.id.vs_full_enter);
        fullEnterHelper.showFullEnter(viewStub, guardUser, publicChatManager);
        fullEnterView = fullEnterHelper.getFullEnterView();
    }

    /** The VIP strip shows only while VIPs are in the room. */
    private void refreshVipList() {
        // A null list and an empty list both hide the strip.
        List<RoomUser> vips = roomViewModel.getVipRoomUserList();
        onlineVipLayout.setVisibility(vips != null && !vips.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The chat user popup, which shows the users' VIP badges, follows the new VIP list. */
    private void refreshVipBadge() {
        if (privateChatController != null) {
            privateChatController.refreshUserPopup();
        }
    }

    /** The random PK request is in: the waiting view shows until a match (20613) hides it. */
    private void handlePkStateChange(Object obj) {
        // The payload is not read. The waiting view stays visible until message 20613 hides it.
        if (randomPkWaiting != null) {
            randomPkWaiting.setVisibility(View.VISIBLE);
        }
    }

    /** The draw is over: the dialog is not kept, so the next join opens a fresh one. */
    private void onLotteryDrawFinished() {
        // Clearing the field first means showDrawLottery does not reuse the previous dialog.
        lotteryDialog = null;
        showDrawLottery();
    }

    /** The game page was closed, or its message tapped: the game message stops. */
    private void onMxGameClosed() {
        if (mxGameMsgView != null) {
            mxGameMsgView.stopAnim();
        }
    }

    /** The gallery shows the user list of the room switched to. */
    private void refreshGalleryList2(int anchorIdx) {
        // Refreshes only when the given id is the watched anchor. onAnchorSwitch passes the
        // watched id itself, so there the gallery refreshes whenever the adapter exists, using the
        // pageIndex it has just reset to 0.
        if (galleryAdapter != null && anchorIdx == roomViewModel.getWatchAnchorId()) {
            galleryAdapter.refreshUsers(roomViewModel.getRoomUserList(), pageIndex);
        }
    }

    // The firework settings the room last pushed (messages 40030 to 40033).
    private int fireworkLevel, fireworkType, fireworkCount, fireworkStyle;

    private void updateFireworkLevel(int level) {
        fireworkLevel = level;
    }

    private void updateFireworkType(int type) {
        fireworkType = type;
    }

    private void updateFireworkCount(int count) {
        fireworkCount = count;
    }

    private void updateFireworkStyle(int style) {
        fireworkStyle = style;
    }

    /** Animations and timers of the layer end with it. */
    private void releaseResources() {
        // Called from onDetach. It only stops animations and the like timer; the views themselves
        // stay.
        if (enterAnimatorSet != null) {
            enterAnimatorSet.cancel();
        }
        if (roomNoticeView != null) {
            roomNoticeView.clearRoomNoticeAnimator();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Despite its name, this builds the gallery and the public chat. uiReady is set first, and the
     * rest of the method creates galleryAdapter, messageRecyclerView, publicChatManager and
     * messageAdapter, which the onEvent2 handlers rely on.
     */
    private void showGuardMessage() {
        uiReady = true;

        // The gallery starts from the view model's room user list. Later changes reach it through
        // galleryAdapter.refreshUsers.
        GalleryController galleryController = new GalleryController(getActivity(), userRecycler, roomViewModel.getRoomUserList());
        galleryController.setOnItemClickListener(this);

        galleryAdapter = galleryController.getAdapter();

        messageRecyclerView = rootView.findViewById(R.id.recycler_message);

        // The controller works over the view model's public chat list. Code that calls
        // roomViewModel.addChat then calls notifyAdapter(messageAdapter) to redraw.
        publicChatManager = new PublicMessageController(getActivity(), messageRecyclerView,
                noticeView, roomViewModel.getPublicChatList(), roomViewModel);
        // The click listener converts the generic item-click arguments and passes them to
        // onMessageItemClick.
        publicChatManager.setOnItemClickListener((parent, view, any, position) ->
                onMessageItemClick((ViewGroup) parent, (View) view, (Object) any, position));

        messageAdapter = publicChatManager.getAdapter();
    }

    private void onMessageItemClick(ViewGroup parent, View view, Object any, int position) {
        // Only the position is passed on to the base class's chat item handling.
        onChatItemClick(position);
    }

    private void initStickerState() {
        // Shows the local user's own sticker only while they are live, not in a PK (the PK flag is
        // null or false), and a star anchor with a star level above 0.
        if (AppHolder.getInstance().isLive()
                && (actVisibleLiveData.getValue() == null || !actVisibleLiveData.getValue())
                && User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {
            showStickerUserShow(true);
        }

        // Observed with the view's lifecycle, so the observer stops when the view is destroyed.
        // Message 20613 posts true; message 20618 and onAnchorSwitch post false.
        actVisibleLiveData.observe(getViewLifecycleOwner(), this::hideStickerWhenPk);
    }

    private void hideStickerWhenPk(Boolean pk) {
        // Only a true value acts. A false value changes nothing here; the sticker comes back
        // through message 20618.
        if (pk != null && pk) {
            if (stickerUserShowLayout != null) {
                stickerUserShowLayout.setVisibility(View.GONE);
            }
            if (stickerLayout != null) {
                stickerLayout.pkToHide();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MountChangeInfo mountChangeInfo) {

        // Every list entry with a matching user id gets the new mount id and type. No redraw
        // happens here; the data is read the next time a mount is shown.
        for (RoomUser roomUser : roomViewModel.getRoomUserList()) {
            if (roomUser.getIdx() == mountChangeInfo.getUseridx()) {
                roomUser.setCarsid(mountChangeInfo.getMountid());
                roomUser.setCarType(mountChangeInfo.getType());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHideState event) {
        // The index chooses which of the four hide flags to copy. Any index other than 0, 1 or 2
        // sets the all-enter flag.
        int index = event.getIndex();
        if (index == 0) {
            roomHideInfo.setSelfRoomState(event.isSelfRoomState());
        } else if (index == 1) {
            roomHideInfo.setSelfEnterState(event.isSelfEnterState());
        } else if (index == 2) {
            roomHideInfo.setAllRoomState(event.isAllRoomState());
        } else {
            roomHideInfo.setAllEnterState(event.isAllEnterState());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Accomplish accomplish) {
        // Only accomplishment types 13, 14 and 15 are reported. They go to the socket as message
        // 3017 with the type as its argument.
        if (accomplish.getType() == 13 || accomplish.getType() == 14
                || accomplish.getType() == 15) {
            BaseSocket.getInstance().sendMsg(3017, accomplish.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlindBoxDraw model) {
        // Each draw event opens its own draw dialog in the child fragment manager.
        BlindBoxDrawDF.newInstance(model).show2(getChildFragmentManager());
    }

    @Override
    public void onDetach() {
        // Animations and the like timer stop before the base class detaches.
        releaseResources();
        super.onDetach();
    }

    @Override
    public void onEvent2(int actionId, Object obj) {

        // Drops all messages before the views are built and while the fragment has no activity.
        if (!uiReady || getActivity() == null) {
            return;
        }


        switch (actionId) {

            case 1:
                // Rebuilds the header name and photo from the watched anchor's room user entry.
                showAnchorHeader();
                break;

            case 5:
                // The payload is not used; the whole public chat list is redrawn.
                refreshPublicChat(obj);
                break;

            case 7:
                if (!(obj instanceof Chat)) {
                    return;
                }
                // Private chat reaches the private chat controller only when one exists; otherwise
                // the message is dropped.
                if (privateChatController != null) {
                    privateChatController.receiveChat((Chat) obj);
                }
                break;

            case 8:
                if (!(obj instanceof RoomUser)) {
                    return;
                }
                // The payload is the anchor's updated room user, and its cash count drives the
                // label and the "+n" float.
                updateCashFloat((RoomUser) obj);
                break;

            case 11:
                if (!(obj instanceof Chat)) {
                    return;
                }
                // The chat's content is shown in the watch-reward banner for 10 seconds.
                sendChatMessage(((Chat) obj).getContent());
                break;

            case 13: {
                // obj must be the entering RoomUser. The full-width enter banner is shown for it.
                RoomUser enterUser = (RoomUser) obj;
                ViewStub viewStub = rootView.findViewById(R.id.vs_full_enter);
                fullEnterHelper.showFullEnter(viewStub, enterUser, publicChatManager);
                fullEnterView = fullEnterHelper.getFullEnterView();
                break;
            }

            case 15:
                if (!(obj instanceof String)) {
                    return;
                }
                // The text is added to the user popup's message list only while that popup exists.
                sendChatToPanel((String) obj);
                break;

            case 16:
                if (!(obj instanceof Anchor)) {
                    return;
                }
                Anchor anchor = (Anchor) obj;
                // Clears this room's state and prepares the header for the new anchor.
                onAnchorSwitch(anchor);
                break;

            case 17:
                resetRoomState();
                break;

            case 26:
                // A toast appears only when there is no network connection.
                showNetworkTip();
                break;

            case 33:
                // obj is the keyboard height as an Integer. It becomes the sticker editor's bottom
                // margin so the editor sits above the keyboard.
                keyboardShowing = true;
                checkPkPermission();
                if (stickerEditLayout != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                            stickerEditLayout.getLayoutParams();
                    params.bottomMargin = (Integer) obj;
                    stickerEditLayout.setLayoutParams(params);
                }
                // Bottom buttons are hidden only when the keyboard was opened for sticker text.
                if (stickerInputPending) {
                    bottomButtonLayout.setVisibility(View.GONE);
                }
                break;

            case 34: {
                // Keyboard hidden. A negative height is clamped to 0 (for example, -24 becomes 0)
                // before it becomes the editor's bottom margin.
                keyboardShowing = false;
                sendLike();

                int bottom = (Integer) obj;
                if (bottom < 0) {
                    bottom = 0;
                }
                if (stickerEditLayout != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                            stickerEditLayout.getLayoutParams();
                    params.bottomMargin = bottom;
                    stickerEditLayout.setLayoutParams(params);
                }
                if (stickerInputPending) {
                    bottomButtonLayout.setVisibility(View.VISIBLE);
                    stickerInputPending = false;
                }
                break;
            }

            case 35:
                // Message 35 sets up the activity entry and then keeps the screen on.
                initActivityEntry();
                setRoomLocked(Boolean.valueOf(true));
                break;

            case 40:
                // loadAnchorInfo also resets the cash baseline and the screen-on flag for the
                // anchor before the base refresh runs.
                loadAnchorInfo();
                refreshAnchorInfo();
                break;

            case 275:
                // obj is a Boolean that turns gift animations on or off. It only applies while the
                // local user is live; for viewers animations stay on.
                if (roomViewModel.isLive()) {
                    giftControlLayout.setAnim((Boolean) obj);
                }
                break;

            case 3119: {
                if (!(obj instanceof PropGift.PropModel)) {
                    return;
                }
                PropGift.PropModel propModel = (PropGift.PropModel) obj;
                // Adds to the prop gift count and refreshes the reminder and the panel.
                onPropGiftUpdate(propModel);
                break;
            }

            case 8000:
                // Shows guide type 2, the same guide initViews requests.
                showGuide(2);
                break;

            case 10001: {
                GuardCacheManager guardCacheManager = GuardCacheManager.getInstance();
                RoomUser guardUser = (RoomUser) obj;
                // The guard is cached before the enter banner is shown.
                guardCacheManager.addGuard(guardUser);
                showGuardEnter(guardUser);
                break;
            }

            case 20003:
                // Redraws the chat and clears the full-enter banner's VIP list, if the banner
                // exists.
                notifyAdapter(messageAdapter);
                if (fullEnterView != null) {
                    fullEnterView.clearVipList();
                }
                break;

            case 20004:
                // Message 20004 has no break. After refreshing the VIP strip, badges, count and
                // official tag, it runs case 3 below with the same obj, which therefore must be a
                // RoomUser or null.
                refreshVipList();
                refreshVipBadge();
                onlineNumView.setText(getString(R.string.vip_online,
                        roomViewModel.getVipRoomUserList().size()));
                if (roomViewModel.isPlatform(roomViewModel.getWatchAnchorId())) {
                    officialTag.setVisibility(View.VISIBLE);
                } else {
                    officialTag.setVisibility(View.GONE);
                }
                // 继续刷新房间用户
            case 3: {
                // For the local user the gallery refresh waits 300 ms, through a timer bound to
                // this fragment's lifecycle and added to the disposables. Other users refresh at
                // once. A null obj, which onAnchorSwitch sends, takes the immediate path.
                RoomUser user1 = (RoomUser) obj;
                if (galleryAdapter != null) {
                    if (user1 != null && user1.getIdx() == User.get().getIdx()) {
                        addDisposables(new Disposable[]{Observable.timer(300L, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(local -> refreshGalleryList(local))});
                    } else {
                        galleryAdapter.refreshUsers(roomViewModel.getRoomUserList(), pageIndex);
                    }
                }

                // Shows the entering user's mount. A null user returns at once.
                showMountsEnter(user1);
                // Only the VIP count is refreshed here; the VIP strip itself is refreshed in case
                // 20004.
                if (roomViewModel.getVipRoomUserList() != null) {
                    onlineNumView.setText(getString(R.string.vip_online,
                            roomViewModel.getVipRoomUserList().size()));
                }
                break;
            }

            case 20011: {
                if (!(obj instanceof String)) {
                    return;
                }
                // obj is the new balance as a decimal string. updateCash parses it with
                // Long.parseLong, which throws on a non-numeric value.
                String newCash = (String) obj;
                updateCash(newCash);
                break;
            }

            case 20014: {
                LuckyWin luckyWin = (LuckyWin) obj;
                // Lucky wins are added to the gift channel, which displays them.
                giftControlLayout.addLuckyWin(luckyWin);
                break;
            }

            case 20020:
                if (!(obj instanceof Like)) {
                    return;
                }
                // The like countdown runs unless the local user is live with the effects switch
                // off; viewers always get it.
                if (!roomViewModel.isLive() || KvStore.getBoolean2("room_effects_switch", true)) {
                    startCountdown(((Like) obj).getCount());
                }
                break;

            case 20023:
                // pageIndex holds the pushed people count. It is shown in the header and passed as
                // the second argument of refreshUsers.
                pageIndex = (Integer) obj;
                followCountView.setText(getString(R.string.room_people,
                        TextFormat.formatCount((Context) getActivity(), (long) pageIndex)));
                break;

            case 20037:
                // Both enter messages go straight to the full-enter helper.
                fullEnterHelper.onUserEnter(obj);
                break;

            case 20038:
                fullEnterHelper.onChannelUserEnter(obj);
                break;

            case 20039: {
                Barrage barrage = (Barrage) obj;
                // The layout field is read back after the barrage is shown, so it is set once the
                // first barrage has appeared.
                barrageControl.showBarrage(barrage, publicChatManager);
                barrageControlLayout = barrageControl.getBarrageControlLayout();
                break;
            }

            case 20078: {
                GiftRain giftRain = (GiftRain) obj;
                giftControlLayout.addGiftRain(giftRain);
                break;
            }

            case 20079:
                // Only stored here for later checks.
                barrageLimit = (BarrageLimit) obj;
                break;

            case 20606: {
                PkEnd pkEnd = (PkEnd) obj;
                // A null result returns without any PK result view.
                if (pkEnd == null) {
                    return;
                }
                showPkResult(pkEnd);
                break;
            }

            case 20608: {
                PkTimeOut pkTimeOut = (PkTimeOut) obj;
                int myIdx = User.get().getIdx();
                // Only the two PK parties react to the timeout. For anyone else the PK state is
                // left alone.
                if (pkTimeOut.getnMinorUserIdx() != myIdx
                        && pkTimeOut.getnMajorUserIdx() != myIdx) {
                    return;
                }
                setPkState(false);
                break;
            }

            case 20610:
                // Shows the random PK waiting view.
                handlePkStateChange(obj);
                break;

            case 20613: {
                // A match closes the follow-anchor dialog and the waiting view, and marks the PK
                // as visible, even when the invite payload turns out to be null.
                Fragment fragment = getChildFragmentManager()
                        .findFragmentByTag(PkFollowAnchorDialogFragment.class.getSimpleName());
                if (fragment != null) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
                if (randomPkWaiting != null) {
                    randomPkWaiting.setVisibility(View.GONE);
                }
                actVisibleLiveData.postValue(true);

                PkInvite invite = (PkInvite) obj;
                if (invite == null) {
                    return;
                }
                pkInvite = invite;
                // The watched anchor is the major side when it sent the invite.
                boolean isToUser = (AppHolder.getInstance().getCurrentAnchorIdx() == invite.getnFromUserIdx());
                AppHolder.getInstance().setMajorAnchor(isToUser);

                int myIdx = User.get().getIdx();
                // The PK flag is true only for a party of the invite who is live. For example, a
                // live invitee gets true, and a viewer of either room gets false.
                boolean isPk = (myIdx == invite.getnFromUserIdx() || myIdx == invite.getnToUserIdx());
                AppHolder.getInstance().setPK(isPk && roomViewModel.isLive());
                AppHolder.getInstance().setAnchorRoomIsPK(true);
                AppHolder.getInstance().setEndPK(false);
                AppHolder.getInstance().setClickPkRandomJoin(false);
                showPkInvite(invite);
                // A resetPk of 1 puts a party straight back into PK mode and PK state after
                // showInvite.
                if (pkInvite.getResetPk() == 1
                        && (pkInvite.getnToUserIdx() == myIdx || pkInvite.getnFromUserIdx() == myIdx)) {
                    setPkMode(true);
                    setPkState(true);
                }

                break;
            }

            case 20614:
                refreshPkContribution((PkContribution) obj);
                break;

            case 20618:
                // PK ended: the visibility flag goes false, the PK layout hides, the user's
                // sticker returns and any pending anchor sticker is shown.
                actVisibleLiveData.postValue(false);
                hidePkLayout();
                if (stickerLayout != null) {
                    stickerLayout.endPkToShow();
                }
                showStickerUserShow2();
                break;

            case 20623: {
                PkVictor pkVictor = (PkVictor) obj;
                // The PK victor view is shown for the given result.
                showPkVictor(pkVictor);
                break;
            }

            case 20624:
                // Leaves PK mode without touching the PK state flag.
                setPkMode(false);
                break;

            case 20631: {
                PkInvite refuseInvite = (PkInvite) obj;
                int myId = User.get().getIdx();
                // Both sides leave the PK state on a refusal, but only the invitee sees the
                // refusal toast.
                if (refuseInvite.getnToUserIdx() == myId || refuseInvite.getnFromUserIdx() == myId) {
                    setPkState(false);
                }
                if (refuseInvite.getnToUserIdx() == myId) {
                    ToastUtils.showToast(R.string.pk_refuse);
                }
                break;
            }

            case 20638:
                // Crit events go to the PK crit display.
                showPkCrit((PkCrit) obj);
                break;

            case 20644: {
                PkVoiceState pkVoiceState = (PkVoiceState) obj;
                // Only the watched anchor's voice change is announced.
                if (roomViewModel.getWatchAnchorId() != pkVoiceState.getUserIdx()) {
                    return;
                }

                // The anchor gets the "your voice" wording and viewers get the "anchor's voice"
                // wording. A status of 1 picks the open text, and any other value picks the closed
                // text.
                if (User.get().getIdx() == roomViewModel.getWatchAnchorId()) {
                    String text = getString(pkVoiceState.getStatus() == 1
                            ? R.string.pk_voice_state_open : R.string.pk_voice_state_close);
                    ToastUtils.showToast(text);
                } else {
                    String text = getString(pkVoiceState.getStatus() == 1
                            ? R.string.pk_voice_state_anchor_open : R.string.pk_voice_state_anchor_close);
                    ToastUtils.showToast(text);
                }
                break;
            }

            case 20700:
            case 20951: {
                // Both ids carry a Gift for the gift channel.
                Gift gift = (Gift) obj;
                giftControlLayout.addGift(gift);
                break;
            }

            case 20701: {
                if (!(obj instanceof UpdateProp)) {
                    return;
                }
                UpdateProp updateProp = (UpdateProp) obj;
                // Updates the prop count in the manager and in the open gift panel.
                onPropUpdate(updateProp);
                break;
            }

            case 20702:
                setPropRemindVisible(true);
                // Sets the static updating flag that onPropGiftUpdate later uses to decide whether
                // the reminder stays visible.
                PropGiftManager.updating = true;
                break;

            case 20801: {
                LotteryDrawModel model = (LotteryDrawModel) obj;
                // The model is stored in the manager before the banner reads it back through
                // getCurrentModel and getLotteryModel.
                LotteryManager.getInstance().setLotteryDraw(model);
                onLotteryDraw(model);
                break;
            }

            case 20802: {
                UpdateLotteryNum updateLotteryNum = (UpdateLotteryNum) obj;
                // Only the manager is updated; the banner follows through its registered listener.
                LotteryManager.getInstance().updateLotteryNum(updateLotteryNum);
                break;
            }

            case 20803: {
                // Results are ignored while an EndLiveFragment is in the child manager.
                if (getChildFragmentManager().findFragmentByTag(EndLiveFragment.class.getSimpleName()) != null) {
                    break;
                }
                LotteryManager.getInstance().clearDrawState();
                DrawLotteryResultModel drawLotteryResultModel = (DrawLotteryResultModel) obj;
                long lotteryId = drawLotteryResultModel.getLotId();
                // A result the manager rejects stops here, so the dialog and banner are left
                // alone.
                if (!LotteryManager.getInstance().handleResult(lotteryId, drawLotteryResultModel)) {
                    break;
                }
                if (lotteryDialog != null && lotteryDialog.isShowing()) {
                    lotteryDialog.dismiss();
                }
                LiveBroadcastFragment liveBroadcastFragment = (LiveBroadcastFragment) getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                // After dismissing the dialog, the banner reset is skipped when the parent's live
                // fragment already shows its end screen.
                if (liveBroadcastFragment != null && liveBroadcastFragment.hasEndFragment()) {
                    break;
                }
                onLotteryDrawFinished();
                resetLotteryBanner();
                break;
            }

            case 20810:
                // Stops the banner, hides it, schedules its list to be cleared and resets the
                // manager.
                resetLotteryAndTurning();
                break;

            case 20822: {
                GameMxMessage gameMxMessage = (GameMxMessage) obj;
                if (mxGameMsgView != null && gameMxMessage != null) {
                    mxGameMsgView.showMxGameMessage(gameMxMessage);
                    // The listener is set again on every message. A tap stops the message
                    // animation; the hidden callback does nothing.
                    mxGameMsgView.setShowMxMsgListener(new ShowMxGameMsgView.ShowMxGameMsgListener() {
                        @Override
                        public void onMsgClicked() {
                            onMxGameClosed();
                        }

                        @Override
                        public void onMsgHidden() {

                        }
                    });
                }
                break;
            }

            case 20840: {
                GuardChargeMessage guardChargeMessage = (GuardChargeMessage) obj;
                // The guard head is refreshed when the charging user is not the current guard. The
                // user list is resorted in every case, with the message as it is.
                if (guardChargeMessage != null && guardUserIdx != guardChargeMessage.getUseridx()) {
                    refreshGuardHead();
                }
                roomViewModel.resortUserListByWeight(guardChargeMessage);
                break;
            }

            case 20900: {
                //同步贴纸
                RoomStickerInfo info = (RoomStickerInfo) obj;
                // Ignores the local user's own sticker and stickers from anyone other than the
                // watched anchor.
                if (info.getIdx() == User.get().getIdx()) {
                    return;
                }
                if (info.getIdx() != roomViewModel.getWatchAnchorId()) {
                    return;
                }

                // Stored before the checks below, so a sticker that cannot be shown now is still
                // shown later by message 20618 or by updateStickerVisibility.
                pendingStickerInfo = info;
                if (AppHolder.getInstance().isPK()) {
                    return;
                }
                if (AppHolder.getInstance().isLive()) {
                    return;
                }
                if (actVisibleLiveData.getValue() != null && actVisibleLiveData.getValue()) {
                    return;
                }
                showStickerUserShow2();
                break;
            }

            case 20902: {
                FreeShotBarrage freeShotBarrage = (FreeShotBarrage) obj;
                // Type 1 stores the user's free shots, type 2 the VIP barrage count, and any other
                // type the broadcast count. The input hint is refreshed in all three cases.
                if (freeShotBarrage.getType() == 1) {
                    freeShotLeft = freeShotBarrage.getFSBLeft();
                } else if (freeShotBarrage.getType() == 2) {
                    VipBarrageManager.getInstance().setLeftCount(freeShotBarrage.getFSBLeft());
                } else {
                    VipBarrageManager.getInstance().setBroadcastLeftCount(freeShotBarrage.getBroadcastFsbLeft());
                }
                if (chatInputController != null) {
                    chatInputController.refreshHint();
                }
                break;
            }

            case 20906: {
                RoomInvisible invisibleRoom = (RoomInvisible) obj;
                // The local user's own change is ignored. For others, the first matching entry
                // gets a new mode from RoomVisibility, and the return then ends the call.
                if (invisibleRoom.getUseridx() != User.get().getIdx()) {
                    for (int i = 0; i < roomViewModel.getRoomUserList().size(); i++) {
                        if (invisibleRoom.getUseridx() == roomViewModel.getRoomUserList().get(i).getIdx()) {
                            int invisible = RoomVisibility.resolveInvisibleMode(
                                    roomViewModel.getRoomUserList().get(i).getInvisible(), invisibleRoom);
                            roomViewModel.getRoomUserList().get(i).setInvisible(invisible);
                            //隐身的时候才刷新
                            if (invisibleRoom.getRoominvisible() != -1) {
                                galleryAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }

                }
                break;
            }

            case 20907: {
                // Redraws the gallery when it exists.
                if (galleryAdapter != null) {
                    galleryAdapter.notifyDataSetChanged();
                }
            }
            break;

            case 20908: {
                PotentialInfo potentialInfo = (PotentialInfo) obj;
                List<RoomUser> users = roomViewModel.getRoomUserList();
                if (users != null) {
                    for (RoomUser user : users) {
                        // Only the first matching user is marked with potential 1. No redraw
                        // happens here.
                        if (potentialInfo.getUseridx() == user.getIdx()) {
                            user.setPotential(1);
                            break;
                        }
                    }
                }
            }
            break;

            case 20912: {
                RedPacketProgress progress = (RedPacketProgress) obj;
                // Red packet progress is shown only when it belongs to the watched anchor. The
                // sender name is kept so message 20913 can show it.
                if (redPacketBagController != null
                        && progress.getNAnChorIdx() == roomViewModel.getWatchAnchorId()) {
                    redPacketBagController.setRedPacketProgress(progress);
                    redPacketBagController.showRedPacket();
                    redPacketBagController.getRedPacketStatus().setSenderName(progress.getNNickName());
                }
                break;
            }

            case 20913:
                if (redPacketBagController != null) {
                    RedPacketOpen mRedPacketOpen = (RedPacketOpen) obj;
                    // The receive dialog goes to the parent manager with the name stored at 20912.
                    // If the packet view is still up, status 2, the red id and the cash are copied
                    // into its status.
                    RedPacketReceiveDF.newInstance(mRedPacketOpen, redPacketBagController.getRedPacketStatus().getSenderName())
                            .show2(getParentFragmentManager());
                    if (redPacketBagController.isRedPacketShowing()) {
                        redPacketBagController.getRedPacketStatus().setNStatus(2);
                        redPacketBagController.getRedPacketStatus().setNRedId(mRedPacketOpen.getNRedId());
                        redPacketBagController.getRedPacketStatus().setNCash(mRedPacketOpen.getNCash());
                    }
                }
                break;

            case 20914:
                if (redPacketBagController != null) {
                    RedPacketStatus status = (RedPacketStatus) obj;
                    // Copies the pushed cash, id and status into the controller's status object.
                    redPacketBagController.getRedPacketStatus().setNCash(status.getNCash());
                    redPacketBagController.getRedPacketStatus().setNRedId(status.getNRedId());
                    redPacketBagController.getRedPacketStatus().setNStatus(status.getNStatus());
                }
                break;

            case 20915:
                // obj is the red id as an Integer. The packet hides only when that id matches the
                // current progress's red id.
                if (redPacketBagController != null
                        && ((Integer) obj).intValue() == redPacketBagController.getRedPacketProgress().getNRedId()) {
                    redPacketBagController.hideRedPacket();
                }
                break;

            case 20920:
                // Message 20920 resets the bag state to 0 and stops its timer, then has no break
                // and runs case 20922 with the same obj as BlessingBagInfo.
                redPacketBagController.setBlessingBagState(0);
                redPacketBagController.disposeBlessingBagTimer();
                // 继续处理福袋信息
            case 20922: {
                BlessingBagInfo blessingBagInfo = (BlessingBagInfo) obj;
                redPacketBagController.showBlessingBag(blessingBagInfo);
                // The chat tip timer starts only for the first bag with a level above 0. It is
                // bound to this fragment through RxLife.
                if (!blessingBagCountdownStarted
                        && blessingBagInfo.getNLevel() > 0) {
                    blessingBagCountdownStarted = true;
                    // 10 秒后在公聊发提示
                    Observable.timer(10L, TimeUnit.SECONDS)
                            .to(RxLife.toMain(this))
                            .subscribe(l -> sendPublicChatTip(l));
                }
                break;
            }

            case 20921: {
                BlessingBagResult blessingBagResult = (BlessingBagResult) obj;
                // A positive cash result sets state 1 and opens the success dialog; zero or less
                // shows the "gone" toast.
                if (blessingBagResult.getNCash() > 0) {
                    redPacketBagController.setBlessingBagState(1);
                    BlessingBagSuccessDF.newInstance(blessingBagResult.getNCash())
                            .show2(getChildFragmentManager());
                } else {
                    ToastUtils.showToast(R.string.blessing_bag_grab_gone);
                }
                break;
            }

            case 20923: {
                String text = (String) obj;
                // The text becomes a chat of type 296. The notice flag is 1 when the local user is
                // not a fan of the watched anchor and is not that anchor.
                Chat rpChat = new Chat();
                rpChat.setType(296);
                rpChat.setContent(text);
                boolean isNotice = !FansManager.getInstance().containsFan(roomViewModel.getWatchAnchorId())
                        && roomViewModel.getWatchAnchorId() != User.get().getIdx();
                rpChat.setNoticeFlag(isNotice ? 1 : 0);
                roomViewModel.addChat(rpChat);
                notifyAdapter(messageAdapter);
                break;
            }

            case 21001: {
                LockRoomInfo lockRoomInfo = (LockRoomInfo) obj;
                // Only a lock on the watched anchor's room opens the dialog.
                if (lockRoomInfo.getIdx() == roomViewModel.getWatchAnchorId()) {
                    showLockRoomDialog(lockRoomInfo);
                }
            }
            break;

            case 30000:
                // Re-reads the share task to update the remind icon and any open share dialog.
                refreshShareRemind();
                break;

            case 40000:
                if (!(obj instanceof FireworkTransfer)) {
                    return;
                }
                // Shows the firework transfer for the given data.
                showFirework((FireworkTransfer) obj);
                break;

            case 40001:
                if (fireworkView != null) {
                    // Message 40001 closes the transfer line only when a firework view exists.
                    fireworkView.closeTransfer();
                }
                break;

            case 40002:
                if (!(obj instanceof FireworkFirecracker)) {
                    return;
                }
                if (fireworkView != null) {
                    // Starts the firecracker countdown on the firework view.
                    fireworkView.startCountDown((FireworkFirecracker) obj);
                }
                break;

            case 40003:
                // The box and transfer are hidden before the type check, so a wrong payload still
                // clears them.
                hideFireworkBox();
                hideFireworkTransfer();
                if (!(obj instanceof Firework)) {
                    return;
                }
                if (fireworkView == null) {
                    return;
                }
                // Kept in the base field before the description and effect are shown.
                // showFireworkEffect then sends 40004, and the end of its sound sends 40005.
                firework = (Firework) obj;
                fireworkView.showFireworkDesc(firework);

                showFireworkEffect(firework);
                break;

            case 40004:
                if (fireworkView == null) {
                    return;
                }
                // Ends the countdown and recomputes the gift channel offset.
                fireworkView.endCountDown();
                updateGiftChannelOffset();
                break;

            case 40005:
                // Runs before the null check, so it happens even without a firework view.
                needsPhoneBinding();
                if (fireworkView == null) {
                    return;
                }
                fireworkView.closeFireworkDesc();
                break;

            case 40006:
                // Message 40006 only recomputes the gift channel offset.
                updateGiftChannelOffset();
                break;

            case 40014:
                // Shows the big prize animation for the given WinBigPrize.
                showWinBigPrize((WinBigPrize) obj);
                break;

            case 40015: {
                if (obj == null) {
                    return;
                }
                // Users whose led value is 100 skip room notices.
                if (User.get().getLed() == 100) {
                    return;
                }
                RoomNotice roomNotice = (RoomNotice) obj;
                ViewStub viewStub = rootView.findViewById(R.id.vs_room_notice);
                // The stub exists only until it is inflated. After that, findViewById returns
                // null, and the notice view from the first inflation is reused.
                if (viewStub != null) {
                    roomNoticeView = (RoomNoticeView) viewStub.inflate();
                }
                if (roomNoticeView == null) {
                    return;
                }
                roomNoticeView.setRoomNoticeData(roomNotice);
                roomNoticeView.startRoomNoticeAnimator();
                break;
            }

            case 40030:
                // The four firework settings messages each carry an Integer that is stored in its
                // field.
                updateFireworkLevel(((Integer) obj).intValue());
                break;

            case 40031:
                updateFireworkType(((Integer) obj).intValue());
                break;

            case 40032:
                updateFireworkCount(((Integer) obj).intValue());
                break;

            case 40033:
                updateFireworkStyle(((Integer) obj).intValue());
                break;

            default:
                break;
        }
    }

    private void refreshGalleryList(Long local) throws Throwable {
        // Called from the 300 ms timer in case 3. The timer's tick value is ignored.
        galleryAdapter.refreshUsers(roomViewModel.getRoomUserList(), pageIndex);
    }

    /** Message 26: the network tip, shown only when there is no connection. */
    private void showNetworkTip() {
        if (!NetworkUtils.isNetworkAvailable(AppHolder.getInstance())) {
            ToastUtils.showToast(R.string.network_unavailable);
        }
    }

    private void sendPublicChatTip(Long local) throws Throwable {
        // A type-295 chat with no content. contains depends on Chat's equals, which decides
        // whether a second tip is added.
        Chat chat = new Chat();
        chat.setType(295);
        if (!roomViewModel.getPublicChatList().contains(chat)) {
            roomViewModel.addChat(chat);
            notifyAdapter(messageAdapter);
        }
    }

    private void showMountsEnter(RoomUser roomUser) {
        if (roomUser == null) {
            return;
        }
        // Users for whom RoomVisibility reports a hidden level or invisible mode get no mount
        // entry.
        if (RoomVisibility.isBit1OrBit3Set(roomUser.getLevel(), roomUser.getInvisible())) {
            return;
        }
        // The mount view is inflated once from its stub.
        if (mountsEnterView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_mounts_enter);
            if (viewStub != null) {
                mountsEnterView = (ShowMountsEnterView) viewStub.inflate();
            }
        }
        // Other users' mounts appear after 3 s through a lifecycle-bound timer added to the
        // disposables. The local user's mount appears at once.
        if (User.get().getIdx() != roomUser.getIdx()) {
            addDisposables(new Disposable[]{Observable
                    .timer(3L, TimeUnit.SECONDS)
                    .to(RxLife.toMain(this))
                    .subscribe(aLong -> showMountsEnterDelayed(roomUser, aLong))});
        } else {
            mountsEnterView.show(roomUser, roomViewModel.getAnchor().getUserIdx());
        }
    }

    private void showMountsEnterDelayed(RoomUser roomUser, Long aLong) throws Throwable {
        // The delayed show uses the view model's anchor at the moment the timer fires.
        mountsEnterView.show(roomUser, roomViewModel.getAnchor().getUserIdx());
    }

    private void showStickerUserShow2() {
        // Does nothing until a sticker has been synced. The show layout is inflated on first use.
        if (pendingStickerInfo != null) {
            if (stickerUserShowLayout == null) {
                ViewStub view = rootView.findViewById(R.id.vs_sticker_user_show);
                if (view != null) {
                    stickerUserShowLayout = (StickerUserShowConstrainLayout) view.inflate();
                }
            }
            stickerUserShowLayout.setStickerInfo(pendingStickerInfo);
        }
    }

    private void onLotteryDraw(LotteryDrawModel model) {
        // A null model leaves the banner unchanged.
        if (model != null) {
            showLotteryBanner(1, model);
        }
    }

    /**
     * Protected so the banner entry point can be reached from other classes. It only forwards to
     * updateLotteryBanner.
     */
    protected void showLotteryBanner(int type, LotteryDrawModel model) {
        updateLotteryBanner(type, model);
    }

    private void updateLotteryBanner(int type, LotteryDrawModel model) {
        // The banner is made visible before any check, including for types other than 1, which
        // change nothing else.
        lotteryBanner.setVisibility(View.VISIBLE);
        if (type == 1) {
            RoomTurnInfo roomTurnInfo = findTurnInfoByType(type);
            LotteryDrawModel curModel = LotteryManager.getInstance().getCurrentModel();
            LotteryDrawModel dataModel = LotteryManager.getInstance().getLotteryModel();
            // With no type-1 entry yet, a new entry is added with the given model, the manager's
            // banner listener and banner model are set, and the banner is rebuilt.
            if (roomTurnInfo == null) {
                RoomTurnInfo dickInfo = new RoomTurnInfo(type);
                dickInfo.setModel(model);
                dickInfo.setType(1);
                registerLotteryBannerListener();
                LotteryManager.getInstance().setBannerModel(model);
                roomTurnInfos.add(dickInfo);
                refreshLotteryBanner();
                return;
            }

            // An existing entry is replaced only when both manager models exist and the lottery
            // range is 1. With range 2, for example, the banner keeps its current entry.
            if (dataModel == null || curModel == null || dataModel.getLotteryRange() != 1) {
                return;
            }

            // Replaces the first type-1 entry with one holding the manager's current model, not
            // the passed model. The return right after the removal ends the loop before its
            // iterator would advance again.
            for (RoomTurnInfo turnInfo : roomTurnInfos) {
                if (turnInfo.getType() != 1) {
                    continue;
                }

                roomTurnInfos.remove(turnInfo);

                RoomTurnInfo newTurnInfo = new RoomTurnInfo(type);
                newTurnInfo.setModel(curModel);
                newTurnInfo.setType(type);
                roomTurnInfos.add(newTurnInfo);

                registerLotteryBannerListener();
                LotteryManager.getInstance().setBannerModel(curModel);
                refreshLotteryBanner();
                return;
            }
        }
    }

    private void registerLotteryBannerListener() {
        // Replaces any earlier listener in the LotteryManager singleton. Lottery additions and
        // removals then update the banner's items.
        LotteryManager.getInstance().setBannerListener(new BannerListener() {
            @Override
            public void onLotteryAdded() {
                lotteryBanner.notifyLotteryItem();
            }

            @Override
            public void onLotteryRemoved() {
                lotteryBanner.deletLotteryItem();
            }
        });
    }

    private void refreshLotteryBanner() {
        // The click listener is set again on every rebuild and routes taps to
        // onLotteryBannerClick.
        lotteryBanner.setMyData(roomTurnInfos);
        updateBannerLoop();
        lotteryBanner.setOnBannerClickListener(roomTurnInfo ->
                onLotteryBannerClick(roomTurnInfo));
    }

    private void onLotteryBannerClick(RoomTurnInfo roomTurnInfo) {

        int type = roomTurnInfo.getType();
        // Only type-1 entries react. The gift panel and the game page are closed before the join
        // lottery view opens.
        if (type == 1) {

            GiftPanelView giftPanelView = this.giftPanelView;
            if (giftPanelView != null && giftPanelView.isShowing()) {
                giftPanelView.hide();
                roomViewModel.setGiftPanelShow(false);
            }

            if (gameWebView != null && gameWebView.isShowing()) {
                gameWebView.hide();
            }

            LotteryDrawModel model = LotteryManager.getInstance().getLotteryModel();
            if (model != null) {
                // The join view opens, and the analytics event is recorded, only when the manager
                // holds a lottery model.
                showJoinLottery(model.getLotteryRange());
                MobclickAgent.onEvent(getActivity(), "room_enterLottery_click");
            }
        }
    }

    private void updateBannerLoop() {
        // Two or more entries loop every 5 with page dots and start from item 0. One entry stops
        // the loop, and an empty list also hides the banner.
        if (roomTurnInfos.size() > 1) {
            lotteryBanner.setCanLoop(true);
            lotteryBanner.startTurning(5L, roomTurnInfos.size());
            lotteryBanner.setPointViewVisible(true);
            lotteryBanner.setFirstItemPos(0);
        } else {
            lotteryBanner.setCanLoop(false);
            lotteryBanner.stopTurning();
            lotteryBanner.setPointViewVisible(false);
        }

        if (!CommonUtils.isListNotEmpty(roomTurnInfos)) {
            lotteryBanner.setVisibility(View.GONE);
        }
    }


    private RoomTurnInfo findTurnInfoByType(int type) {
        // Returns the first entry of the given type, or null when none exists.
        if (roomTurnInfos.size() == 0) {
            return null;
        }
        RoomTurnInfo entity = null;
        for (RoomTurnInfo info : roomTurnInfos) {
            if (type == info.getType()) {
                entity = info;
                break;
            }
        }
        return entity;
    }

    private void resetLotteryBanner() {
        // The manager's lottery listener is set here and set again at the end of the method, where
        // the second listener replaces the first. In between, the type-1 entry is removed and the
        // banner rebuilt.
        LotteryManager.getInstance().setOnLotteryListener(model -> onLotteryDraw(model));

        RoomTurnInfo roomTurnInfo;
        roomTurnInfo = findTurnInfoByType(1);
        if (roomTurnInfo != null) {
            roomTurnInfos.remove(roomTurnInfo);
            refreshLotteryBanner();
        }

        LotteryManager.getInstance().setOnLotteryListener(model -> onLotteryUpdated(model));
    }

    private void onLotteryUpdated(LotteryDrawModel model) {
        onLotteryDraw(model);
    }

    private void sendChatToPanel(String text) {
        // The text is added as a message with type 1 only while the user popup exists.
        if (hasUserPopup()) {
            Chat chat = new Chat();
            chat.setContent(text);
            privateChatController.getUserPopup().addMessage(chat, 1);
        }
    }

    private void updateCash(String cash) {
        // A value that is not a number throws NumberFormatException here. The gift panel gets the
        // parsed long, and the gift sender gets the original string.
        long cashLong = Long.parseLong(cash);

        GiftPanelView giftPanelView = this.giftPanelView;
        if (giftPanelView != null) {
            giftPanelView.updateCash(cashLong);
        }

        if (giftSender != null) {
            giftSender.updateCoinCount(cash);
        }
    }

    private void onPropGiftUpdate(PropGift.PropModel propModel) {
        // Adds the count in the manager first. The reminder then follows the static updating flag
        // that message 20702 sets.
        PropGiftManager.getInstance(getActivity()).addGiftCount(propModel);
        setPropRemindVisible(PropGiftManager.updating);
        GiftPanelView panelView = this.giftPanelView;
        if (panelView != null) {
            panelView.updatePropItem(propModel);
        }
    }

    private void onPropUpdate(UpdateProp updateProp) {
        // Updates the manager count, then the open panel's number, if the panel exists.
        PropGiftManager.getInstance(getActivity()).updateGiftCount(updateProp);
        GiftPanelView panelView = this.giftPanelView;
        if (panelView != null) {
            panelView.updatePropNum(updateProp);
        }
    }


    private void updateCashFloat(RoomUser user) {
        View view = this.rootView;
        if (view == null || getActivity() == null) {
            return;
        }

        // The label always shows the new count, even when no float follows.
        catFoodView.setText(getString(R.string.room_cash,
                TextFormat.formatCount(getActivity(), user.getCashCount())));

        TextView tv1 = view.findViewById(R.id.tv_catFoodFloat1);
        TextView tv2 = view.findViewById(R.id.tv_catFoodFloat2);

        long nowCashCount = user.getCashCount();
        long lastCash = lastCashCount;
        long interval = nowCashCount - lastCash;
        // Falls and unchanged values return here without moving the baseline. For example, from a
        // baseline of 1250 a new count of 1240 gives -10, and the baseline stays 1250.
        if (interval < 1) {
            return;
        }
        lastCashCount = user.getCashCount();
        // The baseline moves on every increase. From a baseline of 0 there is no float; from 1200
        // to 1250 the float shows "+50" and the baseline becomes 1250.
        if (lastCash == 0) {
            return;
        }
        if (isPanelOpen) {
            if (catFoodIndex == 0) {
                tv1.setText("+" + interval);
                tv1.startAnimation(getCatFoodAnimation());
            } else {
                tv2.setText("+" + interval);
                tv2.startAnimation(getCatFoodAnimation());
            }
        }

        // The index flips even when the panels are away and no float is shown.
        catFoodIndex = (catFoodIndex + 1) % 2;
    }

    private void refreshPublicChat(Object obj) {
        notifyAdapter(messageAdapter);
    }

    private void showAnchorHeader() {
        // Header from the watched anchor's room user entry. A live user sees the go_live text
        // instead of the name.
        RoomUser user = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        nicknameView.setText(roomViewModel.isLive() ? getString(R.string.go_live) : user.getNickname());
        playerHead.setImage(user.getPhoto());
    }

    private void loadAnchorInfo() {
        RoomUser user = roomViewModel.findAllAnchorById(roomViewModel.getWatchAnchorId());
        if (user != null) {
            playerHead.setImage(user.getPhoto());
            nicknameView.setText(roomViewModel.isLive() ? getString(R.string.go_live) : user.getNickname());
            catFoodView.setText(getString(R.string.room_cash,
                    TextFormat.formatCount(getActivity(), user.getCashCount())));
            // Resets the cash baseline to this anchor's count, so the next change is measured from
            // it.
            lastCashCount = user.getCashCount();
            // Keeps the screen on only when the anchor's pwd is 1.
            setRoomLocked(Boolean.valueOf(user.getPwd() == 1));
        }
    }

    void resetRoomState() {

        // Message 17: the chat button icon and gift animations go back to their defaults, and the
        // keyboard, prize, firework, poke callback, dialogs and user popup are all closed.
        publicTalkButton.setImageResource(R.drawable.room_public_chat);
        giftControlLayout.setAnim(true);
        hideKeyboard();
        hideWinBigPrize();
        resetFireworkView();
        handler.removeCallbacks(pokeRunnable);
        dismissAllDialogs();
        if (privateChatController != null) {
            dismissPopupWindows(new PopupWindow[]{privateChatController.getUserPopup()});
        }
    }


    private void onAnchorSwitch(Anchor anchor) {
        if (anchor == null) {
            return;
        }


        // Posted first, so sticker and PK logic treats the new room as not being in a PK.
        actVisibleLiveData.postValue(false);

        handler.removeCallbacks(pokeRunnable);

        dismissChildDialog(AutoFollowDF.class.getSimpleName());
        dismissChildDialog(PokeAnchorDF.class.getSimpleName());
        if (sbLayout != null) {
            sbLayout.cancelAnim();
        }

        // Reset before the gallery refresh below, which passes pageIndex to refreshUsers.
        pageIndex = 0;

        resetLotteryAndTurning();

        // Reuses the case-3 refresh with a null user: the gallery reloads and no mount is shown.
        // onEvent2 still drops this before the view exists.
        onEvent2(3, null);
        hideWinBigPrize();
        resetFireworkView();
        notifyAdapter(messageAdapter);
        if (fullEnterView != null) {
            fullEnterView.clearVipList();
            if (fullEnterView.isShowFull()) {
                fullEnterView.stopAnim();
                fullEnterView.setVisibility(View.GONE);
            }
        }
        if (mountsEnterView != null) {
            mountsEnterView.stopAnim(roomViewModel.getAnchor().getUserIdx(), true);
        }
        showGuardFansDialog();
        resetLayout();
        // Clears the list returned by GuardCacheManager, so the new room's guards start from an
        // empty cache.
        GuardCacheManager.getInstance().getGuardList().clear();
        if (roomWatchRewardLayout != null) {
            roomWatchRewardLayout.setVisibility(View.GONE);
            roomWatchRewardLayout.removeCallbacks(hideRewardRunnable);
        }

        if (transferView != null && transferView.getVisibility() == View.VISIBLE) {
            transferView.setVisibility(View.GONE);
            if (chatInputController != null) {
                chatInputController.cancelHintHide();
            }
        }

        if (messageLayout != null && messageLayout.getVisibility() == View.VISIBLE) {
            messageLayout.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            if (atEditText != null) {
                atEditText.setText("");
                hideKeyboard();
            }
        }

        TextView guestbook = noticeView;

        if (unreadCount > 0 && guestbook != null) {
            unreadCount = 0;
            guestbook.setVisibility(View.GONE);
        }

        countView.setVisibility(View.GONE);
        topIcon.setVisibility(View.GONE);

        QuickSendGift quickSendGift = this.quickSendGift;
        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.reset();
        }

        hideWeekStar();

        if (giftRainLayout != null) {
            giftRainLayout.stopRain();
        }

        updateGiftChannelOffset();

        if (fireworkView != null) {
            fireworkView.closeTransfer();
            fireworkView.endCountDown();
            fireworkView.closeFireworkDesc();
        }

        if (giftControlLayout != null) {
            giftControlLayout.switchRoom();
        }

        playerHead.setImageResource(R.drawable.default_head);
        // The free-shot count from the previous room is dropped before the input hint is redrawn.
        freeShotLeft = 0;
        if (chatInputController != null) {
            chatInputController.refreshHint();
        }

        roomViewModel.setChangeMicPhoneType(false);
        // Shared room data is reset before the gallery and header are rebuilt for the new watched
        // anchor.
        RoomDataManager.getInstance().reset();
        refreshGalleryList2(roomViewModel.getWatchAnchorId());
        refreshAnchorInfo();
        // The header is blanked. Messages 1, 23 and 40 fill it again for the new anchor.
        followCountView.setText(getString(R.string.room_people, "0"));
        nicknameView.setText("");
        catFoodView.setText("");
        hideFireworkBox();
        hideFireworkTransfer();

        if (barrageControlLayout != null) {
            barrageControlLayout.switchAnchor(anchor.getUserIdx());
        }

        if (followSendGift != null) {
            followSendGift.hide();
        }
        if (interceptSendGift != null) {
            interceptSendGift.hide();
        }

        if (pkLayout != null) {
            pkLayout.hide(false);
        }

        // The previous anchor's sticker is hidden unless it belongs to the new anchor.
        updateStickerVisibility(anchor.getUserIdx());

        if (getMainDialogFragment() != null) {
            getMainDialogFragment().refreshRoomInfo();
        }
    }

    /** The watched anchor changed inside the room: the header and the sticker follow it. */
    public void onAnchorChanged(int anchorIdx) {
        refreshAnchorInfo();
        updateStickerVisibility(anchorIdx);
    }

    /** The anchor list slid open over the room (true) or closed: the bottom bar gives way to it. */
    public void setAnchorListOpen(boolean open) {
        if (open) {
            hideKeyboard();
        }
        // INVISIBLE rather than GONE keeps the bottom bar's space in the layout while the list is
        // open.
        bottomContainer.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
    }

    /** The layer comes back into view: the anchor's header is refreshed. */
    public void onResumeLayer() {
        refreshAnchorInfo();
    }

    /** The layer leaves view: the keyboard and the control popups close. */
    public void onPauseLayer() {
        hideKeyboard();
        dismissPopupWindows(controllerPopup, fontAdjustPopup);
    }

    public void updateStickerVisibility(int anchorIdx) {
        // Without a synced sticker there is nothing to show or hide.
        if (pendingStickerInfo == null) {
            return;
        }
        // A sticker from the local user or from an anchor other than the watched one is hidden,
        // and its drag offset is reset to 0.
        if ((pendingStickerInfo.getIdx() == User.get().getIdx())
                || (roomViewModel.getWatchAnchorId() != pendingStickerInfo.getIdx())) {
            if (stickerUserShowLayout != null
                    && stickerUserShowLayout.getVisibility() == View.VISIBLE) {

                stickerUserShowLayout.setVisibility(View.GONE);
                stickerUserShowLayout.setTranslationX(0);
                stickerUserShowLayout.setTranslationY(0);
            }
            return;
        }
        if (stickerUserShowLayout != null) {
            // The sticker is shown only when it belongs to the anchor passed in. Otherwise it is
            // hidden with its offset reset.
            if (pendingStickerInfo.getIdx() == anchorIdx) {
                stickerUserShowLayout.setStickerInfo(pendingStickerInfo);
            } else {
                stickerUserShowLayout.setVisibility(View.GONE);
                stickerUserShowLayout.setTranslationX(0);
                stickerUserShowLayout.setTranslationY(0);
            }
        }
    }


    private void resetLotteryAndTurning() {
        if (lotteryBanner != null) {
            lotteryBanner.stopTurning();
            // The list clear is posted to the banner's queue, so roomTurnInfos keeps its items
            // until that runs. LotteryManager is reset immediately.
            lotteryBanner.post(() -> clearLotteryList());
            lotteryBanner.setVisibility(View.GONE);
        }
        // The manager is reset even when the banner does not exist.
        LotteryManager.getInstance().reset();
    }

    private void clearLotteryList() {
        // Runs later on the banner's queue, after resetLotteryAndTurning has returned.
        roomTurnInfos.clear();
    }

    private void refreshShareRemind() {
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        // The icon shows while shares remain. For example, 2 of 3 shows it and 3 of 3 hides it. A
        // missing task also hides it.
        if (shareTask != null && shareTask.getSharedCount() < shareTask.getTotalCount()) {
            shareRemindIcon.setVisibility(View.VISIBLE);
        } else {
            shareRemindIcon.setVisibility(View.GONE);
        }

        if (shareDialog != null) {
            shareDialog.refreshTask();
        }
    }

    private AnimationSet getCatFoodAnimation() {

        // Both sets are built once. Each fades from 1 to 0 and rises 1.5 times its own height over
        // 1000 ms with a decelerate factor of 2. fillAfter keeps the faded end state, so the float
        // stays hidden after it runs.
        if (entryAnimationSets == null) {
            entryAnimationSets = new AnimationSet[2];
            for (int index = 0; index < 2; index++) {
                entryAnimationSets[index] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(1000);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.5f);
                translateAnimation.setDuration(1000);
                DecelerateInterpolator decInter = new DecelerateInterpolator(2f);
                entryAnimationSets[index].addAnimation(alphaAnimation);
                entryAnimationSets[index].addAnimation(translateAnimation);
                entryAnimationSets[index].setInterpolator(decInter);
                entryAnimationSets[index].setFillAfter(true);

            }
        }

        // Returns the set matching the current catFoodIndex, so each float TextView always gets
        // its own set.
        return entryAnimationSets[catFoodIndex];

    }

    private void notifyAdapter(RecyclerView.Adapter<?> adapter) {
        // A null adapter is ignored. Otherwise the whole list is redrawn.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGiftSenderClick(Gift gift) {
        // A sender who has left the room gets a toast instead of a profile.
        RoomUser roomUser = roomViewModel.findRoomUserById(gift.getFromUserIdx());
        if (roomUser == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }

        showUserProfile(roomUser, 0);
    }

    @Override
    public void onGiftChannelReady(GiftChannelLayout channelLayout) {
        // Stored even when effects are off, so later measurements, such as after the top bar
        // animation, can use it.
        this.giftChannelLayout = channelLayout;
        // The same effects rule as likes: viewers always get the measurement and the rank layout,
        // and live users only with the switch on.
        if (!roomViewModel.isLive() || KvStore.getBoolean2("room_effects_switch", true)) {
            measureGiftChannel(channelLayout);
            showSbLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, Object> params) {
        // Only the gift-rain key is handled. The rain layout is inflated on the first rain and
        // reused afterwards.
        if (params.containsKey(Room.ShowGiftRain)) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_gift_rain);
            if (viewStub != null) {
                giftRainLayout = (GiftRainLayout) viewStub.inflate();
            }
            if (giftRainLayout == null) {
                return;
            }
            GiftRain giftRain = (GiftRain) params.get(Room.ShowGiftRain);
            // The icon path is the gift directory plus the gift id and ".png". For example, gift
            // 88 gives .../gift/88.png.
            String filePath = FileUtils.getDir(getActivity(), "gift").getAbsolutePath()
                    + File.separator + giftRain.getGiftId() + ".png";
            giftRainLayout.setGiftIcon(filePath);
            giftRainLayout.startRain();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatFollowEvent event) {
        // A follow from chat hides the title and refreshes the anchor's header.
        titleView.setVisibility(View.GONE);
        refreshAnchorInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MxGameEvent event) {
        // Any game event stops the game message animation.
        onMxGameClosed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFollowAnchor event) {
        // Runs the base class's follow action for the watched anchor.
        followAnchor();
    }

    private void startCountdown(int count) {
        // 少于 5 个时每个 1 秒，否则总时长 5 秒平均分配
        int totalCountdownMillis = count < 5 ? (1000 * count) : 5 * 1000;
        long oneCountdownTime = count < 5 ? 1000L : totalCountdownMillis / count;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 500 ms is added to the total, so a count of 3 runs a 3500 ms timer.
        countDownTimer = new TopLayerClickFragment.LikeCountDownTimer(totalCountdownMillis + 500, oneCountdownTime);
        countDownTimer.start();
    }

    private void showSbLayout() {
        // The rank layout is inflated once. rankIndex comes from the base class.
        ViewStub viewStub = rootView.findViewById(R.id.vs_sb_layout);
        if (viewStub != null) {
            sbLayout = (SbLayout) viewStub.inflate();
        }
        if (sbLayout == null) {
            return;
        }
        sbLayout.startSbAnim(rankIndex);
    }

    /**
     * Shows msg in the watch-reward banner. The earlier hide is removed before the new one is
     * posted, so every message stays visible for a full 10 s.
     */
    public void sendChatMessage(String msg) {
        ViewStub viewStub = rootView.findViewById(R.id.vs_room_watch_reward);
        if (viewStub != null) {
            roomWatchRewardLayout = (LinearLayout) viewStub.inflate();
        }
        if (roomWatchRewardLayout == null) {
            return;
        }
        roomWatchRewardLayout.setVisibility(View.VISIBLE);
        TextView reward = roomWatchRewardLayout.findViewById(R.id.tv_reward);
        reward.setText(msg);
        roomWatchRewardLayout.removeCallbacks(hideRewardRunnable);
        roomWatchRewardLayout.postDelayed(hideRewardRunnable, 10 * 1000);
    }

    private final Runnable hideRewardRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a run before the banner has been inflated.
            if (roomWatchRewardLayout == null) {
                return;
            }
            roomWatchRewardLayout.setVisibility(View.GONE);
        }
    };


    public void showWinBigPrize(WinBigPrize winBigPrize) {
        // The prize view is looked up on first use.
        if (avatarView == null) {
            avatarView = rootView.findViewById(R.id.sd_win_big_prize);
        }
        // A prize that is already showing is stopped and its pending hide cancelled before the new
        // one starts.
        if (avatarView.getVisibility() == View.VISIBLE) {
            avatarView.stopWebAnim();
            avatarView.removeCallbacks(hideWinPrizeRunnable);
        }
        // A null prize returns here, after any running prize has been stopped.
        if (winBigPrize == null || !avatarView.isWebpDrawable()) {
            if (winBigPrize == null) {
                return;
            }
            File giftFileDir = FileUtils.getDir(getActivity(), "big_gift");
            File file = new File(giftFileDir, "10311.webp");

            // Uses the local big_gift file when it exists; otherwise the prize's animation URL.
            // The prize hides 2400 ms later.
            String url = (file.exists() && file.isFile()) ? "file://" + file.getAbsolutePath()
                    : winBigPrize.getAnimUrl();
            avatarView.setImage(url);
            avatarView.setVisibility(View.VISIBLE);
            avatarView.postDelayed(hideWinPrizeRunnable, 2400);
        } else {
            // When the view already holds a webp drawable, the animation restarts without
            // reloading the image.
            avatarView.startWebAnim();
            avatarView.postDelayed(hideWinPrizeRunnable, 2400);
        }
    }

    /**
     * Posted by showWinBigPrize and removed in onDestroy.
     */
    private final Runnable hideWinPrizeRunnable = this::hideWinBigPrize;

    public void hideWinBigPrize() {
        if (avatarView == null) {
            avatarView = rootView.findViewById(R.id.sd_win_big_prize);
        }
        avatarView.getDrawable();
        // Only a visible prize is stopped and hidden.
        if (avatarView.getVisibility() == View.VISIBLE) {
            avatarView.stopWebAnim();
            avatarView.setVisibility(View.GONE);
        }
    }

    private void showFireworkEffect(Object obj) {
        PhotoView photoView = rootView.findViewById(R.id.iv_firework_effect);
        photoView.setVisibility(View.VISIBLE);

        File giftFileDir = FileUtils.getDir(getActivity(), "big_gift");
        File file = new File(giftFileDir, 10107 + ".webp");
        // Uses the local big_gift file when it exists; otherwise the remote image URL from
        // UrlConfig.
        String url = (file.exists() && file.isFile()) ? ("file://" + file.getAbsolutePath())
                : UrlConfig.getImageUrl("/Gift/firework_anim.webp");
        photoView.setImage(url);
        // Ends the firework countdown through message 40004. The end of the sound hides the effect
        // and sends 40005.
        onEvent2(40004, obj);
        SoundPlayer.play(getActivity(), false,
                R.raw.yanhua, () -> hideFireworkEffect(photoView));
    }

    private void hideFireworkEffect(PhotoView photoView) {
        // Runs when the firework sound finishes. It hides the effect and then sends message 40005.
        photoView.setVisibility(View.GONE);
        onEvent2(40005, null);
    }

    private void resetFireworkView() {
        // Stops SoundPlayer's playback and clears the effect image so the next room starts empty.
        SoundPlayer.stop();
        PhotoView photoView = rootView.findViewById(R.id.iv_firework_effect);
        photoView.setImageDrawable(null);
        photoView.setVisibility(View.GONE);
    }

    // The firecracker countdown box of the firework view.
    private void hideFireworkBox() {
        if (fireworkView != null) {
            fireworkView.endCountDown();
        }
    }

    // The "lit for" transfer line of the firework view.
    private void hideFireworkTransfer() {
        if (fireworkView != null) {
            fireworkView.closeTransfer();
        }
    }

    public void showGuardSeatDialog() {
        // Only hides a visible sticker layout.
        if (stickerLayout != null && stickerLayout.getVisibility() == View.VISIBLE) {
            stickerLayout.setVisibility(View.GONE);
        }
    }

    public void showStickerUserShow(boolean boxToShow) {
        // No sticker during a PK.
        if (AppHolder.getInstance().isPK()) {
            return;
        }
        // The saved sticker id is stored under the user's idx followed by "sticker_id_bg". -1
        // means none is saved.
        int stickerId = KvStore.getInt2(User.get().getIdx() + "sticker_id_bg", -1);
        if (stickerId == -1) {
            return;
        }
        // The sticker layout is inflated on first use.
        if (stickerLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_sticker);
            if (viewStub != null) {
                stickerLayout = (StickerConstrainLayout) viewStub.inflate();
            }
        }
        stickerLayout.setVisibility(View.VISIBLE);
        stickerLayout.setBgAndText(stickerId, boxToShow);
        // Tapping the sticker opens the text input; closing it hides the layout and the keyboard.
        stickerLayout.setOnStickerClickListener(new StickerConstrainLayout.OnStickerClickListener() {
            @Override
            public void onStickerClick() {
                showSelectChatDialog();
            }

            @Override
            public void onStickerClose() {
                stickerLayout.setVisibility(View.GONE);
                KeyboardUtil.hideKeyboard(inputEditText);
            }
        });
    }

    /**
     * The sticker panel (StickerEvent 1) opened or closed: an open panel takes the bottom as the
     * other panels do, a closed one restores the layout.
     */
    public void updateStickerState(boolean open) {
        if (open) {
            setPanelMode(MODE_DEFAULT);
        } else {
            resetLayout();
        }
    }

    /** The gesture panel (StickerEvent 2), handled as the sticker panel. */
    public void updateGestureState(boolean open) {
        updateStickerState(open);
    }

    /** The anchor ended the live: the live controls and any open dialogs close with it. */
    public void onLiveEnd() {
        dismissPopupWindows(controllerPopup, fontAdjustPopup);
        dismissAllDialogs();
    }

    public void setStickerText(boolean isPk) {
        // Forwards the PK flag to the sticker, if it exists.
        if (stickerLayout != null) {
            stickerLayout.setStickerText(isPk);
        }
    }

    public void handlePkAction() {
        // Only acts when the sticker editor exists. It saves the text with true, hides the editor
        // and its close icon, and shows the bottom buttons again unless the message input is open.
        if (stickerEditLayout != null) {
            stickerEditLayout.saveText(true);
            stickerEditLayout.setVisibility(View.GONE);
            if (stickerLayout != null) {
                stickerLayout.setIvStickerCloseShow(View.GONE);
            }
            if (messageLayout != null && messageLayout.getVisibility() != View.VISIBLE) {
                bottomButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    public void showSelectChatDialog() {
        // Set before the keyboard opens, so message 33 hides the bottom buttons.
        stickerInputPending = true;
        // The first call inflates the editor and finds its text field. Later calls call
        // setEditText on the existing editor.
        if (stickerEditLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_sticker_input);
            if (viewStub != null) {
                stickerEditLayout = (StickerEditConstrainLayout) viewStub.inflate();
                inputEditText = (EditText) rootView.findViewById(R.id.et_text);
            }
        } else {
            stickerEditLayout.setEditText();
        }
        stickerEditLayout.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();

        // The keyboard is requested 100 ms after focus.
        KeyboardUtil.showKeyboardDelayed(inputEditText, 100);
    }


    /**
     * Despite its name, this stops and hides the room notice, if one was inflated.
     */
    protected void showGuardFansDialog() {
        if (roomNoticeView == null) {
            return;
        }
        roomNoticeView.clearRoomNoticeAnimator();
        roomNoticeView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        hideWinBigPrize();
        resetFireworkView();

        if (avatarView != null) {
            avatarView.removeCallbacks(hideWinPrizeRunnable);
        }

        if (roomWatchRewardLayout != null) {
            roomWatchRewardLayout.removeCallbacks(hideRewardRunnable);
        }
        if (chatInputController != null) {
            chatInputController.cancelHintHide();
        }
        // Drops every pending callback and message on the shared handler.
        handler.removeCallbacksAndMessages(null);
        if (mountsEnterView != null) {
            mountsEnterView.destroy();
            mountsEnterView.removeAllViews();
        }

        if (sbLayout != null) {
            sbLayout.cancelAnim();
        }

        if (giftRainLayout != null) {
            giftRainLayout.stopRain();
        }

        if (audioRecordButton != null) {
            audioRecordButton.release();
        }

        // These are app-wide singleton caches, so clearing them affects any other user of them.
        GiftCache.getInstance().clear();
        ResourceCacheManager.getInstance().clear();
        showGuardFansDialog();
        resetLotteryAndTurning();
        // The lottery banner and manager are reset before the manager is destroyed.
        LotteryManager.getInstance().destroy();
        // The global layout listener is removed before the base class is destroyed.
        softInputLayout.removeGlobalLayoutListener();
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterRoom39 roomId) {
        // Only level-39 events act: a stop event ends the animation, and any other starts it
        // again.
        if (roomId.getLevel() == 39) {
            if (roomId.isStop()) {
                stopEnterRoom39Animation();
            } else {
                showEnterRoom39();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinLotterySuccess joinLottery) {
        // Passes the join result to the LotteryManager.
        LotteryManager.getInstance().onJoinSuccess(joinLottery);
    }

    private void showEnterRoom39() {
        // Any running entry animation is stopped first.
        stopEnterRoom39Animation();
        ViewStub viewStub = rootView.findViewById(R.id.enter_room_39);
        // The stub inflates once, and the four edge images are found at the same time. Later calls
        // find no stub and reuse them.
        if (viewStub != null) {
            enterRoom39Layout = (RelativeLayout) viewStub.inflate();
            enterRoom39Images[0] = (ImageView) enterRoom39Layout.findViewById(R.id.enter_room_left);
            enterRoom39Images[1] = (ImageView) enterRoom39Layout.findViewById(R.id.enter_room_top);
            enterRoom39Images[2] = (ImageView) enterRoom39Layout.findViewById(R.id.enter_room_right);
            enterRoom39Images[3] = (ImageView) enterRoom39Layout.findViewById(R.id.enter_room_bottom);
        }
        // Posted so messageRecyclerView has been measured before its height is read.
        messageRecyclerView.post(() -> startEnterRoom39Animation());
    }


    private void startEnterRoom39Animation() {
        for (ImageView img : enterRoom39Images) {
            img.setVisibility(View.GONE);
        }
        enterRoom39Layout.setVisibility(View.VISIBLE);
        // timeRatio is the list height plus 30 dp, divided by the screen height. For example, (900
        // + 90) / 1980 = 0.5.
        float topY = (float) (messageRecyclerView.getHeight() + DeviceUtil2.dpToPx(30.0F));
        float timeRatio = topY / screenHeight;
        runEnterRoom39Animation(500, timeRatio);
    }

    private void runEnterRoom39Animation(long duration, float timeRatio) {
        // The first leg runs for duration × (1 − ratio) and the last for duration × ratio, with
        // the three middle legs at the full duration. With 500 and 0.5 that is 250 ms, 500 ms, 500
        // ms, 500 ms and 250 ms, 2000 ms in all.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(enterRoom39Images[0], "translationY",
                -screenHeight * timeRatio, -screenHeight * (1.0f - timeRatio) - 100f);
        animator1.setDuration((long) (duration * (1.0f - timeRatio)));
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Each animator shows its image when it starts and hides it when it ends, so only
                // the moving image is visible.
                enterRoom39Images[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoom39Images[0].setVisibility(View.GONE);
            }
        });
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(enterRoom39Images[1], "translationX", -200f, screenWidth + 100);
        animator2.setDuration(duration);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoom39Images[1].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoom39Images[1].setVisibility(View.GONE);
            }
        });
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(enterRoom39Images[2], "translationY", -200f, screenHeight + 100);
        animator3.setDuration(duration);
        animator3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoom39Images[2].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoom39Images[2].setVisibility(View.GONE);
            }
        });
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(enterRoom39Images[3], "translationX", 200f, -screenWidth - 100);
        animator4.setDuration(duration);
        animator4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoom39Images[3].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoom39Images[3].setVisibility(View.GONE);
            }
        });
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(enterRoom39Images[0], "translationY", 200f, -screenHeight * timeRatio + 200f);
        animator5.setDuration((long) (duration * timeRatio));
        animator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoom39Images[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoom39Images[0].setVisibility(View.GONE);
            }
        });
        // The set is created only on the first call and reused afterwards, so later runs replay
        // the animators and values from that first call.
        if (enterAnimatorSet == null) {
            enterAnimatorSet = new AnimatorSet();
            enterAnimatorSet.playSequentially(animator1, animator2, animator3, animator4, animator5);
        }
        enterAnimatorSet.start();

    }

    public void stopEnterRoom39Animation() {
        // Cancels the set and hides the layout if it is showing. showEnterRoom39 calls this before
        // every start.
        if (enterAnimatorSet != null) {
            enterAnimatorSet.cancel();
        }
        if (enterRoom39Layout != null && enterRoom39Layout.getVisibility() == View.VISIBLE) {
            enterRoom39Layout.setVisibility(View.GONE);
        }
    }
}
