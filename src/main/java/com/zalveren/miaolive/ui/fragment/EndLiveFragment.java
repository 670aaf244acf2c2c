/*
 * Shows the summary after an anchor ends a broadcast. newInstance packs the room's anchor list and
 * the LeaveInfo into arguments, and onCreate unpacks them and keeps the photo of the anchor whose
 * idx equals the LeaveInfo anchor id. onViewCreated fills in the counters and durations and shows
 * the stay button if any listed anchor is online. When a photo was found, it also loads that photo
 * at screen size as the background and shows the upgrade button if the current user's star-anchor
 * record is not electronically signed. Clicks go to onButtonClick, which reports to the inherited
 * listener through onCancel, onDismiss or onUserSelected.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.databinding.FragmentEndLiveNewBinding;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoom;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.ArrayList;

import net.qiujuer.genius.graphics.Blur;

/**
 * 主播下播后的弹窗界面
 */
public class EndLiveFragment extends EndFragment {
    /**
     * Set in onCreateView; onViewCreated and the image callback read it, so they must run after
     * inflation.
     */
    private FragmentEndLiveNewBinding binding;
    private ArrayList<RoomUser> anchorList;
    private LeaveInfo leaveInfo;
    /**
     * Photo of the anchor whose idx equals leaveInfo's anchor id; it stays null when none matches,
     * which skips the background load and the upgrade check in onViewCreated.
     */
    private String anchorPhoto;

    /**
     * Views bound by EndLiveFragment_ViewBinding.
     */
    TextView tvCoinCount, tvBabyCount, tvViewerCount, tvLiveTime, tvValidTime;
    ImageView ivBg;
    Button upgradeAnchorIv;

    /**
     * The anchor list is taken from the room now, so later changes to the room are not seen here;
     * the keys "room" and "leaveinfo" must match the keys read in onCreate.
     */
    public static EndLiveFragment newInstance(BaseRoom room, LeaveInfo leaveInfo) {
        EndLiveFragment fragment = new EndLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("room", room.getAnchorList());
        bundle.putSerializable("leaveinfo", leaveInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchorList = getArguments().getParcelableArrayList("room");
            leaveInfo = (LeaveInfo) getArguments().getSerializable("leaveinfo");
            // The loop does not break, so if several entries match the id, the last one's photo is
            // kept.
            for (RoomUser anchorInfo : anchorList) {
                if (anchorInfo != null && leaveInfo != null && anchorInfo.getIdx() == leaveInfo.getAnchorId()) {
                    //把传递过来的主播图保存的本地
                    anchorPhoto = anchorInfo.getPhoto();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_live_new, container, false);
        binding.setClickListener(this::onButtonClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (leaveInfo != null) {
            //直播间人数
            binding.tvUserCount.setText(String.valueOf(leaveInfo.getUserCount()));
            binding.tvCrashCount.setText(String.valueOf(leaveInfo.getCrashCount()));
            //直播间送礼数量
            binding.tvGiftCount.setText(String.valueOf(leaveInfo.getGiftCount()));
            // Each duration is split with /60 and %60, and each part is padded to two digits: 125
            // becomes "02" and "05".
            int liveTime = leaveInfo.getLiveTime();
            int broadcastTime = leaveInfo.getValidTime();
            //直播时长
            binding.tvLiveTime.setText(getString(R.string.live_total_time,formatTime(liveTime / 60),formatTime(liveTime % 60)));
            //有效时长
            binding.tvValidTime.setText(getString(R.string.live_total_time,formatTime(broadcastTime / 60),formatTime(broadcastTime % 60)));
        }
        //如果有主播在线,显示按钮
        for (RoomUser anchorInfo : anchorList)
            if (anchorInfo.getOnline() != 0) {
                // Stops at the first online anchor; otherwise the button keeps the visibility set
                // in the layout.
                binding.btStayRoom.setVisibility(View.VISIBLE);
                break;
            }
        // With no photo the method returns here, so both the background load and the
        // upgrade-button check below are skipped.
        if(TextUtils.isEmpty(anchorPhoto)){
            return;
        }

        // The bitmap is requested at full screen size with centerCrop, so it covers the whole
        // background.
        int width = DeviceUtil2.getScreenWidth(requireActivity());
        int height = DeviceUtil2.getScreenHeight(requireActivity());
        Glide.with(this)
                .asBitmap()
                .load(anchorPhoto)
                .apply(RequestOptions.overrideOf(width, height).centerCrop()) //设置大小
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        Blur.a(bitmap, 50);
                        if (binding.ivBackground != null) {
                            binding.ivBackground.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        //如果用户没签字
        if (!User.get().getStarAnchor().isElectronicSigned()) {
            // Reached only when a photo was found, because of the early return above.
            binding.upgradeAnchor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click target of EndLiveFragment_ViewBinding; the same handling as onButtonClick.
     */
    public void onClick(View v) {
        onButtonClick(v);
    }

    //监听点击事件
    public void onButtonClick(View v) {
        //防止错点
        if (ClickUtil.isFastClick()) {
            // Taps that come too quickly are dropped so a listener is not called twice.
            return;
        }
        switch (v.getId()) {
            //升级主播
            case R.id.upgrade_anchor:
                // The upgrade button reports onCancel rather than a dedicated upgrade callback;
                // the host decides what that means.
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.bt_end_room:
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            case R.id.bt_stay_room:
                // Without a listener there is nowhere to send the chosen anchor, so the tap does
                // nothing.
                if (listener == null) {
                    return;
                }
                RoomUser anchor = null;
                // Online state is checked again at tap time instead of reusing the check from
                // onViewCreated; the first online anchor in list order is chosen.
                for (RoomUser anchorInfo : anchorList) {
                    if (anchorInfo.getOnline() != 0) {
                        anchor = anchorInfo;
                        break;
                    }
                }
                // If every anchor has gone offline since the view was built, the dialog is
                // dismissed and a toast explains why.
                if (anchor == null) {
                    listener.onDismiss();
                    ToastUtils.showToast(R.string.all_anchor_off);
                    return;
                }
                listener.onUserSelected(anchor);
                break;
        }
    }

    //时间补0操作
    private String formatTime(int time) {
        // Pads single digits: 7 gives "07", 12 gives "12".
        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
