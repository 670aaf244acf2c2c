/*
 * Drives two room widgets, a red-packet countdown view and a blessing-bag view, each inflated on
 * first use from a ViewStub in rootView. For red packets, setRedPacketProgress must be called
 * before showRedPacket. A click on the packet shows the result dialog if the packet was already
 * received, or otherwise a cover dialog. When the cover is dismissed, handleCoverClick acts
 * according to coverType. redPacketStatus is shared by these steps and returns to 0 when the view
 * is dismissed or hidden. Blessing-bag clicks depend on blessingBagState and on the bag's
 * completion percent.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.BlessingBagInfo;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.BlessingBagFailDF;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.BannerListener;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketCoverDF;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketReceiveDF;
import com.zalveren.miaolive.ui.multiplayervideo.RoomListener;
import com.zalveren.miaolive.ui.view.RoomBlessingBagView;
import com.zalveren.miaolive.ui.view.RoomRedPacketView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.zalveren.struct.ByteField;

public class RedPacketBagController {
    private RoomRedPacketView redPacketView;
    private RoomBlessingBagView blessingBagView;
    private View rootView;
    private FragmentActivity activity;
    private RedPacketProgress redPacketProgress;
    private RedPacketStatus redPacketStatus = new RedPacketStatus();
    private int coverType;
    private RoomListener roomListener;
    private RoomViewModel roomViewModel;
    /**
     * Set from outside through setBlessingBagState; a value of 1 makes a click show the
     * already-received toast.
     */
    private int blessingBagState;

    public RedPacketBagController(FragmentActivity activity, View rootView, RoomViewModel roomViewModel, RoomListener roomListener) {
        this.rootView = rootView;
        this.activity = activity;
        this.roomViewModel = roomViewModel;
        this.roomListener = roomListener;
    }


    public void showRedPacket() {
        // Progress that belongs to an anchor other than the one being watched is ignored.
        if (redPacketProgress.getNAnChorIdx() != roomViewModel.getWatchAnchorId()) {
            return;
        }
        if (redPacketView == null) {
            ViewStub vsNotice = rootView.findViewById(R.id.vs_room_red_packet);
            if (vsNotice != null) {
                redPacketView = (RoomRedPacketView) vsNotice.inflate();
            }
        }
        // The listeners are set again on every show. A dismissal resets the status to 0, so the
        // next click opens the cover dialog instead of the result dialog.
        redPacketView.setNotifyViewpagerListener(new BannerListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                redPacketStatus.setNStatus(0);
            }
        });
        redPacketView.setOnRedPacketClickListener(this::onRedPacketClick);
        redPacketView.start(redPacketProgress, roomViewModel);
    }

    public RedPacketStatus getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketProgress(RedPacketProgress redPacketProgress) {
        this.redPacketProgress = redPacketProgress;
    }


    public RedPacketProgress getRedPacketProgress() {
        return redPacketProgress;
    }

    private void onRedPacketClick() {
        // Status 2 reuses the stored cash amount, red id and sender name to show the received
        // result. Any other status goes through the cover dialog.
        if (redPacketStatus.getNStatus() == 2) {
            RedPacketOpen redPacketOpen = new RedPacketOpen();
            redPacketOpen.setNCash(redPacketStatus.getNCash());
            redPacketOpen.setNRedId(redPacketStatus.getNRedId());
            RedPacketReceiveDF.newInstance(redPacketOpen, redPacketStatus.getSenderName()).show2(activity.getSupportFragmentManager());
        } else {
            showCoverDialog();
        }
    }


    public void onRedPacketMessage(RedPacketMessage message) {
        // A message for the red packet now on screen takes the normal click path. Any other
        // message shows the receive dialog directly, with cash set to -1 and the sender name from
        // the message.
        if (redPacketProgress != null && message.getRedId() == redPacketProgress.getNRedId() && isRedPacketShowing()) {
            onRedPacketClick();
        } else {
            RedPacketOpen redPacketOpen = new RedPacketOpen();
            redPacketOpen.setNCash(-1);
            redPacketOpen.setNRedId(message.getRedId());
            RedPacketReceiveDF.newInstance(redPacketOpen, message.getFromName()).show2(activity.getSupportFragmentManager());
        }
    }

    private void showCoverDialog() {
        if (redPacketProgress == null) {
            return;
        }
        // The cover dialog gets the view's current remaining time, truncated to int, rather than
        // the time first received.
        redPacketProgress.setNTime((int) redPacketView.getLastTime());
        // coverType is chosen in this order. Status 1 gives 9. Condition 1 from a user who already
        // follows the watched anchor also gives 9, and an attention message is sent. Otherwise
        // coverType is the raw condition. For example, condition 1 from a non-follower gives
        // coverType 1, which leads to the follow step.
        if (redPacketStatus.getNStatus() == 1) {//是否已领取结束
            coverType = 9;
        } else if (redPacketProgress.getNCondition() == 1
                && FansManager.getInstance().containsFan(roomViewModel.getWatchAnchorId())) {//点击时用户已关注
            coverType = 9;
            BaseSocket.getInstance().attentionUser(roomViewModel.getWatchAnchorId(), true);
        } else {
            coverType = redPacketProgress.getNCondition();
        }
        RedPacketCoverDF red = RedPacketCoverDF.newInstance(redPacketProgress, roomViewModel.getWatchAnchorId(), coverType);
        red.show2(activity.getSupportFragmentManager());
        // handleCoverClick reads the coverType field when the cover is dismissed, so a successful
        // follow that sets it to 9 changes what the next action does.
        red.addDismissListener(tag -> handleCoverClick(red));
    }

    private void handleCoverClick(RedPacketCoverDF red) {
        // The anchor watching their own room can never grab the red packet.
        if (roomViewModel.getWatchAnchorId() == User.get().getIdx()) {
            ToastUtils.showToast(R.string.red_anchor_not_grab);
            return;
        }
        switch (coverType) {
            case 0:
            case 9:
                // A grab is only sent once the countdown has reached zero; before that the toast
                // says the packet is not yet in effect. The grab message carries the red id, the
                // user's index, the watched anchor and the nickname in a 64-byte field.
                if (redPacketView.getLastTime() > 0) {
                    ToastUtils.showToast("未到生效时间");
                } else {
                    ByteField byteField = new ByteField(User.get().getNickname(), 64);
                    BaseSocket.getInstance().sendMsg(20913,
                            Long.valueOf(redPacketProgress.getNRedId()), User.get().getIdx(),
                            roomViewModel.getWatchAnchorId(), 0, byteField);
                    red.dismissAllowingStateLoss();
                }
                break;
            case 1:
                // The follow request runs over HTTP and is bound to the activity. On success the
                // cover switches to the open icon and coverType becomes 9, so the next dismissal
                // takes the grab path. On failure a toast is shown.
                LiveApi.setFollowing(roomViewModel.getWatchAnchorId(), 1)
                        .to(RxLife.toMain(activity))
                        .subscribe(code -> {
                            coverType = 9;
                            red.showOpenIcon();
                        }, throwable -> onFollowError(throwable));
                break;
            // Conditions 2 and 3 close the cover and hand control to roomListener, if one was
            // given. Any other coverType value does nothing.
            case 2:
                red.dismissAllowingStateLoss();
                if (roomListener != null) {
                    roomListener.onFinish2();
                }
                break;
            case 3:
                red.dismissAllowingStateLoss();
                if (roomListener != null) {
                    roomListener.onResume2();
                }
                break;
        }
    }

    /**
     * Only shows the follow-failed toast; the returned value is not used by the subscriber.
     */
    private static boolean onFollowError(Throwable throwable) {
        ToastUtils.showToast(R.string.followedError);
        return false;
    }

    /**
     * The packet counts as showing only when its view was inflated and is VISIBLE.
     */
    public boolean isRedPacketShowing() {
        return redPacketView != null && redPacketView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding also resets the status to 0 and disposes the view's notify and countdown
     * subscriptions, so no timer keeps running on a hidden packet.
     */
    public void hideRedPacket() {
        if (redPacketView != null) {
            redPacketView.setVisibility(View.GONE);
            redPacketStatus.setNStatus(0);
            if (redPacketView.getNotifyViewDisposable() != null) {
                redPacketView.getNotifyViewDisposable().dispose();
            }
            if (redPacketView.getCounterTime() != null) {
                redPacketView.getCounterTime().dispose();
            }
        }
    }

    public void showBlessingBag(final BlessingBagInfo info) {
        if (blessingBagView == null) {
            ViewStub vsNotice = rootView.findViewById(R.id.vs_blessing_bag);
            if (vsNotice != null) {
                blessingBagView = (RoomBlessingBagView) vsNotice.inflate();
            }
        }
        // The click checks cases in order. A claimed bag shows a toast. A full bag, with percent
        // 1, needs grade level 3 or higher to send the grab message with the bag id; lower levels
        // get the fail dialog. A bag that is not yet full opens the info web page. The listener
        // captures the info from this call.
        blessingBagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blessingBagState == 1) {
                    ToastUtils.showToast(R.string.blessing_bag_already_get);
                } else if (info.getPercent() == 1) {
                    if (User.get().getGradeLevel() < 3) {
                        BlessingBagFailDF.newInstance(roomViewModel.getWatchAnchorId()).show2(activity.getSupportFragmentManager());
                    } else {
                        BaseSocket.getInstance().sendMsg(20921,
                                Long.valueOf(info.getNLuckBagId()), User.get().getIdx());
                        ToastUtils.showToast(R.string.grab_going);
                    }
                } else {
                    openLuckyBagWeb();
                }
            }
        });
        blessingBagView.start(info);
    }

    public void openLuckyBagWeb() {
        // The web dialog receives the info endpoint built with the watched anchor's index as
        // anchoridx.
        WebDialogFragment.newInstance(RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/H5/Luckybag/info"))
                .b("anchoridx", roomViewModel.getWatchAnchorId()).e(), -1).show2(activity.getSupportFragmentManager());
    }

    public void setBlessingBagState(int blessingBagState) {
        this.blessingBagState = blessingBagState;
    }

    /**
     * Stops the blessing bag's timer only if the view was ever inflated.
     */
    public void disposeBlessingBagTimer() {
        if (blessingBagView != null) {
            blessingBagView.timerDispose();
        }
    }
}
