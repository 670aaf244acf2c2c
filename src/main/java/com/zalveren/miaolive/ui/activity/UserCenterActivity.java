/*
 * Shows one user's profile page. It reads the target user index and an optional room user from the
 * launching intent. A room user whose level is 0 fills the header directly; otherwise the full
 * profile is fetched over the network and bound to the header and the single info fragment. Follow
 * state comes from a shared fan set observed as LiveData, and each resume reloads the user's
 * online status, which gates jumping into that user's live room by room type. A popup menu toggles
 * a local sealed flag kept in a shared online-user manager, and event-bus handlers react to share
 * and low-balance events.
 */
package com.zalveren.miaolive.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.MobileActivity;
import com.app.ui.view.StickyLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.databinding.UserCenterActivityBinding;
import com.zalveren.miaolive.manager.OnlineUserManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.FamilyInfo;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserBase;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserOther;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.share.QqShareHelper;
import com.zalveren.miaolive.ui.adapter.FragmentPageAdapter;
import com.zalveren.miaolive.ui.adapter.HeadBannerAdapter;
import com.zalveren.miaolive.ui.fragment.AnchorBaseInfoFragment;
import com.zalveren.miaolive.ui.fragment.SealDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.view.FollowPushSwitchLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.ViewUtils;
import com.zalveren.miaolive.util.WindowUtils;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class UserCenterActivity extends MobileActivity implements View.OnClickListener {

    /**
     * Target user index. It starts from the intent extra (0 when absent) and is overwritten by the
     * index returned with the loaded profile; follow, seal and online requests all use the current
     * value.
     */
    private int userIdx;
    /**
     * Loaded profile. It is null until the first successful load, and several click paths check it
     * before use.
     */
    private UserInfo userInfo;
    /**
     * Last online status. A successful load sets it and a failed load resets it to null; the live
     * entry opens a room only while it is non-null.
     */
    private Online online;

    private PopupMenu moreMenu;
    /**
     * Whether this user is in the online user manager's set. It is read once in onCreate, flipped
     * by toggleSeal, and decides the seal menu item's title.
     */
    private boolean sealed;
    /**
     * Unfollow confirmation dialog. It is built on first need and reused, so later taps only
     * re-show it.
     */
    private AlertDialog followDialog;

    /**
     * Dismissed on each share event when it is non-null.
     */
    private ShareBottomDialogFragment shareDialog;

    //分享状态
    private int shareStatus = 0;

    private UserCenterActivityBinding binding;

    /**
     * Pages for the view pager, kept index-aligned with fragmentTitles; the adapter receives both
     * lists.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> fragmentTitles = new ArrayList<>();
    private FragmentPageAdapter pageAdapter;

    /**
     * Inflated from its view stub on first use; it stays null until showSwitchPushView runs.
     */
    private FollowPushSwitchLayout pushSwitchLayout;

    //平台
    private int platform = 1;

    /**
     * Same as the three-argument form with no room user, so the page loads the profile from the
     * network when the index is non-zero.
     */
    public static Intent getIntent(Context context, int userIdx) {
        return getIntent(context, userIdx, null);
    }

    /**
     * Writes the extras under the keys onCreate reads back: the index under "videoUserIdx", and
     * the room user only when one is given.
     */
    public static Intent getIntent(Context context, int userIdx, RoomUser roomUser) {
        final Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("videoUserIdx", userIdx);
        if (null != roomUser) {
            intent.putExtra("roomUser", roomUser);
        }
        return intent;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window styling is applied before super.onCreate and before the content view is set.
        setTranslucentStatus(getWindow());  //full screen display
        //Whether the status bar uses dark mode
        WindowUtils.setLightStatusBar(getWindow());
        super.onCreate(savedInstanceState);

        // Registers for the event bus so the two @Subscribe handlers below receive share and cash
        // events.
        eventBusRegister();
        final Intent intent = getIntent();
        // A missing extra yields 0, which later sends onCreate down the branch that returns
        // without loading anything.
        userIdx = intent.getIntExtra("videoUserIdx", 0);
        final RoomUser roomUser = intent.getParcelableExtra("roomUser");
        if (null != roomUser) {
            // The platform defaults to 1 and is replaced only by a room user's platform; it is
            // passed along with the profile request.
            platform = roomUser.getPlatform();
        }
        sealed = OnlineUserManager.getInstance().containsUser(userIdx);

        binding = DataBindingUtil.setContentView(this, R.layout.user_center_activity);
        binding.setClickListener(this);

        // Observed with this activity as lifecycle owner. Every change to the shared fan set
        // repaints the follow button, including the current value delivered when observation
        // becomes active.
        FansManager.getInstance().getFansLiveData().observe(this, this::onFollowSetChanged);

        ViewUtils.addStatusBarHeight(binding.titleBar, this);

        binding.stickyLayout.setMiddleViewMarginTop(DeviceUtil2.getStatusBarHeight());
        binding.stickyLayout.addOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScroll(RecyclerView recyclerView, int dy) {
                final int scrollY = binding.stickyLayout.getScrollY();
                float offset = DeviceUtil2.dpToPx(100);
                // The alpha ramps from 0 to 1 over the second 100 dp of scroll. With offset 300
                // px: scrollY 300 gives 0 (transparent branch), 450 gives 0.5 (alpha 127), and 900
                // gives 2, which is capped to 1 (alpha 255). Any scrollY below 300 is negative and
                // also takes the transparent branch.
                float alpha = Math.min((scrollY - offset) / offset, 1f);
                if (alpha > 0) {
                    binding.titleBar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                    int color = Color.argb((int) (alpha * 255), 128, 118, 108);
                    binding.backButton.setColorFilter(color);
                    binding.moreButton.setColorFilter(color);
                    binding.actionIcon.setColorFilter(color);
                    binding.titleText.setTextColor(color);
                    binding.titleText.setVisibility(View.VISIBLE);
                } else {
                    binding.titleBar.setBackgroundColor(Color.TRANSPARENT);
                    binding.backButton.setColorFilter(Color.WHITE);
                    binding.moreButton.setColorFilter(Color.WHITE);
                    binding.actionIcon.setColorFilter(Color.WHITE);
                    binding.titleText.setVisibility(View.GONE);
                }
            }
        });

        // Only one page exists, which is why the tab strip is hidden right after being attached.
        fragments.add(new AnchorBaseInfoFragment());
        fragmentTitles.add(getString(R.string.anchor_base_info));
        pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        binding.viewPager.setAdapter(pageAdapter);

        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setVisibility(View.GONE);

        // A level-0 room user shows only its photo and nickname and returns early. No profile
        // request, pull-to-refresh listener or own-profile check is set up in that case.
        if (null != roomUser && roomUser.getLevel() == 0) {
            binding.header.ivVideoHead.setImage(roomUser.getPhoto());
            binding.header.tvNickName.setText(roomUser.getNickname());
            binding.titleText.setText(roomUser.getNickname());
            return;
        } else if (userIdx != 0) {
            loadUserInfo();
            binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
            // Pull-to-refresh repeats the same profile load, and loadUserInfo stops the spinner
            // when it finishes.
            binding.refreshLayout.setOnRefreshListener(this::loadUserInfo);
        } else {
            return;
        }

        // On one's own profile, both the more menu and the follow button are hidden.
        if (userIdx == User.get().getIdx()) {
            binding.moreButton.setVisibility(View.GONE);
            binding.header.tvLiveFlag.setVisibility(View.GONE);
        }
    }


    /**
     * The incoming set is ignored; updateFollowButton re-queries membership by userIdx.
     */
    private void onFollowSetChanged(Set<FansManager.FanPair> fans) {
        updateFollowButton();
    }

    @SuppressLint("DefaultLocale")
    public void showSwitchPushView(String anchorName) {
        if (null == pushSwitchLayout) {
            pushSwitchLayout = (FollowPushSwitchLayout) binding.pushSwitchStub.getViewStub().inflate();
        }
        pushSwitchLayout.setVisibility(View.VISIBLE);
        pushSwitchLayout.setName(anchorName, userIdx);
        Observable.timer(3, TimeUnit.SECONDS).to(RxLife.toMain(this)).subscribe(this::hideSwitchPushView);
    }

    private void hideSwitchPushView(Long aLong) throws Throwable {
        pushSwitchLayout.setVisibility(View.GONE);
    }

    private void updateFollowButton() {
        TextView followBtn = binding.header.tvLiveFlag;
        if (userIdx == User.get().getIdx()) {
            followBtn.setEnabled(false);
        } else {
            // Fan membership decides the text, background and selected state together, so the
            // three always agree.
            boolean added = FansManager.getInstance().containsFan(userIdx);
            followBtn.setText(added ? R.string.followed : R.string.addfollow);

            // The push-switch prompt appears only for a followed user whose profile is loaded and
            // has a star level above 0. Because this runs on every fan-set change, it can reappear
            // while the user stays followed.
            if (added && null != userInfo && null != userInfo.getUserOther() && userInfo.getUserOther().getStarLevel() > 0) {
                showSwitchPushView(userInfo.getUserBase().getAnchorName());
            }

            followBtn.setBackgroundResource(added ? R.drawable.shape_stroke_white : R.drawable.shape_me_btn_bg);
            followBtn.setSelected(added);
        }
    }

    @Override
    protected void onResume() {
        // The online status is reloaded on every resume, so coming back from a live room refreshes
        // the live entry.
        super.onResume();
        loadOnlineStatus();
    }


    private void loadUserInfo() {
        // Results are delivered on the main thread. doFinally stops the refresh spinner whether
        // the request succeeds or fails, and a success goes to onUserInfoLoaded.
        LiveApi.getUserInfo(userIdx, platform)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::stopRefresh)
                .to(RxLife.toMain(this))
                .subscribe(this::onUserInfoLoaded);
    }

    private void stopRefresh() throws Throwable {
        binding.refreshLayout.setRefreshing(false);
    }

    private void onUserInfoLoaded(UserInfo data) throws Throwable {
        userInfo = data;
        UserBase userBase = userInfo.getUserBase();
        // The server's index replaces the intent's, so later follow, seal and online calls target
        // the returned user.
        userIdx = userBase.getUserIdx();
        bindUserHeader(userBase, userInfo.getUserOther(), userInfo.getFamilyInfo(), userInfo.getUserLabel());
        refreshViews();

        // Passes the profile to the first AnchorBaseInfoFragment in the page list and stops there.
        for (Fragment fragment : fragments) {
            if (fragment instanceof AnchorBaseInfoFragment) {
                ((AnchorBaseInfoFragment) fragment).setUserInfo(data);
                break;
            }
        }
    }

    private void refreshViews() {
        pageAdapter.notifyDataSetChanged();
        binding.tabLayout.notifyDataSetChanged();
        binding.tabLayout.setVisibility(View.GONE);
        binding.header.ivVideoHead.setVisibility(View.VISIBLE);
        binding.actionIcon.setVisibility(View.GONE);
        // 20 dp is converted to pixels inside setButtonBottomMargin.
        setButtonBottomMargin(20);
    }

    private void loadOnlineStatus() {
        // Kept through addDisposable. Success reveals the live entry and starts its animation;
        // failure hides it.
        addDisposable(LiveApi.getOnlineUsers(userIdx)
                .to(RxLife.toMain(this))
                .subscribe(this::onOnlineLoaded, this::onOnlineError));
    }

    private void onOnlineLoaded(Online data) throws Throwable {
        this.online = data;
        binding.header.llContent.setVisibility(View.VISIBLE);
        // The cast requires the live icon's drawable to be an AnimationDrawable; it is started
        // again on every successful load.
        AnimationDrawable drawable = (AnimationDrawable) binding.header.ivLive.getDrawable();
        drawable.start();
    }

    private void onOnlineError(Throwable throwable) throws Throwable {
        binding.header.llContent.setVisibility(View.GONE);
        // Clearing the status makes the live entry's click do nothing until a later load succeeds.
        online = null;
    }

    private void bindUserHeader(UserBase userBase, UserOther user, FamilyInfo familyInfo, String userTitle) {
        // More than one photo switches to an auto-playing banner with a 3200 ms interval. One
        // photo, or none, shows the single big picture instead.
        if (null != userInfo.getUserPhotos() && userInfo.getUserPhotos().size() > 1) {
            binding.header.ivVideoHead.setVisibility(View.GONE);
            binding.header.bvpHead.setVisibility(View.VISIBLE);
            binding.header.bvpHead
                    .setAutoPlay(true)
                    .setScrollDuration(1500)
                    .setLifecycleRegistry(getLifecycle())
                    .setPageStyle(0)
                    .setIndicatorStyle(4)
                    .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                    .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setIndicatorSliderColor(ContextCompat.getColor(this, R.color.white_50), ContextCompat.getColor(this, R.color.color_04CFFB))
                    .setOrientation(0)
                    .setInterval(3200)
                    .setAdapter(new HeadBannerAdapter())
                    .create(userInfo.getUserPhotos());
        } else {
            binding.header.ivVideoHead.setVisibility(View.VISIBLE);
            binding.header.bvpHead.setVisibility(View.GONE);
            binding.header.ivVideoHead.setImage(userBase.getBigPic());
        }
        binding.header.tvNickName.setText(userBase.getAnchorName());
        binding.titleText.setText(userBase.getAnchorName());
        binding.header.tvNickName.setSelected(true);

        // Badge precedence is signed first, then star level above 0, then the title icon. Only the
        // title-icon branch hides the badge and title text when the label is empty.
        if (user.getIsSign() == 1) {
            binding.header.ivUserSigning.setImageResource(R.drawable.icon_signed);
        } else if (user.getStarLevel() > 0) {
            binding.header.ivUserSigning.setImageResource(R.drawable.dialog_auth);
        } else {
            binding.header.ivUserSigning.setImageResource(R.drawable.icon_card_usertitle);
            binding.header.tvSign.setTextColor(Color.parseColor("#FF9000"));
            if (TextUtils.isEmpty(userTitle)) {
                binding.header.ivUserSigning.setVisibility(View.GONE);
                binding.header.tvSign.setVisibility(View.GONE);
            }
        }

        // Levels 130 and 36 override whichever badge was picked above with the icon_card_official
        // drawable and a green title color.
        if (userBase.getLevel() == 130 || userBase.getLevel() == 36) {
            binding.header.ivUserSigning.setImageResource(R.drawable.icon_card_official);
            binding.header.tvSign.setTextColor(Color.parseColor("#1bc899"));
        }

        binding.header.tvSign.setText(userTitle);
        // The area flag needs both a positive area id and the channel check; otherwise it is
        // hidden.
        if (user.getAreaId() > 0 && ChannelUtil.isOverseasOrMoreIn()) {
            binding.header.imgAreaId.setVisibility(View.VISIBLE);
        } else {
            binding.header.imgAreaId.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_video_exit:
                finish();
                break;
            case R.id.img_more:
                showMoreMenu(view);
                break;
            case R.id.ll_living:
                // Both the online status and the profile must be loaded; a missing base or extra
                // section also aborts.
                if (null != online && null != userInfo) {
                    final UserBase userBase = userInfo.getUserBase();
                    final UserOther userOther = userInfo.getUserOther();
                    final Anchor anchor = new Anchor();
                    if (null == userBase || null == userOther) {
                        return;
                    }
                    Intent intent = null;
                    // room type: 0 common, 1 video, 2 voice
                    switch (online.getRoomType()) {
                        // An unknown room type leaves intent null, so nothing is started.
                        default:
                            break;
                        case 0:
                            anchor.setAnchorName(userBase.getAnchorName());
                            anchor.setBigPic(userBase.getBigPic());
                            anchor.setFamilyName(userBase.getAnchorName());
                            anchor.setGender(userBase.getGender());
                            anchor.setSign(userBase.getSign());
                            anchor.setSmallPic(userBase.getSmallPic());
                            anchor.setStarLevel(userOther.getStarLevel());
                            anchor.setUserId(userBase.getUserId());
                            anchor.setFlv(online.getFlv());
                            anchor.setRoomId(online.getRoomId());
                            // The room's user index comes from the online status, not the profile.
                            anchor.setUserIdx(online.getUserIdx());
                            anchor.setServerId(online.getServerId());
                            intent = RoomActivity.getIntent(this, anchor);
                            break;
                        case 1:
                            // Video (1) and voice (2) rooms are opened by room and server id. Only
                            // the voice intent also carries the online user index.
                            intent = RoomActivity.getIntent(this, online.getRoomId(), online.getServerId(), userBase.getAnchorName(), userBase.getBigPic());
                            break;
                        case 2:
                            intent = RoomActivity.getVoiceIntent(this, online.getRoomId(), online.getServerId(), userBase.getAnchorName(), userBase.getBigPic(), online.getUserIdx());
                            break;
                    }
                    if (null != intent) {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_follow:
                onFollowClick();
                break;
            default:

                break;
        }
    }

    private void onFollowClick() {
        // An already-followed user gets a confirmation dialog before unfollowing, while a new
        // follow is sent at once. The dialog cannot be dismissed by touching outside it.
        final boolean containsFan = FansManager.getInstance().containsFan(userIdx);
        if (containsFan) {
            if (null != followDialog) {
                if (!followDialog.isShowing()) {
                    followDialog.show();
                }
            } else {
                followDialog = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.cancel_follow_user))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> onCancelFollowConfirmed(dialog, which))
                        .create();
                followDialog.setCanceledOnTouchOutside(false);
                followDialog.show();
            }
        } else {
            requestFollow(1);
        }
    }

    private void onCancelFollowConfirmed(DialogInterface dialog, int which) {
        requestFollow(2);
    }

    // followType: 1 follow, 2 unfollow
    private void requestFollow(int followType) {
        // The success result is not used. The button changes only through the fan-set observer
        // registered in onCreate.
        LiveApi.setFollowing(userIdx, followType)
                .to(RxLife.toMain(UserCenterActivity.this))
                .subscribe(UserCenterActivity::onFollowCodeResult, throwable -> handleFollowError(followType, throwable));
    }

    private static void onFollowCodeResult(FollowCode followCode) throws Throwable {
    }

    @SuppressWarnings("UnusedReturnValue")
    /** UserCenterErrorHandler's entry: a failed follow request of the given type. */
    static boolean onRequestError(int followType, Throwable th) throws Exception {
        return handleFollowError(followType, th);
    }

    /**
     * Only failed follows (type 1) show a toast and return its result. Failed unfollows return
     * false without any message.
     */
    private static boolean handleFollowError(int followType, Throwable throwable) throws Exception {
        if (followType == 1) {
            return ToastUtils.showToast(R.string.followedError);
        }
        return false;
    }

    private void showSealDialog() {
        // The dialog receives the index and the current seal state under the keys "seal_idx" and
        // "seal_is_seal".
        final Bundle bundle = new Bundle();
        bundle.putInt("seal_idx", userIdx);
        bundle.putBoolean("seal_is_seal", sealed);
        SealDialogFragment fragment = new SealDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "dialog_seal_fragment");
        // The callback is set after show; since show commits a fragment transaction that runs
        // later, it is already in place before the dialog can be used.
        fragment.setCallback(this::toggleSeal);
    }

    private void toggleSeal() {
        // Unsealing removes by index alone, but sealing needs the loaded profile to add. The flag
        // flips in either case, and the toast reflects the new value.
        if (sealed) {
            OnlineUserManager.getInstance().removeUser(userIdx);
        } else {
            if (null != userInfo) {
                OnlineUserManager.getInstance().addUser(userInfo);
            }
        }
        sealed = !sealed;
        ToastUtils.showToast(sealed ? R.string.seal_success : R.string.already_dispelling);
    }

    @SuppressLint("NonConstantResourceId")
    private void showMoreMenu(View view) {
        // The menu is inflated once and stays anchored to the first view passed in; only the seal
        // item's title is refreshed on each show.
        if (null == moreMenu) {
            moreMenu = new PopupMenu(this, view);
            moreMenu.inflate(R.menu.action_more);
            moreMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.seal:
                        showSealDialog();
                        break;
                    case R.id.report:
                        startActivity(new Intent(this, ReportActivity.class));
                        break;
                    default:
                        break;
                }
                // Returning false leaves the click unconsumed after the chosen action has already
                // started.
                return false;
            });
        }

        if (sealed) {
            //取消封印
            moreMenu.getMenu().findItem(R.id.seal).setTitle(R.string.dispelling);
        } else {
            //封印
            moreMenu.getMenu().findItem(R.id.seal).setTitle(R.string.seal);
        }

        moreMenu.show();
    }


    private void setButtonBottomMargin(int bottomMargin) {
        // The dp value is converted using display metrics, e.g. 20 dp at density 3 gives 60 px.
        // The cast requires the follow button's parent to be a ConstraintLayout.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, getResources().getDisplayMetrics());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.header.tvLiveFlag.getLayoutParams();
        layoutParams.bottomMargin = pixel;
        binding.header.tvLiveFlag.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShare eventShare) {

        // Runs on the main thread. It closes any share sheet and moves shareStatus from 1 back to
        // 0; other values are left unchanged.
        if (null != shareDialog) {
            shareDialog.dismiss();
        }
        if (shareStatus == 1) {
            shareStatus = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCash eventCash) {
        // Builds a new dialog for every cash event; only the positive button opens the recharge
        // page.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.live_no_enough_currency))
                .setNegativeButton(R.string.live_no_money, null)
                .setPositiveButton(R.string.live_go_charge, (dialog, which) -> onRechargeConfirmed(dialog, which))
                .show();
    }

    private void onRechargeConfirmed(DialogInterface dialog, int which) {
        startActivity(RechargeH5Activity.getIntent(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored. Otherwise they go to the QQ share helper and to any
        // tourist-bind dialog found by its simple class name tag.
        if (data != null) {
            QqShareHelper.instance.dispatchShareResult(requestCode, resultCode, data);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TouristBindDialogFragment.class.getSimpleName());
            if (null != fragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
