/*
 * Abstract top layer of a live room that turns user-list, chat, gift, PK and lottery callbacks
 * into view changes, dialogs, socket messages and HTTP requests. The recipient of a gift is stored
 * first in the RoomUserListManager singleton, by setCurrentSendUser, the follow or intercept paths
 * or the lottery listener, and sendGiftToAnchor then reads the current users from it. The roomUser
 * field holds the pending chat or @ target; it is cleared once an action is taken and set again
 * when a chat user is chosen. Input views are built lazily by initInputViews the first time chat
 * input is needed. refreshAnchorInfo loads the guard list asynchronously, and its success or error
 * handler sets guardUserIdx and the guard avatar.
 */
package com.zalveren.miaolive.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.ChatEventListener;
import com.zalveren.miaolive.callback.GiftEventListener;
import com.zalveren.miaolive.callback.RoomEventListener2;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.RoomUserListManager;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.MultiGift;
import com.zalveren.miaolive.model.MultiGiftBean;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.PkUserContributionActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.DrawLotteryManager;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAnchorSettingDF;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.view.ChatPopup;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.StructUtil;
import com.zalveren.multiwater.R;
import com.zalveren.struct.BeanSerializer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * Base for room top layers: it handles clicks, chat events and the quick-send countdown, and gets
 * its views and controllers from TopPopupFragment.
 */
public abstract class TopLayerFragmentImpl extends TopPopupFragment implements View.OnClickListener, ChatEventListener, QuickSendGift.CountDownListener {
    /**
     * Found and handed to chatInputController in initInputViews; null until the input views are
     * first built.
     */
    protected TextView transferView;
    /**
     * The latest join-lottery dialog; it is replaced on each showJoinLottery call that finds
     * draws, and left as it was when none are found.
     */
    protected JoinLotteryDialogFragment lotteryDialog;
    protected BarrageLimit barrageLimit;
    // The first guard of the watched anchor, 0 when it has none.
    protected int guardUserIdx;
    // The marker over the user list that points at a user's card; hidden when a card opens.
    protected View userCardAnchor;
    // Hides the follow title (titleView) some time after it shows.
    protected Runnable hideRunnable = this::hideFollowTitle;

    /**
     * Does nothing when titleView is null, matching the null guard in updateManagerIcon.
     */
    private void hideFollowTitle() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Looked up after super.initViews so that rootView is available; onUserCardRequested hides
        // this view without a null check, so initViews must run before any card request.
        userCardAnchor = rootView.findViewById(R.id.user_card_anchor);
    }

    @Override
    public void onPendingAction(int action) {
        // Dispatches pending room actions by code: 273 opens the font popup, 274 the sticker
        // panel, 275 the beauty panel, 272 the chat input and 276 the anchor setting dialog; any
        // other code just hides the gift panel.
        switch (action) {
            case 273:
                showFontAdjustPopup();
                break;
            case 274:
                showStickerPanel();
                break;
            case 275:
                // The beauty fragment is found by its simple class name in the grandparent's
                // fragment manager, so getParentFragment() must be non-null; if no fragment has
                // that tag, nothing is shown.
                LiveBroadcastFragment beautyFragment = (LiveBroadcastFragment) getParentFragment().getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (beautyFragment != null) {
                    beautyFragment.showBeautyPanel();
                }
                break;
            case 272:
                // The chat case clears pendingRoomAction to -1 before it opens the input.
                pendingRoomAction = -1;
                messageRecyclerView.setVisibility(View.VISIBLE);
                // The unread badge is shown only for a positive count; at zero the notice view is
                // left as it is.
                if (unreadCount > 0) {
                    noticeView.setText(getString(R.string.num, unreadCount));
                    noticeView.setVisibility(View.VISIBLE);
                }
                bottomContainer.setVisibility(View.VISIBLE);

                if (messageLayout == null) {
                    initInputViews();
                }

                // If lazy creation still gave no input layout, the method returns with the message
                // list and bottom container already shown but no input opened.
                if (messageLayout == null) {
                    return;
                }

                // atEditText is re-read from the controller each time, so focus and later @
                // handling use its current edit field.
                if (null != chatInputController) {
                    atEditText = chatInputController.getInputEdit();
                }
                messageLayout.setVisibility(View.VISIBLE);
                bottomButtonLayout.setVisibility(View.GONE);

                // Focus is requested and the keyboard shown only when the edit field is visible;
                // the keyboard request is delayed by 100.
                if (atEditText != null && atEditText.getVisibility() == View.VISIBLE) {
                    atEditText.requestFocus();
                    KeyboardUtil.showKeyboardDelayed(atEditText, 100);
                }
                break;
            case 276:
                initActivityEntry();
                break;
            default:
                hideGiftPanel();
                break;
        }
    }

    /**
     * Shows the anchor setting dialog, hooks its dismissal to hide the gift panel, then marks
     * pendingRoomAction as 8.
     */
    private void initActivityEntry() {
        GiftRoomAnchorSettingDF f = GiftRoomAnchorSettingDF.newInstance();
        f.show2(getParentFragmentManager());
        f.addDismissListener(this::onAnchorSettingCallback);
        pendingRoomAction = 8;
    }

    /**
     * The dismiss callback ignores the tag, hides the gift panel and returns null for the Kotlin
     * Unit result.
     */
    private Unit onAnchorSettingCallback(String tag) {
        hideGiftPanel();
        return null;
    }

    @Override
    public void onRoomUserSelected(RoomUser roomUser) {
        setCurrentSendUser(roomUser);
        resetRoomUserState();
    }

    /**
     * Closes the user popup, stores the user as the gift recipient, then updates an open panel in
     * place or reopens the panel so it reads the new recipient.
     */
    public void setCurrentSendUser(RoomUser roomUser) {
        hideGiftSelector();
        RoomUserListManager.getInstance().setRoomUsers(roomUser);
        final GiftPanelView gp = giftPanelView;
        if (gp != null && gp.isShowing()) {
            gp.updateSendUser();
        } else {
            refreshGiftPanel();
        }
    }

    @Override
    public void onUserCardRequested(RoomUser roomUser, int anchor) {
        userCardAnchor.setVisibility(View.GONE);
        resetRoomUserState();
        if (!hasUserPopup() || !privateChatController.getUserPopup().isShowing()) {
            dismissPopupWindows(controllerPopup, fontAdjustPopup);
            dismissAllDialogs();
            showUserCard(roomUser, anchor);
        }
    }

    /**
     * A panel action on a user (gift, card, chat, kick) has been taken: the user it was taken on
     * is no longer the pending one.
     */
    protected void resetRoomUserState() {
        roomUser = null;
    }

    /** Opens the gift panel again, for the recipient just stored. */
    protected void refreshGiftPanel() {
        showGiftPanel(null, false);
    }

    protected void hideGiftSelector() {
        // Dismisses the private-chat user popup only when it exists and is showing.
        if (hasUserPopup()) {
            ChatPopup chatPopup = privateChatController.getUserPopup();
            if (chatPopup.isShowing()) {
                chatPopup.dismiss();
            }
        }
    }

    @Override
    public void onChatUserSelected(RoomUser roomUser) {
        resetRoomUserState();
        hideGiftSelector();
        if (messageLayout == null) {
            initInputViews();
        }
        messageLayout.setVisibility(View.VISIBLE);
        bottomButtonLayout.setVisibility(View.GONE);
        if (chatInputController != null) {
            chatInputController.atUser(roomUser);
        }
        this.roomUser = roomUser;
    }

    @Override
    public void onKickRequested(RoomUser roomUser) {
        if (roomViewModel.findRoomUserById(roomUser.getIdx()) == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.kick_out_confirm))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
                    resetRoomUserState();
                }).show();
    }

    @Override
    public void onViceOwnerRequested(RoomUser roomUser) {
        if (roomViewModel.findRoomUserById(roomUser.getIdx()) == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        BaseSocket.getInstance().operateViceOwner(roomUser.getIdx(), 1);
    }

    // The card of a user known by idx (a room user or an anchor); one who has left gets a toast.
    public void showUserCard(int userIdx) {
        RoomUser roomUser = roomViewModel.findRoomUserById(userIdx);
        if (roomUser == null) {
            roomUser = roomViewModel.findAnchorById(userIdx);
        }
        if (roomUser == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        showUserCard(roomUser, 0);
    }

    /**
     * The anchor value goes through to showUserProfile unchanged; the idx overload always passes
     * 0.
     */
    public void showUserCard(RoomUser roomUser, int anchor) {
        hideGiftSelector();
        showUserProfile(roomUser, anchor);
    }

    @Override
    public void onRechargeRequested() {
        if (User.get().isTourist()) {
            if (getMainDialogFragment() != null) getMainDialogFragment().showTouristBindDialog();
        } else if (User.get().isBindPhone() || ChannelUtil.isOverseasOrMoreIn()) {
            if (ChannelUtil.isMoreInLive()) {
                startActivity(RechargeH5Activity.getIntent(getActivity()));
            } else {
                WebRechargeDialogFragment.newInstance(getActivity()).show2(getChildFragmentManager());
            }
        } else {
            new BindingPhoneDialogFragment().show2(getChildFragmentManager());
        }
    }

    @Override
    public void onGiftVisibilityChanged(boolean show) {
        if (show) {
            if (blindBoxView != null && blindBoxView.isShowing()) blindBoxView.hide();
        } else {
            if (giftPanelView.selectCurrentGift() != null
                    && giftPanelView.selectCurrentGift().getGiftId() == 1500) {
                if (blindBoxView != null) blindBoxView.show();
            }
        }
    }

    @Override
    public void onGiftSent(Gift gift) {
        // Tourists are sent to the bind prompt instead of sending the gift.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(getActivity());
        } else {
            sendGift(gift);
        }
    }

    @Override
    public void onGiftHidden() {

    }

    @Override
    public void onGiftListLoaded(List<MultiGiftBean> giftLists) {
        // An empty or null gift list sends nothing.
        if (!CommonUtils.isListNotEmpty(giftLists)) return;

        ArrayList<RoomUser> roomUserList = RoomUserListManager.getInstance().getCurrentUsers();
        // With no chosen users, the watched anchor becomes the recipient; if that anchor is not
        // found, the method returns without a toast.
        if (!CommonUtils.isListNotEmpty(roomUserList)) {
            RoomUser roomUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (roomUser == null) return;
            roomUserList.add(roomUser);
        }

        RoomUser user = roomUserList.get(0);
        // The recipient, even the anchor fallback, must be found by findRoomUserById, or a toast
        // ends the send.
        if (roomViewModel.findRoomUserById(user.getIdx()) == null) {
            ToastUtils.showToast(AppHolder.getInstance().getString(R.string.user_leave));
            return;
        }

        // Each bean becomes a MultiGift with the same id, count and type, in list order; two beans
        // give a packet with the sender, the receiver and then two serialized gifts.
        List<MultiGift> list = new ArrayList<>();
        for (MultiGiftBean item : giftLists) {
            list.add(new MultiGift(item.getGiftId(), item.getNum(), item.getGiftType()));
        }

        // Packet layout: sender idx, receiver idx, then each gift struct.
        byte[] bytes = new byte[0];
        bytes = StructUtil.concatBytes(bytes, StructUtil.intToBytes(User.get().getIdx()));
        bytes = StructUtil.concatBytes(bytes, StructUtil.intToBytes(user.getIdx()));
        for (int i = 0; i < list.size(); i++) {
            bytes = StructUtil.concatBytes(bytes, BeanSerializer.serialize(list.get(i)));
        }
        // The packet goes out as socket message 20917.
        BaseSocket.getInstance().sendMsg(20917, bytes);
    }

    @Override
    public void onGiftCleared() {
        setKeepScreenOn(false);
    }

    public void sendGift(Gift gift) {
        // Sends with anchor 0, to whichever recipients RoomUserListManager currently holds.
        sendGiftToAnchor(0, gift);
    }

    public void sendGiftToAnchor(int anchor, Gift gift) {
        RoomUserListManager.getInstance().getCurrentUsers();
        // Nothing is sent while giftSender is null. quickSendGift is re-read after each send.
        if (giftSender != null) {
            giftSender.sendGiftFromPanel(anchor, gift, RoomUserListManager.getInstance().getCurrentUsers(), giftPanelView);
            quickSendGift = giftSender.getQuickSendGift();
        }
    }

    @Override
    public void onGiftSelected(Gift gift) {
        if (quickSendGift != null) quickSendGift.showQuickGift(gift);

        if (giftChannelLayout != null) {
            giftChannelLayout.postDelayed(this::updateGiftChannelOffset, 100);
        }

        hideGiftPanel();
    }

    @Override
    public void onCountDownFinish() {
        // The quick-send button has gone, so the gift lanes' offset is measured again.
        measureGiftChannel(giftChannelLayout);
    }

    private void updateGiftChannelOffset() {
        measureGiftChannel(giftChannelLayout);
    }

    /**
     * rankIndex takes the layout's top edge on screen (location[1]); a lane layout at y = 600
     * gives rankIndex = 600. A null layout leaves it unchanged.
     */
    protected void measureGiftChannel(GiftChannelLayout channelLayout) {
        if (channelLayout == null) return;
        int[] location = new int[2];
        channelLayout.getLocationOnScreen(location);
        rankIndex = location[1];
    }

    /**
     * Acts only for the watched anchor. The follow title is shown when the user is not a fan, is
     * not that anchor, and the anchor is not a live manager. Otherwise the pending hide is
     * cancelled and the title hidden. For example, watching anchor 42 as user 7 without following
     * gives a visible title.
     */
    protected void updateManagerIcon(int activeWatchAnchorId) {
        if (roomViewModel == null || titleView == null) return;
        if (activeWatchAnchorId == roomViewModel.getWatchAnchorId()) {
            if (!FansManager.getInstance().containsFan(activeWatchAnchorId)
                    && User.get().getIdx() != activeWatchAnchorId
                    && !roomViewModel.getAnchor().isLiveManager()) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                handler.removeCallbacks(hideRunnable);
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both refreshes read the watched anchor; the guard head completes asynchronously, the star
     * icon at once.
     */
    public void refreshAnchorInfo() {
        refreshGuardHead();
        refreshStarIcon();
    }

    protected void refreshGuardHead() {
        // When the watched anchor is not found, the top container, guard index and avatar are left
        // as they are.
        RoomUser anchor = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        if (anchor != null) {
            // The top container is shown only for an anchor with a positive star level who is a
            // Miaolive anchor.
            if (anchor.getStarLevel() > 0 && anchor.isMiaoliveAnchor()) {
                topContainer.setVisibility(View.VISIBLE);
            } else {
                topContainer.setVisibility(View.GONE);
            }
            // guardUserIdx is reset before the request, so a failed or empty result leaves it at 0
            // rather than at the previous anchor's guard.
            guardUserIdx = 0;
            // The request is bound to this fragment's lifecycle on the main thread through RxLife
            // and kept with the fragment's disposables.
            addDisposables(LiveApi.getGuardList(roomViewModel.getWatchAnchorId(), 3).to(RxLife.toMain(this))
                    .subscribe(this::onGuardListLoaded, this::onGuardListError));

        }
    }

    /**
     * Only the first guard is used, for both the index and the avatar; a null or empty result
     * shows the default guard head.
     */
    private void onGuardListLoaded(GuardListInfo info) throws Throwable {
        if (info != null && info.getResult() != null
                && info.getResult().size() > 0) {
            guardUserIdx = info.getResult().get(0).getUseridx();
            anchorAvatar.setImage(info.getResult().get(0).getSmallpic());
        } else {
            anchorAvatar.setImageResource(R.drawable.guard_head_default);
        }
    }

    /** The guard list request's error, for TopLayerFragmentImplErrorHandler. */
    static boolean handleError(TopLayerFragmentImpl fragment, Throwable throwable) {
        return fragment.onGuardListError(throwable);
    }

    /** The follow request's error in the lottery share, for TopLayerFragmentImplAnonErrorHandler. */
    static boolean handleFollowError(Throwable throwable) {
        return ToastUtils.showToast(R.string.followedError);
    }

    /**
     * The error message is read as a numeric server code; only code 106 resets the avatar to the
     * default. Every path returns false.
     */
    private boolean onGuardListError(Throwable e) {
        int code;
        try {
            code = Integer.parseInt(e.getLocalizedMessage());
        } catch (NumberFormatException ex) {
            // Not a server error code, e.g. a network failure.
            return false;
        }
        if (code == 106) {
            anchorAvatar.setImageResource(R.drawable.guard_head_default);
        }
        return false;
    }

    /**
     * The star icon shows only when the user follows the watched anchor and that anchor's star
     * level is above 0; a missing anchor leaves the icon unchanged.
     */
    protected void refreshStarIcon() {
        int anchorId = roomViewModel.getWatchAnchorId();
        if (roomViewModel.findAnchorById(anchorId) == null) return;
        if (FansManager.getInstance().containsFan(anchorId)
                && roomViewModel.findAnchorById(anchorId).getStarLevel() > 0) {
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
        }
    }

    /**
     * rootView and chatInputController must already be set.
     */
    protected void initInputViews() {
        messageLayout = rootView.findViewById(R.id.vs_input);
        transferView = rootView.findViewById(R.id.tv_transfer);
        chatInputController.bindInputLayout(getActivity(), messageLayout, softInputLayout, transferView);
        // Quick messages from the soft input layout go through sendChatMessage to
        // chatInputController.sendText.
        softInputLayout.setFasterMsgInterface(this::sendChatMessage);
    }

    private void sendChatMessage(String message) {
        chatInputController.sendText(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFollowGiftRequested(Gift gift) {
        if (gift == null) return;
        boolean f = KvStore.getBoolean2(FollowGiftTipDF.class.getSimpleName(), true);
        if (f) {
            KvStore.putBoolean2(FollowGiftTipDF.class.getSimpleName(), false);
            FollowGiftTipDF d = FollowGiftTipDF.newInstance(gift);
            d.setRoomEventListener((RoomEventListener2) this);
            d.show2(getChildFragmentManager());
        } else {
            RoomUser anchor = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (anchor == null) return;
            RoomUserListManager.getInstance().setRoomUsers(anchor);
            BaseSocket.getInstance().followHotGift(anchor.getIdx(), gift.getGiftId(), 9, gift.getGiftType());
        }
    }

    @Override
    public void onInterceptGiftRequested(Gift gift) {
        if (gift == null) return;
        boolean f = KvStore.getBoolean2(InterceptGiftTipDF.class.getSimpleName(), true);
        if (f) {
            KvStore.putBoolean2(InterceptGiftTipDF.class.getSimpleName(), false);
            InterceptGiftTipDF d = InterceptGiftTipDF.newInstance(gift);
            d.setGiftEventListener((GiftEventListener) this);
            d.show2(getChildFragmentManager());
        } else {
            RoomUser anchor = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (anchor == null) return;
            RoomUserListManager.getInstance().setRoomUsers(anchor);
            BaseSocket.getInstance().interceptHotGift(anchor.getIdx(), gift.getGiftId(), 9, gift.getGiftType());
        }
    }

    @Override
    public void onOtherAnchorClick(int idx) {
        showUserCard(idx);
    }

    @Override
    public void onContributionClick(int toUserIdx, int pkState, long pkId) {
        PkUserContributionActivity.startActivity(getActivity(), toUserIdx, pkState, pkId);
    }

    @Override
    public void onAgain() {
        boolean isMajor = AppHolder.getInstance().isMajorAnchor();
        BaseSocket.getInstance().pkRepeatInvite(
                isMajor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                isMajor ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(),
                isMajor ? pkInvite.getnToNickName() : pkInvite.getnFromNickName(),
                "",
                "",
                isMajor ? pkInvite.getnToPortrait() : pkInvite.getnFromPortrait(),
                isMajor ? pkInvite.getnToServerId() : pkInvite.getnFromServerId());
    }

    @Override
    public void onVoiceToggle(int isTwo, boolean play) {
        // The host activity must be a RoomActivity; without a PK fragment, the toggle is ignored.
        RoomActivity roomActivity = (RoomActivity) getActivity();
        if (roomActivity.getPkFragment() != null)
            roomActivity.getPkFragment().toggleVoice(isTwo, play);
    }

    @Override
    public void onAtUserSelected(RoomUser roomUser) {
        if (atEditText == null) return;
        this.roomUser = roomUser;
        onChatUserSelected(this.roomUser);
    }

    @Override
    public void onUserActionSelected(RoomUser roomUser) {
        onRoomUserSelected(roomUser);
    }

    @Override
    public void onUserItemClick(RoomUser roomUser, int anchor) {
        if (userCardAnchor != null) {
            userCardAnchor.setVisibility(View.GONE);
        }
        onUserCardRequested(roomUser, anchor);
    }

    @Override
    public void onCurrentUserChanged(RoomUser roomUser) {
        this.roomUser = roomUser;
        onChatUserSelected(this.roomUser);
    }

    @Override
    public void removeAtSymbol() {
        // Removes every '@' in the text, not just the last one: "@Tom hi @Ann" becomes "Tom hi
        // Ann".
        if (atEditText == null) return;
        atEditText.setText(atEditText.getText().toString().replace("@", ""));
    }

    @Override
    public void onUserLongPress(RoomUser roomUser) {
        onViceOwnerRequested(roomUser);
    }

    /**
     * Draw data is reloaded before it is read; an empty map opens no dialog. The map and the tab
     * go into the arguments under "data" and "tab".
     */
    protected void showJoinLottery(int tab) {
        DrawLotteryManager.getInstance().reload();
        HashMap<Integer, LotteryDrawModel> item = DrawLotteryManager.getInstance().getDrawModels();
        if (item.size() == 0) return;
        lotteryDialog = new JoinLotteryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        bundle.putSerializable("tab", tab);
        lotteryDialog.setArguments(bundle);
        lotteryDialog.setJoinListener(new JoinLotteryDialogFragment.JoinLotteryListener() {
            @Override
            public void onMessageSent(String text) {
                if (chatInputController != null) chatInputController.sendMessage(text, null);
            }

            @Override
            public void onRechargeClicked(long money) {
                onRechargeRequested();
            }

            @Override
            public void onGiftSent(Gift item, int i) {
                sendGiftToAnchor(i, item);
            }

            @Override
            public void onUserGiftSent(Gift item, int i) {
                // The id is looked up as an anchor and becomes the recipient if it is found; the
                // gift is sent with anchor 0 either way, so an unknown id sends to the previous
                // recipients.
                RoomUser user = roomViewModel.findAnchorById(i);
                if (user != null) RoomUserListManager.getInstance().setRoomUsers(user);
                sendGift(item);
            }

            @Override
            public void onAnchorGiftSent(Gift item, int i) {
                RoomUser user = roomViewModel.findAnchorById(i);
                if (user != null) RoomUserListManager.getInstance().setRoomUsers(user);
                sendGift(item);
            }

            @Override
            public void onShareRequested() {
                // A user who does not follow the anchor is first followed asynchronously; the
                // analytics event and the share dialog happen at once, whatever the follow result.
                if (!FansManager.getInstance().containsFan(roomViewModel.getWatchAnchorId())) {
                    LiveApi.setFollowing(roomViewModel.getWatchAnchorId(), 1)
                            .to(RxLife.toMain(TopLayerFragmentImpl.this))
                            .subscribe(this::onFollowSuccess, this::showFollowError);
                }
                MobclickAgent.onEvent(getActivity(), "room_share_click");
                showShareDialog(new ShareBottomDialogFragment(roomViewModel.getWatchAnchorId()));
            }

            private void onFollowSuccess(FollowCode code) throws Throwable {
            }

            private boolean showFollowError(Throwable e) {
                return ToastUtils.showToast(R.string.followedError);
            }
        });
        lotteryDialog.show2(getChildFragmentManager());
    }
}
