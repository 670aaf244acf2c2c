/*
 * Binds the microphone seats of a voice room to rv_guest_layout rows, each holding a
 * VoiceTalkView. For every row it maps the adapter position to the seat's real index, sizes the
 * seat by that index, applies the lock state and sets the talking indicator. When a click callback
 * has been set, it also wires either the seat icon or the boss icon to that callback. Without a
 * callback, no click handler is attached.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.View;

import com.app.ui.adapter.ItemClickCallback;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.RvGuestLayoutBinding;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * @Description 语音房麦位适配器
 * @ClassName VoiceGuestAdapter
 */
public class VoiceGuestAdapter extends BaseAdapter<VideoChatSeatInfo, RvGuestLayoutBinding> {

    public VoiceGuestAdapter(List<VideoChatSeatInfo> guests) {
        super(guests, R.layout.rv_guest_layout);
    }

    private ItemClickCallback<VideoChatSeatInfo> itemClickListener2;

    public void setItemClickListener(ItemClickCallback<VideoChatSeatInfo> listener) {
        this.itemClickListener2 = listener;
    }

    @Override
    protected void convert(RvGuestLayoutBinding viewBinding, VideoChatSeatInfo seatInfo, int position) {

        // Seat size, lock display and click callbacks all use this mapped index rather than the
        // adapter position.
        int realPostion = seatInfo.getRealIndex(position);

        setSeatLayout(viewBinding.guestView, realPostion, seatInfo);

        viewBinding.guestView.setLockSeat(seatInfo, realPostion);

        // The talking indicator is forced off when the seat is locked or the user has audio or
        // talk turned off. Only otherwise does the talking flag decide, with 1 meaning talking.
        if (seatInfo.getUser().isLock() || !seatInfo.getUser().isAudioOn() || !seatInfo.getUser().isTalk()) {
            viewBinding.guestView.setTalking(false);
        } else {
            viewBinding.guestView.setTalking(seatInfo.isTalking() == 1);
        }

        if (itemClickListener2 == null) {
            return;
        }

        // At most one icon gets a handler: the seat icon if it is visible, otherwise the boss icon
        // if that is visible. If neither is visible, none is set.
        View boss = viewBinding.guestView.findViewById(R.id.iv_boss);
        View seat = viewBinding.guestView.findViewById(R.id.iv_seat);
        if (seat != null && seat.getVisibility() == View.VISIBLE) {
            seat.setOnClickListener(v1 -> onSeatClick(seatInfo, realPostion, v1));
        } else if (boss != null && boss.getVisibility() == View.VISIBLE) {
            boss.setOnClickListener(v1 -> onBossClick(seatInfo, realPostion, v1));
        }
    }

    /**
     * Both handlers pass the callback a null first argument, the tapped view, the seat data and
     * its mapped index.
     */
    private void onSeatClick(VideoChatSeatInfo data, int position, View v1) {
        itemClickListener2.onItemClick(null, v1, data, position);
    }

    private void onBossClick(VideoChatSeatInfo data, int position, View v1) {
        itemClickListener2.onItemClick(null, v1, data, position);
    }


    /**
     * 设置麦位大小，五麦方案时另设边距
     *
     * @param seatView 麦位的view
     * @param index    位置
     */
    private void setSeatLayout(VoiceTalkView seatView, int index, VideoChatSeatInfo data) {
        // Seat 0 is 50dp square and every other seat is 43dp and receives its index. In the
        // five-seat layout, seat 2 gets 100dp of left padding and seat 3 gets 100dp of right
        // padding.
        if (index == 0) {
            seatView.setSeatParam(DeviceUtil2.dpToPx(50.0F), DeviceUtil2.dpToPx(50.0F), 0);
        } else {
            seatView.setSeatParam(DeviceUtil2.dpToPx(43.0F), DeviceUtil2.dpToPx(43.0F), index);
        }
        if (data.getVoiceFive()) {
            if (index == 2) {
                seatView.setPadding(DeviceUtil2.dpToPx(100.0F), 0, 0, 0);
            } else if (index == 3) {
                seatView.setPadding(0, 0, DeviceUtil2.dpToPx(100.0F), 0);
            }
        }
    }
}
