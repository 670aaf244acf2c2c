/*
 * Shows the full-screen preview panel before going live. The anchor picks at most one share target
 * and toggles the local option. The anchor can also open the gift room, the beauty panel or the
 * camera switch, then taps start or exit. The chosen share index (1 to 7, or 0 for none) and the
 * local flag go to the LiveActionListener given to setListener. That listener also receives exit,
 * so it must be set before either button is tapped. Which share targets appear depends on
 * ChannelUtil.isOverseasOrMoreIn, and the back key finishes the whole activity.
 */
package com.zalveren.miaolive.live;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.base.DialogDismissListener;
import com.zalveren.miaolive.callback.LiveActionListener;
import com.zalveren.miaolive.databinding.FragmentLivePreviewBinding;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.BeautyFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAnchorDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.WindowUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class LiveDialogFragment extends BaseDialogFragment implements View.OnClickListener, DialogDismissListener {

    private LiveActionListener listener;

    private FragmentLivePreviewBinding binding;

    /**
     * Both tables are indexed by share index minus one and must keep the order of shareIcons built
     * in onViewCreated: wechat, moments, qq, zone, weibo, facebook, line.
     */
    private int[] disableIcon;
    private int[] enableIcon;
    private ImageView[] shareIcons;

    /**
     * Selected share target, 1 to 7 as set in onClick, or 0 when nothing is selected.
     */
    private int shareIndex = 0;

    /**
     * Starts on, is flipped by each tap of the local button, and is sent with startLive.
     */
    private boolean ivSelectEnable = true;

    /**
     * True while a camera switch is in progress; set by switchCamera and cleared by
     * resetCameraIcon.
     */
    private boolean clickable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

        disableIcon = new int[]{R.drawable.start_share_weixin_disable, R.drawable.start_share_friend_disable,
                R.drawable.start_share_qq_disable, R.drawable.start_share_qzone_disable,
                R.drawable.start_share_weibo_disable, R.drawable.start_share_facebook_disable,
                R.drawable.line_enable};

        enableIcon = new int[]{R.drawable.start_share_weixin, R.drawable.start_share_friend,
                R.drawable.start_share_qq, R.drawable.start_share_qzone, R.drawable.start_share_weibo,
                R.drawable.start_share_facebook, R.drawable.line_enable2};
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_preview, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setClickListener(this);
        // This order fixes the mapping from share index to view: index n uses shareIcons[n - 1].
        shareIcons = new ImageView[]{
                binding.wechat, binding.moments, binding.qq, binding.zone, binding.weibo, binding.facebook, binding.line
        };
        // Must run after shareIcons is built, because it hides entries by array position.
        updateShareVisibility();

        RoomViewModel roomViewModel = getViewModel(RoomViewModel.class);
        if (roomViewModel.getAnchor().isHasPwd()) {
            binding.ivRoomLock.setVisibility(View.VISIBLE);
        }

        binding.setTopPadding(DeviceUtil2.getStatusBarHeight());

        // Preselects a target that stays visible. On overseas channels qq, zone and weibo are
        // hidden, so it picks facebook (6). Elsewhere facebook and line are hidden, so it picks
        // moments (2).
        selectShare(ChannelUtil.isOverseasOrMoreIn() ? 6 : 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                selectShare(1);
                break;
            case R.id.facebook:
                selectShare(6);
                break;
            case R.id.line:
                selectShare(7);
                break;
            case R.id.moments:
                selectShare(2);
                break;
            case R.id.zone:
                selectShare(4);
                break;
            case R.id.weibo:
                selectShare(5);
                break;
            case R.id.qq:
                selectShare(3);
                break;
            case R.id.iv_gift_room:
                GiftRoomAnchorDF giftRoomDF = GiftRoomAnchorDF.newInstance();
                giftRoomDF.show2(getParentFragmentManager());
                // When the gift room closes, the lock icon takes its second image; its visibility
                // is not changed here.
                giftRoomDF.addDismissListener(tag -> showRoomLockIcon());
                break;
            case R.id.local:
                ivSelectEnable = !ivSelectEnable;
                binding.local.setImageResource(ivSelectEnable ? R.drawable.share_local : R.drawable.share_local_no);
                break;
            case R.id.btn_beauty_face:
                // The beauty panel belongs to LiveBroadcastFragment, found by its simple class
                // name as tag in the parent fragment manager; if it isn't there the tap does
                // nothing.
                LiveBroadcastFragment liveBroadcastFragment = (LiveBroadcastFragment)
                        getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (liveBroadcastFragment != null) {
                    liveBroadcastFragment.showBeautyPanel();
                }
                break;
            case R.id.camera:
                switchCamera();
                break;
            case R.id.start:
                MobclickAgent.onEvent(getActivity(), "show_start_click");
                startLive();
                break;

            case R.id.exit:
                exit();
                break;
        }
    }

    private Unit showRoomLockIcon() {
        binding.ivRoomLock.setImageResource(R.drawable.preview_lock_room_icon_2);
        return null;

    }

    /**
     * Greys the previous target's icon first. A second tap on the same target then clears the
     * choice; otherwise the new target is lit. Example: with shareIndex 2, selectShare(2) greys
     * moments and leaves 0, while selectShare(6) greys moments, lights facebook and stores 6.
     * selected must be 1 to 7.
     */
    private void selectShare(int selected) {

        if (shareIndex != 0) {
            shareIcons[shareIndex - 1].setImageResource(disableIcon[shareIndex - 1]);
        }
        if (selected == shareIndex) {
            shareIndex = 0;
            return;
        }
        shareIndex = selected;
        shareIcons[selected - 1].setImageResource(enableIcon[selected - 1]);

    }


    public void setListener(LiveActionListener listener) {
        this.listener = listener;
    }

    private void exit() {
        listener.onExit();
    }

    private void startLive() {
        listener.onStartLive(shareIndex, ivSelectEnable);
    }


    // Ignore repeated taps until the camera icon is reset
    private void switchCamera() {
        if (clickable) return;
        clickable = true;
        if (binding.camera != null) {
            binding.camera.setImageResource(R.drawable.icon_change_camering);
            // The icon swaps back after 500 ms, which also opens the switch to new taps.
            binding.camera.postDelayed(this::resetCameraIcon, 500);
        }
        // This panel never touches the camera itself; it only posts the event on the default
        // EventBus.
        postEvent(new EventLive(272));
    }

    private void resetCameraIcon() {
        if (binding.camera != null) {
            binding.camera.setImageResource(R.drawable.icon_change_camera);
        }
        clickable = false;
    }

    public void postEvent(EventLive eventLive) {
        EventBus.getDefault().post(eventLive);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back press finishes the hosting activity before the dialog's own dismissal, so backing
        // out of the preview leaves the screen.
        Dialog dialog = new Dialog(getActivity(), R.style.ActivityDialog_Transparent) {
            @Override
            public void onBackPressed() {  // Exit
                getActivity().finish();
                super.onBackPressed();
            }
        };

        // Paired with setTopPadding in onViewCreated so content stays clear of the transparent
        // status bar.
        WindowUtils.setTransparentStatusBar(dialog.getWindow());

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void updateShareVisibility() {
        if (ChannelUtil.isOverseasOrMoreIn()) {
            // Indices 2 to 4 are qq, zone and weibo; wechat and moments stay visible on every
            // channel.
            for (int i = 2; i <= 4; i++) {
                shareIcons[i].setVisibility(View.GONE);
            }
        } else {
            // Facebook and line are hidden on all other channels.
            shareIcons[5].setVisibility(View.GONE);
            shareIcons[6].setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(String dialogClassName) {
        // Only a closing BeautyFragment brings the button back; hideBeautyButton is its
        // counterpart.
        if (BeautyFragment.class.getSimpleName().equals(dialogClassName) && binding.btnBeautyFace != null) {
            binding.btnBeautyFace.setVisibility(View.VISIBLE);
        }
    }

    public void hideBeautyButton() {
        binding.btnBeautyFace.setVisibility(View.GONE);
    }
}
