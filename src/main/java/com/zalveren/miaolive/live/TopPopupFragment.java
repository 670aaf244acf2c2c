/*
 * Manages the overlay panels of a live room screen: gift panel, chat popups, task, share, sticker,
 * font and controller popups, guides, and PK overlays. setPanelMode hides the message list, notice
 * badge, bottom bar and quick-gift view and moves the gift control area for the chosen panel.
 * resetLayout undoes this when the panel closes, so each show path pairs with a dismiss listener
 * that calls it. The static currentPanelMode is shared by every instance and is also forwarded to
 * the main dialog fragment. Heavy views (gift panel, PK layout, follow and intercept gift bars)
 * are inflated from ViewStubs on first use, and methods that update them do nothing while they are
 * still null. Delayed prompts go through the shared handler: the poke check after 60 seconds, the
 * tourist guide after 30 seconds, and the room web popup through a 30-second Rx timer.
 */
package com.zalveren.miaolive.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.DialogDismissListener;
import com.zalveren.miaolive.callback.GiftEventListener;
import com.zalveren.miaolive.callback.RoomEventListener2;
import com.zalveren.miaolive.callback.RoomStateListener;
import com.zalveren.miaolive.callback.TaskActionListener;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.manager.RoomUserListManager;
import com.zalveren.miaolive.manager.SeatManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.fragment.AutoFollowDF;
import com.zalveren.miaolive.ui.fragment.BeautyFragment;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.PkPunishmentDialogFragment;
import com.zalveren.miaolive.ui.fragment.PkSuccessDialogFragment;
import com.zalveren.miaolive.ui.fragment.PokeAnchorDF;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.StickerTemplateDF;
import com.zalveren.miaolive.ui.fragment.TouristGuideDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.DrawLotteryCache;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomUserDF;
import com.zalveren.miaolive.ui.fragment.lottery.DrawLotteryDialogFragment;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.RoomListener;
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftCallback;
import com.zalveren.miaolive.ui.view.ChatPopup;
import com.zalveren.miaolive.ui.view.FollowSendGift;
import com.zalveren.miaolive.ui.view.FontAdjustPopup;
import com.zalveren.miaolive.ui.view.InterceptSendGift;
import com.zalveren.miaolive.ui.view.LiveControllerPopup;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class TopPopupFragment extends TopBaseFragment implements DialogDismissListener, RoomEventListener2, GiftEventListener,
        RoomStateListener, PrivateChatController.ChatPanelListener, GiftCallback, RoomListener, PkLayout.PkListener,
        LiveControllerPopup.ControllerListener {

    /**
     * Inflated on the first showGiftPanel call; it stays null until then, which is why every hide
     * and update path checks it for null.
     */
    protected GiftPanelView giftPanelView;  // 礼物面板视图
    // 面板模式常量
    protected static final int MODE_DEFAULT = 1;
    protected static final int MODE_PRIVATE_CHAT = 2;
    protected static final int MODE_PUBLIC_CHAT = 3;
    protected static final int MODE_GIFT_PANEL = 4;
    protected static final int MODE_TASK_DIALOG = 5;
    protected static final int MODE_SHARE_DIALOG = 6;
    /**
     * Has no case in updateBottomMargin, so like MODE_DEFAULT it gets the 20dp default margin;
     * setDefaultPanelMode is what selects it.
     */
    protected static final int MODE_LIVE_SOUND = 7;

    /**
     * -1 means no panel is open; setPanelMode sets it, and resetLayout and onFontAdjustDismissed
     * set it back to -1. Being static, its value is shared by all instances of this fragment.
     */
    public static int currentPanelMode = -1;  // 当前面板模式
    /**
     * The panel mode that started the last share: MODE_SHARE_DIALOG for the room's share sheet.
     * Static, as the share result arrives after the sheet has closed.
     */
    public static int shareSource = -1;
    /**
     * Set to 1 or 0 only through setPkMode.
     */
    protected int pkMode;
    /**
     * Set to 1 or 0 only through setPkState, which also updates the global PK flag.
     */
    protected int pkStatus;
    protected long lastPkTime;
    protected int pkRound;
    protected String pkMessage;
    /**
     * When positive, resetLayout shows it on the notice badge as the panel closes.
     */
    protected int unreadCount;
    /**
     * Inflated from vs_pk_room_layout on the first PK invite; the refresh, result, crit and hide
     * methods return early until then.
     */
    protected PkLayout pkLayout;
    protected MiaoGameWebView gameWebView;

    /**
     * Cleared back to -1 whenever the room task dialog is dismissed.
     */
    protected int pendingRoomAction = -1;
    protected int remindCount = 0;
    protected RoomHideInfo roomHideInfo = new RoomHideInfo();
    protected List<RoomTurnInfo> roomTurnInfos = new ArrayList<>();
    // 对话框实例
    protected UserCardDF userCardDialog;
    protected GuideSequenceFragment guideFragment;
    protected LiveControllerPopup controllerPopup;
    protected FontAdjustPopup fontAdjustPopup;

    // 快速发送礼物组件
    protected QuickSendGift quickSendGift;
    protected FollowSendGift followSendGift;
    protected InterceptSendGift interceptSendGift;

    /**
     * Stored as fields so that removeCallbacks cancels the same Runnable instance that postDelayed
     * queued, and a re-schedule never stacks two prompts.
     */
    protected Runnable pokeRunnable = this::showPokeOrAutoFollow;
    protected Runnable touristRunnable = this::showTouristGuide;

    /**
     * 显示戳一下或自动关注对话框
     */
    private void showPokeOrAutoFollow() {
        // Gives up if the watched anchor is no longer among the room users, is already followed,
        // or the screen is in picture-in-picture. Following is checked again here because the user
        // may have followed during the 60-second delay.
        RoomUser roomUser = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        if (roomUser == null) {
            return;
        }
        if (FansManager.getInstance().containsFan(roomUser.getIdx())) {
            return;
        }
        if (inPictureInPicture) return;
        if (User.get().isNewUser()) {
            // Both keys include the user id, so the daily count is kept separately per account on
            // the same device.
            String keyPokeFollowDate = "poke_follow_date_" + User.get().getIdx();
            String keyPokeFollowCount = "poke_follow_count_" + User.get().getIdx();

            int count;
            String lastDate = KvStore.getString2(keyPokeFollowDate, "");
            // On a new day the count restarts at 0 and today's date is stored; the count itself is
            // written only when a poke dialog is shown.
            if (DateFormatter.todayDate().equals(lastDate)) {
                count = KvStore.getInt2(keyPokeFollowCount, 0);
            } else {
                count = 0;
                KvStore.putString2(keyPokeFollowDate, DateFormatter.todayDate());
            }
            // A new user gets at most three poke dialogs a day. For example, a stored count of 2
            // for today shows the poke dialog and stores 3; on the next call the count is 3, so
            // the code falls through to the auto-follow dialog. Users who are not new always get
            // the auto-follow dialog.
            if (count < 3) {
                PokeAnchorDF.newInstance(roomViewModel.getWatchAnchorId()).show2(getChildFragmentManager());
                count++;
                KvStore.putInt2(keyPokeFollowCount, count);
                return;
            }
        }
        AutoFollowDF.newInstance(roomUser).show2(getChildFragmentManager());
    }

    /**
     * 显示游客引导对话框
     */
    private void showTouristGuide() {
        if (inPictureInPicture) return;
        TouristGuideDialogFragment.newInstance().show2(getChildFragmentManager());
        // The time is recorded so that scheduleTouristGuide, which checks it against today, does
        // not post the guide again on the same day.
        KvStore.putLong2("tourist_guide_time", System.currentTimeMillis());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When the blind box view reports it is ready, the gift panel is closed.
        if (blindBoxView != null) {
            blindBoxView.setListener(this::onBlindBoxReady);
        }
    }

    private void onBlindBoxReady() {
        hideGiftPanel();
    }

    /**
     * 检查用户弹窗是否显示
     */
    protected boolean hasUserPopup() {
        return privateChatController != null && privateChatController.getUserPopup() != null;
    }

    /**
     * 显示控制器弹窗
     */
    protected void showControllerPopup() {
        // Created once and reused. Its listener is this fragment, which implements
        // LiveControllerPopup.ControllerListener.
        if (controllerPopup == null) {
            controllerPopup = new LiveControllerPopup(getActivity(), roomViewModel);
            controllerPopup.setListener(this);
        }
        // The sticker entry shows only when the watched anchor is found and has a star level above
        // zero. This is refreshed on each call, even when the popup is already open.
        if (roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId()) != null && roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId()).getStarLevel() > 0) {
            controllerPopup.setStickerVisibility(View.VISIBLE);
        } else {
            controllerPopup.setStickerVisibility(View.GONE);
        }
        // When the popup is already open, only the sticker visibility is refreshed; the keyboard,
        // position and panel mode are left alone.
        if (controllerPopup.isShowing()) {
            return;
        }
        hideKeyboard();
        controllerPopup.showAt(rootView, Gravity.BOTTOM);
        setPanelMode(MODE_DEFAULT);
    }

    protected void showFontAdjustPopup() {
        // Font adjusting is offered only while the room is live.
        if (!roomViewModel.isLive()) {
            return;
        }
        if (fontAdjustPopup == null) {
            fontAdjustPopup = new FontAdjustPopup(getActivity()) {
                @Override
                public void onFontChange(int size) {
                    // The size is saved under font_size_new and applied to both the adapter and
                    // the list. notifyDataSetChanged rebinds rows already on screen so they take
                    // the new size.
                    KvStore.putInt2("font_size_new", size);
                    messageAdapter.setFontSize(size);
                    messageAdapter.notifyDataSetChanged();
                    messageRecyclerView.setFontSize(size);
                }
            };
            fontAdjustPopup.setOnDismissListener(this::onFontAdjustDismissed);
            // -1 is the default that means no size was saved, and the popup keeps its own initial
            // size in that case.
            int cacheFont = KvStore.getInt2("font_size_new", -1);
            if (cacheFont != -1) {
                fontAdjustPopup.setFontSize(cacheFont);
            }
        }
        fontAdjustPopup.showAtBottom(rootView);
        // Instead of calling setPanelMode, this keeps the message list visible and lifts it 100dp
        // above the popup so the new font can be previewed. The bottom bar becomes INVISIBLE, so
        // it still holds its layout space.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageRecyclerView.getLayoutParams();
        layoutParams.bottomMargin = DeviceUtil2.dpToPx(100.0F);
        messageRecyclerView.setLayoutParams(layoutParams);
        messageRecyclerView.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }
    }

    private void onFontAdjustDismissed() {
        // The mode is cleared before the live check, so it is reset even if the room stopped being
        // live while the popup was open.
        currentPanelMode = -1;
        if (!roomViewModel.isLive()) return;
        if (fontAdjustPopup != null && fontAdjustPopup.isShowing()) {
            fontAdjustPopup.dismiss();
        }
        // Undoes the 100dp lift and brings the bottom bar back.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageRecyclerView.getLayoutParams();
        layoutParams.bottomMargin = DeviceUtil2.dpToPx(0.0F);
        messageRecyclerView.setLayoutParams(layoutParams);
        bottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 私聊显示
     */
    protected void showChatPopup(RoomUser chatUser, int size) {
        // Without a chat controller no popup opens, but the layout still switches to
        // MODE_PUBLIC_CHAT.
        if (privateChatController != null) {
            final ChatPopup chatPopup = privateChatController.showUserPopup(chatUser, size);
            chatPopup.setOnDismissListener(() -> onChatPopupDismissed(chatPopup));
        }
        setPanelMode(MODE_PUBLIC_CHAT);
    }

    private void onChatPopupDismissed(ChatPopup chatPopup) {
        // Besides restoring the layout, this unregisters the popup's screen receiver and hides the
        // keyboard after a 100 ms delay.
        chatPopup.unregisterScreenReceiver();
        resetLayout();
        KeyboardUtil.hideKeyboardDelayed(atEditText, 100);
    }

    protected void showRoomTask() {
        RoomTaskDialogFragment roomTaskDialogFragment = new RoomTaskDialogFragment();
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where commit would throw. The transaction runs later on the main thread, so the
        // listeners set below are already in place when the dialog is created.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(roomTaskDialogFragment, RoomTaskDialogFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
        roomTaskDialogFragment.addDismissListener(this::onTaskDialogDismissed);
        setPanelMode(MODE_TASK_DIALOG);
        roomTaskDialogFragment.setTaskListener(new TaskActionListener() {
            @Override
            public void onOpenGiftPanel() {
                // A task that asks for the gift panel opens it with no preselected gift, through
                // the same path as onFinish2.
                onFinish2();
            }

            @Override
            public void onResumeAction() {
                onResume2();
            }

            @Override
            public void onBindPhone() {
                PhoneBindActivity.startActivity(requireActivity(), false);
            }

            @Override
            public void onEditProfile() {
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
            }

            @Override
            public void onRealNameAuth() {
                Intent intent = new Intent(requireActivity(), RealNameActivity.class);
                // isAuditFlag is true only when the current real-name status equals 0.
                intent.putExtra("isAuditFlag", User.get().getRealNameAuth().getStatus() == 0);
                startActivity(intent);
            }
        });
    }

    private void onTaskDialogDismissed(String result) {
        // Closing the task dialog restores the layout, clears any pending room action, and then
        // reloads the daily-task state through onRoomTaskClosed.
        resetLayout();
        pendingRoomAction = -1;
        onRoomTaskClosed();
    }

    protected void showStickerPanel() {
        // Stickers are refused while the global PK flag set by setPkState is on.
        if (AppHolder.getInstance().isPK()) {
            ToastUtils.showToast(R.string.pk_ing_cannot_use_sticker);
            return;
        }
        if (isAdded()) {
            StickerTemplateDF stickerTemplateDF = new StickerTemplateDF();
            // Shown on the parent fragment manager, unlike the other dialogs here. Opening it
            // clears the first-time sticker reminder in storage and hides both reminder dots.
            stickerTemplateDF.show2(getParentFragmentManager());
            stickerTemplateDF.addDismissListener(this::onStickerDismissed);
            KvStore.putBoolean2("sticker_first_remind", false);
            if (controllerPopup != null) {
                controllerPopup.setStickerRemindVisibility(View.INVISIBLE);
            }
            rootView.findViewById(R.id.iv_more_remind).setVisibility(View.GONE);
        }
    }

    /**
     * The task dialog has closed: the daily-task state it may have changed is read again.
     */
    protected void onRoomTaskClosed() {
        refreshDailyTask();
    }

    private void onStickerDismissed(String result) {
        resetLayout();
    }

    protected void openWatchAnchorChat() {
        RoomUser watchRoomAnchor = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        // Nothing opens, and the panel mode does not change, if the watched anchor is not among
        // the room users.
        if (watchRoomAnchor == null) return;
        if (privateChatController != null) {
            privateChatController.openPrivateChat(watchRoomAnchor, roomViewModel.isLive());
        }
        setPanelMode(MODE_PRIVATE_CHAT);
    }

    public void showGuide(int type) {
        // Any open guide is dismissed and its reference cleared first. Guides are never shown
        // while the room is live.
        dismissGuide();
        if (roomViewModel.isLive() || guideFragment != null) return;
        ArrayList<View> guideViews = new ArrayList<>();
        // Type 1 is a two-step guide for the gift panel and type 2 is a single step for the gift
        // button. Each has a stored flag that starts true and is set false when that guide is
        // shown, so each appears at most once.
        if (type == 1) {
            if (!KvStore.getBoolean2("room_gift_PANEL_guide", true)) {
                return;
            }
            guideViews.add(View.inflate(getContext(), R.layout.view_guide_gift_panel_item, null));
            guideViews.add(View.inflate(getContext(), R.layout.view_guide_gift_panel_btn, null));
            KvStore.putBoolean2("room_gift_PANEL_guide", false);
        } else if (type == 2) {
            if (!KvStore.getBoolean2("room_gift_open_guide", true)) {
                return;
            }
            guideViews.add(View.inflate(getContext(), R.layout.view_guide_gift_btn, null));
            KvStore.putBoolean2("room_gift_open_guide", false);
        }
        guideFragment = new GuideSequenceFragment();
        guideFragment.setSteps(guideViews);
        guideFragment.show2(getChildFragmentManager());
    }

    private void dismissGuide() {
        if (guideFragment != null) {
            guideFragment.dismiss();
            guideFragment = null;
        }
    }

    @Override
    public void onTick2(int idx) {
        RoomUser roomUser = roomViewModel.findRoomUserById(idx);
        // While the gift panel is open, ticking a user makes them the gift recipient and refreshes
        // the panel instead of opening their card.
        if (giftPanelView != null && giftPanelView.isShowing() && roomUser != null) {
            RoomUserListManager.getInstance().setRoomUsers(roomUser);
            giftPanelView.updateSendUser();
            return;
        }
        // Otherwise the card opens by id unless one is already showing. The id is passed even when
        // the user was not found in the room list.
        if (userCardDialog != null && userCardDialog.isShowing()) return;
        userCardDialog = UserCardDF.newInstance(roomViewModel, idx, false, roomViewModel.getRoomUserList());
        userCardDialog.setListener(this);
        userCardDialog.show2(getChildFragmentManager());
    }

    // Opens the card of roomUser unless one is already showing, as a ticked user's card opens.
    protected void showUserProfile(RoomUser roomUser, int anchor) {
        if (userCardDialog != null && userCardDialog.isShowing()) return;
        userCardDialog = UserCardDF.newInstance(roomViewModel, roomUser.getIdx(), false, roomViewModel.getRoomUserList());
        userCardDialog.setListener(this);
        userCardDialog.show2(getChildFragmentManager());
    }

    /**
     * 释放资源
     */
    public void release() {
        // The user card is closed first. The keyboard is hidden only when a chat user popup
        // exists, and the audio record button is released last.
        dismissUserCard();
        if (hasUserPopup()) {
            KeyboardUtil.hideKeyboard(privateChatController.getUserPopup().getInputEdit());
        }
        if (audioRecordButton != null) {
            audioRecordButton.release();
        }
    }

    /**
     * 关闭用户片
     */
    protected void dismissUserCard() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    // ---- Gift panel -----

    @Override
    public void onFinish2() {
        showGiftPanel(null, false);
    }

    protected void showGiftPanel(Gift gift, boolean isContinue) {
        RoomUser roomUser;
        // The recipient is the first entry of the shared room user list. If that list is empty,
        // the watched anchor is used, or the current user when the watched id is -1, and the user
        // found is stored as the list's first entry.
        if (RoomUserListManager.getInstance().getRoomUsers().size() == 0) {
            int id = roomViewModel.getWatchAnchorId() == -1 ? User.get().getIdx() : roomViewModel.getWatchAnchorId();
            roomUser = roomViewModel.findAnchorById(id);
            // 送礼会进来的时候先把该主播信息放到用户列表
            if (roomUser != null) {
                RoomUserListManager.getInstance().setRoomUsers(roomUser);
            }
        } else {
            roomUser = (RoomUser) RoomUserListManager.getInstance().getRoomUsers().get(0);
        }
        // Without a recipient, the panel is not inflated and not shown.
        if (roomUser == null) {
            return;
        }
        if (giftPanelView == null) {
            // The stub is inflated only once; afterwards giftPanelView holds the inflated view, so
            // the stub is not needed again.
            ViewStub viewStub = rootView.findViewById(R.id.vs_gift_panel);
            if (viewStub != null) {
                giftPanelView = (GiftPanelView) viewStub.inflate();
                giftPanelView.setOnGiftListener(this);
            }
        }
        if (giftPanelView == null) {
            return;
        }
        // An already open panel is left as it is, so a second call does not re-apply the gift or
        // tab selection.
        if (giftPanelView.isShowing()) return;
        setPanelMode(MODE_GIFT_PANEL);
        giftPanelView.updateSendUser();
        giftPanelView.show();
        roomViewModel.setGiftPanelShow(true);
        if (gift != null) {
            giftPanelView.updateGift(gift);
        }
        if (isContinue) {
            giftPanelView.selectTvGift();
        }
        // The first time the panel opens, the two-step gift panel guide follows; showGuide skips
        // it in a live room.
        showGuide(1);
        // The blind box view is shown only when the selected gift has id 1500. onGiftRemoved and
        // hideGiftPanel manage it in the other cases.
        if (giftPanelView.selectCurrentGift() != null && giftPanelView.selectCurrentGift().getGiftId() == 1500) {
            if (blindBoxView != null) {
                blindBoxView.show();
            }
        }
    }

    public boolean hideGiftPanel() {
        // Returns whether a panel was actually closed, so a caller can tell if it handled a close
        // request. The blind box view and the view model's gift-panel flag close together with the
        // panel.
        if (giftPanelView != null && giftPanelView.isShowing()) {
            giftPanelView.hide();
            if (blindBoxView != null) blindBoxView.hide();
            roomViewModel.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    public boolean hideGameWebView() {
        if (gameWebView != null && gameWebView.isShowing()) {
            gameWebView.hide();
            return true;
        }
        return false;
    }

    @Override
    public void onGiftRemoved(Gift gift) {
        // The blind box view follows gift id 1500: it is shown for that id and hidden for any
        // other.
        if (gift.getGiftId() == 1500) {
            if (blindBoxView != null) blindBoxView.show();
        } else {
            if (blindBoxView != null && blindBoxView.isShowing()) {
                blindBoxView.hide();
            }
        }
    }

    protected void schedulePokeCheck() {
        // Any pending check is cancelled first, so calling this again restarts the 60-second wait.
        handler.removeCallbacks(pokeRunnable);
        int anchorId = roomViewModel.getWatchAnchorId();
        // No prompt in the user's own room, when no anchor is being watched (-1), or when the
        // anchor is already followed.
        if (anchorId == User.get().getIdx() || anchorId == -1) {
            return;
        }
        if (FansManager.getInstance().containsFan(anchorId)) {
            return;
        }
        handler.postDelayed(pokeRunnable, 60 * 1000);
    }

    protected void scheduleTouristGuide() {
        // With a register coin of 0 this returns before cancelling, so a guide that is already
        // queued still fires.
        if (User.get().getRegisterCoin() == 0) return;
        handler.removeCallbacks(touristRunnable);
        long preTime = KvStore.getLong2("tourist_guide_time", 0);
        // Queued only for tourists, and only when the stored guide time does not pass
        // isNotBeforeToday. showTouristGuide stores the time when it shows the guide.
        if (User.get().isTourist() && !DateFormatter.isNotBeforeToday(preTime)) {
            handler.postDelayed(touristRunnable, 30 * 1000);
        }
    }


    protected void showShareDialog(ShareBottomDialogFragment dialogFragment) {
        if (dialogFragment == null) return;
        dialogFragment.show2(getChildFragmentManager());
        dialogFragment.addDismissListener(this::onShareDismissed);
        shareDialog = dialogFragment;
        // Recorded statically as well as in the panel mode, because the share result can arrive
        // after the sheet has closed and resetLayout has cleared currentPanelMode.
        shareSource = MODE_SHARE_DIALOG;
        setPanelMode(MODE_SHARE_DIALOG);
    }

    private void onShareDismissed(String result) {
        resetLayout();
    }

    public void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void showWebDialog(String url, int type) {
        // The tag lookup keeps the web dialog to a single instance. Unlike the other dialogs here,
        // this one uses the standard show.
        if (getChildFragmentManager().findFragmentByTag(WebDialogFragment.class.getSimpleName()) != null)
            return;
        WebDialogFragment
                .newInstance(url, type)
                .show(getChildFragmentManager(), WebDialogFragment.class.getSimpleName());
    }

    /**
     * 重置面板状态
     */
    protected void resetLayout() {
        // Reverses setPanelMode: the mode goes back to -1, the gift control area returns to the
        // 20dp default, and the keyboard in the main dialog is hidden.
        currentPanelMode = -1;
        updateBottomMargin(-1);

        if (getMainDialogFragment() != null) {
            getMainDialogFragment().hideKeyboard();
        }
        ShowFullEnterView fullEnterView = this.fullEnterView;
        if (fullEnterView != null) {
            // If the full entry view is in its full state it is just made visible again; otherwise
            // showFullEnter is asked to display it.
            if (fullEnterView.isShowFull()) {
                fullEnterView.setVisibility(View.VISIBLE);
            } else {
                fullEnterView.showFullEnter();
            }
        }

        messageRecyclerView.setVisibility(View.VISIBLE);
        if (unreadCount > 0) {
            noticeView.setText(getString(R.string.num, unreadCount));
            noticeView.setVisibility(View.VISIBLE);
        }

        // The quick-gift view returns only when it has progress above zero, and the bottom bar
        // always returns.
        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.setVisibility(View.VISIBLE);
        }
        bottomContainer.setVisibility(View.VISIBLE);

        // The share dialog reference is dropped on every reset, so dismissShareDialog does nothing
        // after a reset.
        shareDialog = null;
    }

    protected void setPanelMode(final int mode) {
        // The margin is updated before the static mode is set, and the mode is then forwarded to
        // the main dialog fragment. The list is made INVISIBLE and the notice GONE, so only the
        // list keeps its layout space.
        updateBottomMargin(mode);
        currentPanelMode = mode;
        if (getMainDialogFragment() != null) {
            getMainDialogFragment().setPanelMode(mode);
        }
        ShowFullEnterView fullEnterView = this.fullEnterView;
        if (fullEnterView != null && fullEnterView.isShowFull()) {
            fullEnterView.setVisibility(View.GONE);
        }
        messageRecyclerView.setVisibility(View.INVISIBLE);
        noticeView.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.INVISIBLE);
        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }
    }

    protected void updateBottomMargin(int mode) {
        int dp;
        // For example, MODE_GIFT_PANEL lifts the gift control area 110dp; both chat modes and the
        // task dialog use 70dp, share uses 40dp, and -1, MODE_DEFAULT and MODE_LIVE_SOUND use
        // 20dp.
        switch (mode) {
            case MODE_PRIVATE_CHAT:
            case MODE_PUBLIC_CHAT:
                dp = 70;
                break;
            case MODE_TASK_DIALOG:
                dp = 70;
                break;
            case MODE_GIFT_PANEL:
                dp = 110;
                break;
            case MODE_SHARE_DIALOG:
                dp = 40;
                break;
            default:
                dp = 20;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        layoutParams.bottomMargin = DeviceUtil2.dpToPx(dp);
        giftControlLayout.setLayoutParams(layoutParams);
    }

    protected void showFollowGift(int giftType) {
        if (followSendGift == null) {
            // Inflated on first use and then reused; the listener is this fragment.
            ViewStub viewStub = rootView.findViewById(R.id.vs_follow_send_gift);
            followSendGift = (FollowSendGift) viewStub.inflate();
            followSendGift.setFollowGiftListener(this);
        }
        followSendGift.show(giftType);
    }

    protected void hideFollowGift(int giftType) {
        if (followSendGift != null) {
            followSendGift.hide(giftType);
        }
    }

    protected void showInterceptGift(int giftType) {
        // 关闭浮动礼物的显示
        if(followSendGift != null && followSendGift.getVisibility() == View.VISIBLE) {
            followSendGift.isOpenView(false);
        }

        if (interceptSendGift == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_intercept_send_gift);
            interceptSendGift = (InterceptSendGift) viewStub.inflate();
            interceptSendGift.setSectionGiftListener(this);
        }
        interceptSendGift.show(giftType);
    }

    protected void hideInterceptGift(int giftType) {
        if (interceptSendGift != null) {
            interceptSendGift.hide(giftType);
        }
        // Once the intercept gift is hidden, the follow gift bar returns only when there are no
        // seats and the gift cache has gifts. If it was never created, it is inflated and shown
        // here; otherwise it is reopened.
        if (CommonUtils.isListEmpty(SeatManager.getInstance().getSeats())) {
            List<Gift> gifts = GiftCache.getInstance().getGifts();
            if (!CommonUtils.isListEmpty(gifts)) {
                if (followSendGift == null) {
                    ViewStub viewStub = rootView.findViewById(R.id.vs_follow_send_gift);
                    followSendGift = (FollowSendGift) viewStub.inflate();
                    followSendGift.setFollowGiftListener(this);
                    for (Gift gift : gifts) {
                        followSendGift.show(giftType);
                    }
                } else {
                    followSendGift.isOpenView(true);
                }
            }
        }
    }

    protected void showPkInvite(PkInvite pkInvite) {
        if (pkLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_pk_room_layout);
            pkLayout = (PkLayout) viewStub.inflate();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pkLayout.getLayoutParams();
            if (!AppHolder.getInstance().isLive()) {
                // Outside a live room the PK layout is placed at 0.21875 of the real screen height
                // minus 45dp. For example, on a 1920px screen this is 420px minus 45dp.
                layoutParams.topMargin = (int) (0.21875 * DeviceUtil2.getRealScreenHeight(getActivity()) - DeviceUtil2.dpToPx(45.0F));
            }
            pkLayout.setPkListener(this);
        }
        // A reset value of 0 means an invite that arrives while a PK is running is ignored. Any
        // other value restarts the PK animation.
        boolean resetPk = pkInvite.getResetPk() == 0;
        if (resetPk && pkLayout.ispKing()) {
            return;
        }
        pkLayout.initAnim(pkInvite);
    }

    protected void refreshPkCoin(Object jsonObject) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.refreshPkCoin(jsonObject);
    }

    protected void refreshPkContribution(PkContribution pkContribution) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.refreshPkContributionUser(pkContribution);
    }

    protected void showPkResult(PkEnd pkEnd) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.showPkResult(pkEnd);
    }

    public void hidePkLayout() {
        if (pkLayout == null) {
            return;
        }
        pkLayout.hide(false);
    }

    protected void showPkVictor(PkVictor pkVictor) {
        String tag = PkSuccessDialogFragment.class.getSimpleName();
        // The tag check keeps a single victory dialog. Its dismissal leads on to the punishment
        // dialog, which is guarded by its own tag.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        PkSuccessDialogFragment dialog = PkSuccessDialogFragment.newInstance(pkVictor);
        dialog.addDismissListener(this::onPkVictorDismissed);
        dialog.show2(getChildFragmentManager());
    }

    private void onPkVictorDismissed() {
        showPkPunishment();
    }

    protected void setAgainPkVisible(boolean visible) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.hideAgainPkView(visible);
    }

    // Whether the local user takes part in a PK (1) or not (0); mirrored to AppHolder.
    protected void setPkState(boolean inPk) {
        pkStatus = inPk ? 1 : 0;
        // showStickerPanel reads this global flag to refuse stickers during PK.
        AppHolder.getInstance().setPK(inPk);
    }

    // Whether this room shows PK mode (1) or not (0).
    protected void setPkMode(boolean on) {
        pkMode = on ? 1 : 0;
    }

    protected void showPkCrit(PkCrit pkCrit) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.startPkCrit(pkCrit);
    }

    protected void showPkPunishment() {
        String tag = PkPunishmentDialogFragment.class.getSimpleName();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        PkPunishmentDialogFragment pkPunishmentDialogFragment = new PkPunishmentDialogFragment();
        pkPunishmentDialogFragment.show2(getChildFragmentManager());
    }

    protected void showDrawLottery() {
        DrawLotteryDialogFragment fragment = new DrawLotteryDialogFragment();
        Bundle bundle = new Bundle();
        // The cached draw data goes to the dialog as a serializable argument under the key data.
        bundle.putSerializable("data", DrawLotteryCache.getInstance().getData());
        fragment.setArguments(bundle);
        fragment.show2(getChildFragmentManager());
    }

    protected void resetControllerSound(boolean isMute) {
        if (controllerPopup == null) {
            return;
        }
        // Does nothing before the controller popup exists. When muted, it also posts EventLive 273
        // with true on the default EventBus.
        controllerPopup.resetSoundState();
        if(isMute) {
            EventBus.getDefault().post(new EventLive(273, true));
        }

    }

    /**
     * Empty by default; subclasses can override it.
     */
    protected void onResetState() {
    }

    protected void showRoomPopup() {
        String popUrl = User.get().getRoomPopUrl();
        // The key joins the user id with the URL, so each user sees a given URL at most once a
        // day, while a different URL can still show on the same day.
        String key = User.get().getIdx() + "_" + popUrl;
        String keyPopTime = KvStore.getString2(key, "");

        // Only URLs starting with http are used. RxLife binds the 30-second timer to this
        // fragment's lifecycle and delivers it on the main thread.
        if (User.get().isRoomShowPopup() && !TextUtils.equals(DateFormatter.todayDate(), keyPopTime) && popUrl.startsWith("http")) {
            Observable.timer(30,TimeUnit.SECONDS)
                    .to(RxLife.toMain(this))
                    .subscribe(aLong -> {
                        // The flag is checked again when the timer fires and then cleared, so
                        // several timers started in one session open at most one popup. Today's
                        // date is saved under the key.
                        if(User.get().isRoomShowPopup()) {
                            User.get().setRoomShowPopup(false);
                            KvStore.putString2(User.get().getIdx() + "_" + popUrl, DateFormatter.todayDate());
                            showWebDialog(popUrl, 3);
                        }
                    });
        }
    }

    protected void showLockRoomDialog(LockRoomInfo info) {
        if(getActivity() != null) {
            // The dialog needs the watched anchor's photo, so nothing is shown when that anchor is
            // not found or the fragment has no activity.
            RoomUser roomUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (roomUser != null) {
                GiftRoomUserDF giftRoomUserDF = GiftRoomUserDF.newInstance(info, roomUser.getPhoto());
                giftRoomUserDF.show2(getChildFragmentManager());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible to the user, the keyboard, gift panel and game web
        // view are closed.
        if (!isVisibleToUser) {
            hidePanels();
        }
    }

    /**
     * 隐藏面板
     */
    public void hidePanels() {
        if (keyboardShowing) {
            KeyboardUtil.hideKeyboard(atEditText);
        }
        hideGiftPanel();
        hideGameWebView();
    }

    @Override
    public void onDismiss(String result) {
        // The result carries the dismissed fragment's simple name; only the beauty fragment's
        // dismissal restores the layout here.
        if (BeautyFragment.class.getSimpleName().equals(result)) {
            resetLayout();
        }
    }

    public void setDefaultPanelMode() {
        // Puts the layout in MODE_LIVE_SOUND, which hides the message list and bottom bar and
        // keeps the 20dp default margin.
        setPanelMode(MODE_LIVE_SOUND);
    }
}
