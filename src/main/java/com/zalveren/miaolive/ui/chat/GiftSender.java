/*
 * Turns a gift selection into the matching socket message, then updates the gift panel and the
 * quick-send countdown. sendGift2 handles cases in order. The firework gift and the double-video
 * room's special gift return early. An empty selection falls back to the watched anchor. Gift type
 * 5 opens the blessing red-packet dialog. Any other gift is sent only to recipients still found in
 * the room. For non-package gifts, the QuickSendGift view is inflated lazily from giftStub the
 * first time and reused afterwards.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.StatsReporter;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LaunchPacketDialogFragment;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoom;
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftCallback;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.multiwater.R;
import com.zalveren.struct.ByteField;

import java.util.ArrayList;

public class GiftSender implements QuickSendGift.CountDownListener {

    private FragmentActivity activity;
    private BaseRoom room;
    private ViewStub giftStub;
    private GiftPanelView giftPanel;
    private QuickSendGift quickSendGift;
    private GiftCallback giftListener;

    public GiftSender(GiftCallback giftListener, FragmentActivity activity, BaseRoom baseRoom, ViewStub giftStub) {
        this.activity = activity;
        this.room = baseRoom;
        this.giftStub = giftStub;
        this.giftListener = giftListener;
    }

    /**
     * The panel is stored so that the post-send step and the close methods can act on it.
     */
    public void sendGiftFromPanel(int userIdx, Gift gift, ArrayList<RoomUser> selectedUserList, GiftPanelView panel) {
        this.giftPanel = panel;
        sendGift2(userIdx, gift, selectedUserList);
    }

    public void sendSingleGift(Gift gift) {
        // This uses the same layout as the multi-recipient message below, with the gift type fixed
        // at 11, an empty 256-byte head field, a recipient count of 1 and the current user as the
        // only recipient.
        BaseSocket.getInstance().sendMsg(30034, User.get().getIdx(), gift.getGiftId(), gift.getCount(), 11, new ByteField("", 256), 1, User.get().getIdx());
    }

    public void sendGift2(int userIdx, Gift gift, ArrayList<RoomUser> tempSelectedUserList) {
        if (gift == null) {
            return;
        }
        if (gift.getGiftId() == 107) {
            // Five-seat voice rooms report room type 3 for the firework; other rooms pass their
            // own roomType.
            int roomType = room.isRoomVoiceFive() ? 3 : room.roomType;
            BaseSocket.getInstance().sendFirework(room.getAnchor().getRoomId(), room.getWatchAnchorId(), -1, roomType);
            return;
        }
        // In a double-video room, only the gift id that room returns from getGiftId takes this
        // path; other gifts continue through the normal checks.
        if (room instanceof AbstractChatVideoRoom && ((AbstractChatVideoRoom) room).getGiftId() == gift.getGiftId()) { //双人视频房间送礼物逻辑更特殊
            sendSingleGift(gift);
            return;
        }

        // With no selection, the watched anchor becomes the only recipient, and a null list is
        // created for it. If that anchor is not found, the list stays empty and the check below
        // ends the send.
        if (tempSelectedUserList == null || tempSelectedUserList.size() == 0) {
            RoomUser roomUser = room.findAnchorById(room.getWatchAnchorId());
            if (roomUser != null) {
                if (tempSelectedUserList == null) {
                    tempSelectedUserList = new ArrayList<>();
                }
                tempSelectedUserList.add(roomUser);
            }
        }
        if (tempSelectedUserList == null || tempSelectedUserList.size() == 0) {
            return;
        }

        if (gift.getGiftType() == 5) {//祝福红包
            new LaunchPacketDialogFragment().show(activity.getSupportFragmentManager(), "LaunchPacketDialogFragment");
            closeGiftPanel();
            closeGiftPanelIfShowing();
        } else {
            //礼物合法性校验 , 在线存在性校验
            ArrayList<RoomUser> availableUserList = new ArrayList<>();
            // A non-zero userIdx overrides the selected list, and only that user is looked up.
            // With userIdx 0 and selected users A and B, where B has left the room, the gift goes
            // to A alone.
            if (userIdx != 0) {
                RoomUser roomUser = room.findRoomUserById(userIdx);
                if (roomUser != null) {
                    availableUserList.add(roomUser);
                }
            } else {
                for (RoomUser user : tempSelectedUserList) {
                    RoomUser roomUser = room.findRoomUserById(user.getIdx());
                    if (roomUser != null) {
                        availableUserList.add(roomUser);
                    }
                }
            }
            // If every candidate has left the room, the sender gets a toast and nothing is sent.
            if (availableUserList.size() == 0) { //如果没有说明用户已下麦
                ToastUtils.showToast(activity, AppHolder.getInstance().getString(R.string.user_leave));
                return;
            }
            // In room type 0, or for package gifts, only the first available user receives the
            // gift, and the source flag is 2 for package gifts and 0 otherwise. Three selected
            // users with a package gift therefore produce one send to the first of them.
            if (room.roomType == 0 || gift.isPackageGift()) {
                BaseSocket.getInstance().sendGift(availableUserList.get(0).getIdx(), gift.getGiftId(), gift.getCount(), gift.getGiftType(), gift.isPackageGift() ? 2 : 0, availableUserList.get(0).getPlatform());
            } else {
                ArrayList<Integer> userIdxList = new ArrayList<>();
                for (RoomUser user : availableUserList) {
                    userIdxList.add(user.getIdx());
                }
                // Room type 2 uses message 31024 and other room types use 30034. Both carry the
                // gift's head URL in a 256-byte field, then the recipient count and the list of
                // indexes.
                int toUserThirdId = room.roomType == 2 ? 31024 : 30034;
                BaseSocket.getInstance().sendMsg(toUserThirdId, User
                        .get().getIdx(), gift.getGiftId(), gift.getCount(), gift.getGiftType(), new ByteField(gift.getHeadUrl(), 256), userIdxList.size(), userIdxList);
            }

            StatsReporter.reportGiftSend();
        }
        // Package gifts skip the red-dot record, the panel update and the quick-send countdown.
        if (!gift.isPackageGift()) {
            if (room.roomType == 0 && giftPanel != null) {
                RedDotManager.getInstance(activity).recordGiftSend(User.get().getIdx(), gift.getGiftId(), System.currentTimeMillis());
                giftPanel.onGiftSend(gift);
            }
            if (giftPanel != null) {
                giftPanel.onGiftSend(gift);
            }
            // The quick-send view is created only once, starting hidden, with this object
            // registered as its countdown listener. If giftStub is null, nothing is created and
            // the method returns before starting a countdown.
            if (quickSendGift == null) {
                if (giftStub != null) {
                    QuickSendGift quickSendGift = (QuickSendGift) giftStub.inflate();
                    quickSendGift.setGiftListener(giftListener);
                    quickSendGift.setVisibility(View.GONE);
                    quickSendGift.setCountDownListener(this);
                    this.quickSendGift = quickSendGift;
                }
            }
            if (quickSendGift == null) {
                return;
            }
            quickSendGift.startCountDownTimer(gift);
        }
    }

    public QuickSendGift getQuickSendGift() {
        return quickSendGift;
    }

    /**
     * Hides the panel and clears the room's panel-shown flag. It returns true only when a showing
     * panel was actually hidden.
     */
    public boolean closeGiftPanel() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.hide();
            room.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    public boolean closeGiftPanelIfShowing() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.hide();
            room.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    /**
     * The coin count is refreshed only while a quick-send countdown is in progress, meaning its
     * progress is above zero.
     */
    public void updateCoinCount(String coinCount) {
        if (quickSendGift != null) {
            if (quickSendGift.getCurrentProgress() > 0) {
                quickSendGift.refreshCoinCount(coinCount);
            }
        }
    }

    @Override
    public void onCountDownFinish() {
    }
}
