/*
 * Builds the room's main overlay: a list of anchors, a small preview player for the public-mic
 * anchor, the bottom room-info bar, a countdown shown before entering a live room, and a child
 * TopLayerFragment placed in the top-layer container. Room events come in through onRoomEvent or
 * handleMessage. They adjust this layer's own views and, when the top layer exists, are then
 * passed on to its onEvent2. A HorizontalSlideLayout reports whether the mic panel is open; while
 * it is, playAnchor changes nothing and the preview stays hidden. The RoomViewModel, fetched from
 * the activity in onCreate, is the shared source for the watched anchor id, the anchor list and
 * the live state.
 */
package com.zalveren.miaolive.live;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.callback.RoomEventListener;
import com.zalveren.miaolive.databinding.MainFragmentBinding;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.WeekStarManager;
import com.zalveren.miaolive.model.InviteLiveInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.PrivatePlayerAdapter;
import com.zalveren.miaolive.ui.fragment.ExitFollowDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindBaseFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.view.AnchorView;
import com.zalveren.miaolive.ui.view.FollowPushSwitchLayout;
import com.zalveren.miaolive.ui.view.HorizontalSlideLayout;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.PlayUrlUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MainDialogFragment extends BaseFragment implements View.OnClickListener, RoomEventListener {

    private MainFragmentBinding binding;

    private RoomViewModel viewModel;
    private PrivatePlayerAdapter adapter;

    private TopLayerFragment topLayerFragment;
    /**
     * Anchor whose stream is loaded in the preview player; null while the looping live animation
     * is shown instead. playAnchor compares against it by reference, so the same stream is not
     * restarted.
     */
    private RoomUser playingAnchor;
    /**
     * Found lazily in the parent of this fragment's root view on the first slide, then cached so
     * later slides can move it without another lookup.
     */
    private View svgaView;
    /**
     * When true, the end of the countdown finishes the activity instead of entering the room.
     */
    private boolean finishOnBack;

    private HorizontalSlideLayout slideLayout;
    private FollowPushSwitchLayout followPushSwitch;
    /**
     * Set by the delayed follow-guide check when the watched anchor is still not followed; the
     * close button then may offer the exit-follow dialog.
     */
    private boolean showFollowGuide;
    /** Set when the server closed the room for good; the broadcast fragment then closes it. */
    private boolean closing;

    /**
     * Runs three seconds after checkFollowGuide starts its timer. It checks again that the anchor
     * is still in the room and still not followed, because either can change during the delay.
     */
    private void onFollowGuideTick(Long aLong) throws Throwable {
        RoomUser anchor = viewModel.findRoomUserById(viewModel.getWatchAnchorId());
        if (anchor == null) {
            return;
        }

        if (FansManager.getInstance().containsFan(anchor.getIdx())) {
            return;
        }
        showFollowGuide = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched only when arguments are present, and onViewCreated uses it on
        // every path, so this fragment is expected to carry arguments.
        if (getArguments() == null) return;
        viewModel = getActivityVM(RoomViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts from the view model's list and watched id; tapping an anchor switches
        // to it, and the vice-owner action sends a request.
        adapter = new PrivatePlayerAdapter(getActivity(), viewModel.getAnchorList(), viewModel.getWatchAnchorId(), viewModel);
        adapter.setOnAnchorClickListener(this::switchAnchor);
        adapter.setOnViceOwnerClickListener(this::applyViceOwner);

        binding.anchorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.anchorRecyclerView.setVerticalFadingEdgeEnabled(true);
        binding.anchorRecyclerView.setFadingEdgeLength(100);
        binding.anchorRecyclerView.setAdapter(adapter);

        // The bottom bar and the first image are pushed below the status bar by adding its height
        // to their existing top margins; for example, a 20 px margin with a 63 px status bar
        // becomes 83 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = DeviceUtil2.getStatusBarHeight();
            ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) binding.bottomLinearLayout.getLayoutParams());
            mlp.topMargin += statusHeight;
            binding.bottomLinearLayout.setLayoutParams(mlp);
            ViewGroup.MarginLayoutParams mlpPreview = ((ViewGroup.MarginLayoutParams) binding.firstImage.getLayoutParams());
            mlpPreview.topMargin += statusHeight;
            binding.firstImage.setLayoutParams(mlpPreview);
        }

        refreshRoomInfo();

        // The top layer receives the same arguments as this fragment. The reference is kept
        // because playAnchor, switchAnchor and onDestroyView use topLayerFragment directly.
        TopLayerFragment f = new TopLayerFragment();
        f.setArguments(getArguments());
        topLayerFragment = f;

        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of it not being restored with that state.
        getChildFragmentManager().beginTransaction()
                .add(R.id.top_layer_layout, f, TopLayerFragment.class.getSimpleName())
                .commitAllowingStateLoss();

        slideLayout = binding.getRoot().findViewById(R.id.main_root);
        slideLayout.setOnSlideListener(new HorizontalSlideLayout.OnSlideListener() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onSlide(View view, int l, int t, int oldl, int oldt) {
                // Sliding the anchor-list panel toggles between two modes: with the mic panel
                // closed, the public anchor preview, bottom bar and live icon come back; with it
                // open, all three hide.
                if (view.getId() == R.id.layout_anchor_list) {
                    TopLayerFragment f = topLayerFragment;
                    if (!isMicOpen()) {
                        f.setAnchorListOpen(false);
                        setBottomBarVisibility(View.VISIBLE);
                        setLiveIconVisibility(View.VISIBLE);
                        playAnchor(viewModel.getPublicAnchor());
                    } else {
                        f.setAnchorListOpen(true);
                        setBottomBarVisibility(View.GONE);
                        setLiveIconVisibility(View.GONE);
                        hideAnchorPlayer();
                    }
                } else if (view instanceof FrameLayout) {
                    //当拖动直播间快要关闭的时候，svga也一起移动
                    if (svgaView == null) {
                        // The svga view is a sibling found through the parent of this fragment's
                        // root; if none is found, the slide simply leaves it in place.
                        View rootView = getView();
                        if (rootView == null) return;
                        ViewGroup parent = (ViewGroup) rootView.getParent();
                        svgaView = parent.findViewById(R.id.rl_svga);
                    }
                    if (svgaView == null) return;
                    svgaView.setX(l);
                }
            }

            @Override
            public boolean canSlide() {
                // Sliding is blocked only while the top layer's game view exists and is showing.
                return topLayerFragment == null ||
                        topLayerFragment.initGameLayout() == null ||
                        !topLayerFragment.initGameLayout().isShowing();
            }
        });

        binding.countAnimatorView.setListener(this);
        // The countdown runs only for live rooms; its end is handled in onCountdownFinished.
        if (viewModel.isLive()) {
            binding.countAnimatorView.setVisibility(View.VISIBLE);
            binding.countAnimatorView.doAnimator();
        }
        // The preview view may be absent from the layout; when present and dragged off screen, the
        // live animation takes its place.
        if (binding.anchorPreviewBinding.anchorView != null) {
            binding.anchorPreviewBinding.anchorView.setOnOutScreenListener(this::showLiveAnimation);
        }

        checkFollowGuide();
    }

    /**
     * Makes secondImage visible and starts its frame animation. The cast requires that the image's
     * drawable is an AnimationDrawable.
     */
    private void showLiveAnimation() {
        if (binding.secondImage != null) {
            binding.secondImage.setVisibility(View.VISIBLE);
            ((AnimationDrawable) binding.secondImage.getDrawable()).start();
        }
    }

    /**
     * Shows the family name of the first anchor in the list. The label is hidden when the list is
     * empty or that name is empty.
     */
    private void updateFamilyName() {
        if (CommonUtils.isListNotEmpty(viewModel.getAnchorList())
                && CommonUtils.isNotEmpty(viewModel.getAnchorList().get(0).getFamilyName())) {
            binding.secondText.setVisibility(View.VISIBLE);
            binding.secondText.setSelected(true);
            binding.secondText.setText(viewModel.getAnchorList().get(0).getFamilyName());
        } else {
            binding.secondText.setVisibility(View.GONE);
        }
    }

    public TopLayerFragment getTopLayerFragment() {
        return topLayerFragment;
    }

    /** The top layer's game view; null before the top layer exists. */
    public MiaoGameWebView getGameWebView() {
        return topLayerFragment == null ? null : topLayerFragment.initGameLayout();
    }

    /** The live fragment's name for onRoomEvent. */
    public void handleMessage(int eventType, Object data) {
        onRoomEvent(eventType, data);
    }

    /**
     * Event 40 refreshes the family name and the preview, then falls through into the shared
     * handling of 4 and 20003. That shared step syncs the adapter's highlighted anchor and, while
     * a preview is playing, the online count. After the switch, every event reaches the top layer,
     * including events this layer ignores.
     */
    public void onRoomEvent(int eventType, Object data) {

        TopLayerFragment f = topLayerFragment;
        // When detached, this returns before forwarding, so the top layer also misses the event.
        if (getActivity() == null) return;

        switch (eventType) {
            case 16:
                onRoomRestored();
                break;
            case 40:
                updateFamilyName();
                playAnchor(viewModel.getPublicAnchor());
                // fall through
            case 4:
            case 20003:
                adapter.setWatchAnchorId(viewModel.getWatchAnchorId());
                if (playingAnchor != null) {
                    updateOnlineCount();
                }
                break;
            case 33:
                hideAnchorPlayer();
                break;
            case 34:
                // The keyboard flag is cleared first because playAnchor returns early while it is
                // set.
                f.keyboardShowing = false;
                f.resetLayout();
                playAnchor(viewModel.getPublicAnchor());
                break;
        }
        if (f != null) {
            f.onEvent2(eventType, data);
        }

    }

    public void onPanelCollapsed(int type) {
        hideAnchorPlayer();
    }

    public void refreshPublicAnchor() {
        playAnchor(viewModel.getPublicAnchor());
    }

    /**
     * Makes the tapped anchor current. It records the anchor in AppHolder, highlights it in the
     * adapter, points the top layer at it and clears PK state. For a public-mic anchor it also
     * stops and recentres the preview and clears playingAnchor, so that playAnchor below decides
     * again from scratch.
     */
    public void switchAnchor(RoomUser anchor) {
        if (anchor == null) {
            return;
        }

        AppHolder.getInstance().setCurrentAnchorIdx(anchor.getIdx());
        adapter.setWatchAnchorId(anchor.getIdx());

        topLayerFragment.setCurrentSendUser(anchor);
        topLayerFragment.resetRoomState();
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        topLayerFragment.onAnchorChanged(anchor.getIdx());

        if (anchor.isPublicMic()) {
            playingAnchor = null;
            if (binding.anchorPreviewBinding.anchorView != null) {
                binding.anchorPreviewBinding.anchorView.stop();
                binding.anchorPreviewBinding.anchorView.resetLocation();
            }
        }

        playAnchor(viewModel.getPublicAnchor());
        refreshRoomInfo();

        if (WeekStarManager.getInstance().hasWeekStar(anchor.getIdx())) {
            // Routed through onRoomEvent so that the top layer also receives event 26 for a
            // week-star anchor.
            onRoomEvent(26, null);
        }

    }

    /**
     * Refuses with a toast when the anchor has already left the room; otherwise it sends the
     * vice-owner operation with argument 1.
     */
    public void applyViceOwner(RoomUser anchor) {
        if (viewModel.findRoomUserById(anchor.getIdx()) == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        BaseSocket.getInstance().operateViceOwner(anchor.getIdx(), 1);
    }

    /**
     * Chooses between the preview player and the looping live animation. Nothing changes while the
     * mic panel is open, the top layer's keyboard is up, or a panel mode other than -1 is set.
     * Live rooms always show the animation. Otherwise the animation is shown and playingAnchor is
     * cleared when there is no anchor, the anchor is the one already watched, the preview is off
     * screen, or the channel check passes. In every other case the preview is shown.
     */
    public void playAnchor(RoomUser anchor) {
        AnchorView anchorView = binding.anchorPreviewBinding.anchorView;
        ImageView imageView = binding.secondImage;
        if (isMicOpen()) {
            return;
        }
        if (topLayerFragment.keyboardShowing) {
            return;
        }
        if (TopLayerFragment.currentPanelMode != -1) {
            return;
        }

        if (viewModel.isLive()) {
            if (anchorView != null) {
                anchorView.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                drawable.start();
            }
        } else {
            if (anchor == null ||
                    anchor.getIdx() == viewModel.getWatchAnchorId() ||
                    (anchorView != null && anchorView.isOutScreen()) ||
                    ChannelUtil.isAllowedChannel("M10221")) {
                if (anchorView != null) {
                    anchorView.stop();
                    anchorView.setVisibility(View.GONE);
                }
                playingAnchor = null;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                    drawable.start();
                }
                return;
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
                drawable.stop();
            }
            if (anchorView != null) {
                anchorView.setVisibility(View.VISIBLE);
            }
            // A reference match means this anchor's stream is already playing, so only visibility
            // changed.
            if (playingAnchor == anchor) {
                return;
            }
            playingAnchor = anchor;
            // The preview plays the anchor's FLV address through PlayUrlUtils, with the anchor's
            // photo shown as the placeholder.
            String url = PlayUrlUtils.getPlayUrl(playingAnchor.getLiveFlv(), true);
            if (anchorView != null) {
                anchorView.play(url, playingAnchor.getPhoto());
            }
            updateOnlineCount();
        }
    }

    /**
     * Counts the leading run of anchors whose online flag is not 0, which treats the list as
     * online anchors first. Flags [1,1,0,1] give 2; with no zero flag the count is the list size.
     */
    private void updateOnlineCount() {
        ArrayList<RoomUser> anchorList = viewModel.getAnchorList();
        //计算有效用户数
        int onlineCount = anchorList.size();
        for (int i = 0, size = anchorList.size(); i < size; i++) {
            if (anchorList.get(i).getOnline() == 0) {
                onlineCount = i;
                break;
            }
        }
        binding.anchorPreviewBinding.onlineCountText.setText(getString(R.string.x_people_online, onlineCount));
    }

    public void hideAnchorPlayer() {
        if (binding.anchorPreviewBinding.anchorView != null) {
            binding.anchorPreviewBinding.anchorView.setVisibility(View.GONE);
        }
        if (binding.secondImage != null) {
            binding.secondImage.setVisibility(View.GONE);
        }
    }


    /**
     * A call matching the current visibility returns at once; for watched id -1 every other call
     * ends with the bar GONE, even when VISIBLE was asked.
     */
    public void setBottomBarVisibility(int visibility) {
        View bottomLayout = binding.bottomLinearLayout;
        if (bottomLayout.getVisibility() == visibility) {
            return;
        }
        //直播间用户idx为-1 不显示底部menu
        if (viewModel.getWatchAnchorId() == -1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(visibility);
        }
    }

    public void setLiveIconVisibility(int visibility) {
        ImageView first = binding.firstImage;
        if (first.getVisibility() == visibility) return;
        first.setVisibility(visibility);
    }

    /**
     * The bottom bar and today's date (pattern yyyy.MM.dd, default locale) are shown only when the
     * room is not live and the viewer is not a live manager. In the other case only the date is
     * hidden, and the bar keeps whatever visibility it had.
     */
    public void refreshRoomInfo() {
        updateRoomIdx(viewModel.getWatchAnchorId());

        TextView mTVDate = binding.bottomLinearLayout.findViewById(R.id.tv_date);
        View bottomLayout = binding.bottomLinearLayout;
        if (!viewModel.isLive() && !viewModel.getAnchor().isLiveManager()) {
            if (isMicOpen()) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            mTVDate.setVisibility(View.VISIBLE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            mTVDate.setText(simpleDateFormat.format(new Date(System.currentTimeMillis())));
        } else {
            mTVDate.setVisibility(View.GONE);
        }
    }


    /**
     * Handles event 16. It re-arms the follow guide, puts the slide layout back, shows the room
     * idx, hides and recentres the preview, and redraws the adapter around the watched anchor.
     */
    void onRoomRestored() {
        checkFollowGuide();

        slideLayout.restore();
        updateRoomIdx(viewModel.getWatchAnchorId());

        hideAnchorPlayer();
        if (binding.anchorPreviewBinding.anchorView != null) {
            binding.anchorPreviewBinding.anchorView.stop();
            binding.anchorPreviewBinding.anchorView.resetLocation();
        }

        if (adapter != null)
            adapter.updateWatchAnchor(viewModel.getWatchAnchorId(), true);
    }

    @Override
    public void onDetach() {
        KeyboardUtil.hideKeyboardActivity(getActivity());
        super.onDetach();
    }

    public void resumeTopLayer() {
        if (topLayerFragment != null)
            topLayerFragment.onResumeLayer();
    }

    public void pauseTopLayer() {
        if (topLayerFragment != null)
            topLayerFragment.onPauseLayer();
    }

    public TopLayerFragment getCurrentTopLayer() {
        return topLayerFragment;
    }


    public void updateRoomIdx(int roomIdx) {
        // Skipped when detached, because getString needs an attached context.
        if (getActivity() != null && binding.thirdText != null)
            binding.thirdText.setText(getString(R.string.cat_idx, roomIdx));
    }

    /**
     * With finishOnBack set, the activity finishes instead of entering. Otherwise the countdown
     * view hides, and only a LiveBroadcastFragment found by its simple class name triggers the
     * socket call. Live type 2 replies to the invitation held by that fragment with argument 1;
     * any other type enters the room by room and server id.
     */
    @Override
    public void onCountdownFinished() {
        if (finishOnBack && getActivity() != null) {
            getActivity().finish();
            return;
        }

        binding.countAnimatorView.setVisibility(View.GONE);

        if (getActivity() == null) return;
        LiveBroadcastFragment broadcastFragment = (LiveBroadcastFragment)
                getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        if (broadcastFragment != null) {
            if (viewModel.getLiveType() != 2) {
                Anchor anchor = viewModel.getAnchor();
                BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
            } else {
                if (getActivity() == null) return;
                InviteLiveInfo info = broadcastFragment.getInviteInfo();
                if (info == null) return;
                // getBytes without a charset encodes the live key with the platform default
                // charset.
                BaseSocket.getInstance().replyUpPhone(info.getInviteIdx(), info.getInviteType(), 1, info.getLiveId(), info.getLiveKey().getBytes());
            }
            MobclickAgent.onEvent(requireActivity(), "show_reciprocal_times");
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks arriving too soon after the previous one are dropped.
        if (ClickUtil.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_close:
                // Close is ignored while the push switch is on screen, and refused with a toast
                // during a PK that has not ended.
                if (followPushSwitch != null && followPushSwitch.getVisibility() == View.VISIBLE)
                    return;
                if (AppHolder.getInstance().isPK() && !AppHolder.getInstance().isEndPK()) {
                    ToastUtils.showToast(R.string.connecting);
                    return;
                }

                // When the guide is armed, the anchor is not followed, and the last exit-follow
                // time is before today, the exit-follow dialog is shown and its dismissal closes
                // the room. Every other path closes the room at once.
                if (showFollowGuide) {
                    RoomUser anchor = viewModel.findRoomUserById(viewModel.getWatchAnchorId());
                    if (anchor == null) {
                        closeRoom();
                        return;
                    }

                    boolean isFan = FansManager.getInstance().containsFan(anchor.getIdx());
                    long closeTime = RedDotManager.getInstance(getContext()).getExitFollowTime(anchor.getIdx());
                    if (isAdded() && !isFan && !DateFormatter.isNotBeforeToday(closeTime)) {
                        ExitFollowDF df = ExitFollowDF.newInstance(anchor);
                        df.show2(getParentFragmentManager());
                        df.addDismissListener(this::closeRoom);
                        return;
                    }
                }

                closeRoom();
                break;
            case R.id.tv_userIdx:
                String clipIdx = String.valueOf(viewModel.getWatchAnchorId());
                if (DeviceUtil2.copyToClipboard(getActivity(), clipIdx))
                    ToastUtils.showToast(R.string.copy_idx_success);
                break;
            case R.id.ll_online_count:
            case R.id.layout_preview:
            case R.id.iv_private_anchor:
                // The online count, the preview and the private-anchor icon all open the anchor
                // list.
                slideLayout.openAnchorList();
                break;
            default:
                break;
        }
    }

    /**
     * The server closed the room. Only a close for good marks this dialog as closing; otherwise
     * the room stays open.
     */
    public void onCloseRoom(boolean close) {
        closing = close;
    }

    public boolean isClosing() {
        return closing;
    }

    /** A star anchor was followed from the top layer: the guide is done, the push switch shows. */
    public void onFollowChanged() {
        showFollowGuide = false;
        showFollowPushSwitch();
    }

    /** A top-layer panel opened (mode): the public anchor preview gives way to it. */
    public void setPanelMode(int mode) {
        if (mode != -1) {
            hideAnchorPlayer();
        }
    }

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboardActivity(getActivity());
    }

    /** A share from the room's share sheet succeeded: the sheet is closed. */
    public void onShareSuccess() {
        if (topLayerFragment != null) {
            topLayerFragment.dismissShareDialog();
        }
    }

    /**
     * Only logs the click and posts EventExitRoom; leaving the room happens in whatever subscribes
     * to that event.
     */
    private void closeRoom() {
        MobclickAgent.onEvent(getActivity(), "room_close_click");
        EventBus.getDefault().post(new EventExitRoom());
    }


    /**
     * Needs an attached activity, since the dialog goes into the activity's fragment manager.
     * flagRoom is passed as true, and the dialog's extra click posts PlatformAccountBind.
     */
    public void showTouristBindDialog() {
        TouristBindBaseFragment touristBindDialog = new TouristBindDialogFragment();
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagRoom", true);
        touristBindDialog.setArguments(bundle);
        beginTransaction.add(touristBindDialog, TouristBindDialogFragment.class.getSimpleName());
        beginTransaction.commitAllowingStateLoss();
        touristBindDialog.setExtraClickListener(v -> {
            EventBus.getDefault().post(new PlatformAccountBind());
        });
    }

    public boolean isMicOpen() {
        // Reports false before onViewCreated assigns slideLayout.
        return slideLayout != null && slideLayout.micIsOpen();
    }

    /**
     * 检查展示关注引导
     */
    protected void checkFollowGuide() {
        // The flag is reset first, so a restored room never keeps a guide armed for the previous
        // anchor.
        showFollowGuide = false;
        boolean hasClosed = KvStore.getBoolean2("logout_not_remind_follow_anchor_today", false);
        boolean closeTimeExpired = DateFormatter.isNotBeforeToday(KvStore.getLong2("logout_not_remind_follow_anchor_today_time", 0L));
        // Stops when the user turned the reminder off and that choice's stored time is today or
        // later.
        if (hasClosed && closeTimeExpired) {
            return;
        }
        int currentAnchorId = viewModel.getWatchAnchorId();
        // No guide is shown in the user's own room or when the watched id is -1.
        if (currentAnchorId == User.get().getIdx()) {
            return;
        }
        if (currentAnchorId == -1) {
            return;
        }
        if (FansManager.getInstance().containsFan(currentAnchorId)) {
            return;
        }

        boolean isCheck = KvStore.getBoolean2("guide_room", false);
        if (!isCheck) {
            return;
        }

        // The timer is tied to this fragment's lifecycle through RxLife and delivers on the main
        // thread, where onFollowGuideTick may arm the guide.
        Observable.timer(3L, TimeUnit.SECONDS)
                .to(RxLife.toMain(this))
                .subscribe(this::onFollowGuideTick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        topLayerFragment.stopFrameAnimation();
    }

    /**
     * Turning the flag on also tells a visible countdown to stop.
     */
    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
        if (finishOnBack) {
            if (isPlayerVisible()) {
                binding.countAnimatorView.setStop(true);
            }
        }
    }

    public boolean isPlayerVisible() {
        return binding.countAnimatorView != null && binding.countAnimatorView.getVisibility() == View.VISIBLE;
    }

    /**
     * Skipped when FansManager reports active. The ViewStub is inflated only on first use and the
     * result is cached. The switch then shows the anchor's name and idx for three seconds before
     * hideFollowPushSwitch runs.
     */
    public void showFollowPushSwitch() {
        if (FansManager.getInstance().isActive()) {
            return;
        }

        if (followPushSwitch == null) {
            ViewStub viewStub = binding.viewStub.getViewStub();
            followPushSwitch = (FollowPushSwitchLayout) viewStub.inflate();
        }
        followPushSwitch.setVisibility(View.VISIBLE);
        followPushSwitch.setName(viewModel.getAnchor().getAnchorName(), viewModel.getAnchor().getUserIdx());

        Observable.timer(3L, TimeUnit.SECONDS)
                .to(RxLife.toMain(this))
                .subscribe(this::hideFollowPushSwitch);
    }

    private void hideFollowPushSwitch(Long aLong) throws Throwable {
        followPushSwitch.setVisibility(View.GONE);
        // Unchecked on hiding, so the next time it appears it starts unchecked.
        followPushSwitch.switchCompat.setChecked(false);
    }

    public void hideFollowPushSwitchIfShown() {
        if (followPushSwitch != null && followPushSwitch.getVisibility() == View.VISIBLE) {
            followPushSwitch.setVisibility(View.GONE);
        }
    }
}
