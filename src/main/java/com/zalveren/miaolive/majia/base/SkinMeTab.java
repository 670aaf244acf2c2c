/*
 * Holds a profile tab's behaviour apart from its fragment. Built from the fragment and a Views
 * bundle, it registers on the fragment's view lifecycle: it loads data on create, rebinds on
 * resume or when shown, and releases its listeners and requests when the view is destroyed. Header
 * data comes from User.get() and from LiveApi's user center and guard requests; the user center
 * answer also sets isAnchor, which picks a menu label. Minor mode is read from
 * KidManager.minorModeChecker, both on create and through invoke as its listener; it hides paid
 * views and trims the menu to settings.
 */
package com.zalveren.miaolive.majia.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.view.AnchorLevelView;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.tg.base.view.PhotoView;
import com.tg.base.view.TwoLineTextView;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.MeFansActivity;
import com.zalveren.miaolive.ui.activity.MeFollowActivity;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.MeFragmentAdapter;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The profile ("me") tab of the grape and wanfeng skins, whose layouts bind the same views: the
 * header shows the current User and the server user info, the list below holds the personal menu;
 * paid panels are hidden in minor mode. The skin's fragment hands over its layout's views once its
 * binding exists, takes this as its click listener and passes on onHiddenChanged; the tab follows
 * the fragment's view lifecycle.
 */
public class SkinMeTab implements View.OnClickListener, Function1<Boolean, Unit>, DefaultLifecycleObserver {

    /**
     * The views of the skin's layout that the tab reads and listens to.
     */
    public static class Views {
        final PhotoView userPhoto;
        final TextView userNick, userIdx, titleUserIdx, userCashValue, userSign, tvVipTitle, tvVipDate, guardRank;
        final GradeLevelView userGradeLevel;
        final AnchorLevelView alvAnchorLevel;
        final TwoLineTextView tvTwoLineText, tvSubTwoLineText;
        final ImageView ivPotential, ivSigned, ivHeadIcon;
        /**
         * Avatar slots in display order; their count caps how many guards showGuards can draw.
         */
        final CircleImageView[] guards;
        final RecyclerView recyclerView;
        /**
         * Apart from their clicks, userCashLayout, llBalance, llMounts and viewDividerKid are the
         * views setMinorMode hides.
         */
        final View userCashLayout, llBalance, rlMeProfile, titleLayout, userLiveLayout, llMounts, viewDividerKid;

        public Views(PhotoView userPhoto, TextView userNick, TextView userIdx, TextView titleUserIdx, GradeLevelView userGradeLevel,
                     TextView userCashValue, TwoLineTextView tvTwoLineText, TwoLineTextView tvSubTwoLineText, ImageView ivPotential,
                     AnchorLevelView alvAnchorLevel, ImageView ivSigned, TextView userSign, TextView tvVipTitle, TextView tvVipDate,
                     CircleImageView[] guards, RecyclerView recyclerView, View userCashLayout, View llBalance, ImageView ivHeadIcon,
                     View rlMeProfile, View titleLayout, View userLiveLayout, View llMounts, TextView guardRank, View viewDividerKid) {
            this.userPhoto = userPhoto;
            this.userNick = userNick;
            this.userIdx = userIdx;
            this.titleUserIdx = titleUserIdx;
            this.userGradeLevel = userGradeLevel;
            this.userCashValue = userCashValue;
            this.tvTwoLineText = tvTwoLineText;
            this.tvSubTwoLineText = tvSubTwoLineText;
            this.ivPotential = ivPotential;
            this.alvAnchorLevel = alvAnchorLevel;
            this.ivSigned = ivSigned;
            this.userSign = userSign;
            this.tvVipTitle = tvVipTitle;
            this.tvVipDate = tvVipDate;
            this.guards = guards;
            this.recyclerView = recyclerView;
            this.userCashLayout = userCashLayout;
            this.llBalance = llBalance;
            this.ivHeadIcon = ivHeadIcon;
            this.rlMeProfile = rlMeProfile;
            this.titleLayout = titleLayout;
            this.userLiveLayout = userLiveLayout;
            this.llMounts = llMounts;
            this.guardRank = guardRank;
            this.viewDividerKid = viewDividerKid;
        }
    }

    private final Fragment fragment;
    /**
     * Fixed for the tab's life; a new fragment view needs a new SkinMeTab, since these references
     * and the lifecycle observer belong to one view.
     */
    private final Views v;
    /**
     * Handed to MeFragmentAdapter once, then cleared and refilled in place by buildMenuItems.
     */
    private final ArrayList<MeItem> menuItems = new ArrayList<>();
    /**
     * clear in onDestroy disposes the pending requests but, unlike dispose, leaves the set usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MeFragmentAdapter adapter;
    /**
     * Null until the first user center response; openLiveRoomManager treats null as a user without
     * star level or signing.
     */
    private UserInfo userInfo;
    /**
     * Only ever set to true, by bindUserInfo; buildMenuItems reads it to pick the room-manager
     * label.
     */
    private boolean isAnchor;

    /**
     * Must run once the fragment's view exists, because getViewLifecycleOwner throws while the
     * fragment has no view.
     */
    public SkinMeTab(Fragment fragment, Views views) {
        this.fragment = fragment;
        this.v = views;
        // Adding the observer replays the lifecycle events already passed. onCreate, and onResume
        // if the view is resumed, can therefore run here, before the adapter below exists;
        // refreshMenu's null check covers that case.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(this);
        // Only these two views are wired here; the other header views get this listener from the
        // skin's fragment.
        v.llMounts.setOnClickListener(this);
        v.guardRank.setOnClickListener(this);
        v.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        v.recyclerView.setNestedScrollingEnabled(false);
        buildMenuItems();
        adapter = new MeFragmentAdapter(menuItems);
        v.recyclerView.setAdapter(adapter);
        // Clicks dispatch on the item's type code, not its position, so rows can be added or
        // removed without breaking the mapping.
        adapter.setOnItemClickListener((parent, view, item, position) -> handleMenuItem(item));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reads the current state once, then follows changes through invoke until onDestroy
        // removes the listener.
        setMinorMode(KidManager.minorModeChecker.isMinor());
        KidManager.minorModeChecker.addListener(this);
        loadUserInfo();
        loadGuards(User.get().getIdx());
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // A hidden tab is refreshed by onHiddenChanged once it is shown.
        if (fragment.isHidden()) {
            return;
        }
        // Only local data is rebound on resume; server info and guards are reloaded on create and
        // when the tab is shown.
        bindUser(User.get());
        refreshMenu();
    }

    public void onHiddenChanged(boolean hidden) {
        // A null current user skips the refresh entirely; loadGuards would otherwise call getIdx
        // on null.
        if (hidden || User.get() == null) {
            return;
        }
        bindUser(User.get());
        // Shown again: the header rebinds from local data at once, and both server requests run
        // anew.
        loadUserInfo();
        loadGuards(User.get().getIdx());
    }

    /**
     * Subscriptions and the EventBus registration end with the view.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        KidManager.minorModeChecker.removeListener(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        disposables.clear();
    }

    private void buildMenuItems() {
        // Cleared first so that repeated refreshes do not duplicate rows; minor mode keeps only
        // the settings entry.
        menuItems.clear();
        if (!KidManager.minorModeChecker.isMinor()) {
            // Type codes: 2 guard, 5 game center, 6 live room manager, 4 join, 8 settings;
            // handleMenuItem switches on the same numbers. Example: an adult with the game center
            // hidden gets four rows, and a minor gets one.
            menuItems.add(new MeItem(fragment.getString(R.string.me_guard_title), R.drawable.icon_me_view_guard, 2));
            if (GameCenterLauncher.isGameCenterVisible()) {
                menuItems.add(new MeItem(fragment.getString(R.string.game_center), R.drawable.icon_me_game, 5));
            }
            menuItems.add(new MeItem(isAnchor ? fragment.getString(R.string.anchor_live_room_manager) : fragment.getString(R.string.live_room_manager), R.drawable.icon_me_live_manager, 6));
            menuItems.add(new MeItem(fragment.getString(R.string.join_miaolive), R.drawable.icon_me_join_miaolive_icon, 4));
        }
        menuItems.add(new MeItem(fragment.getString(R.string.setting), R.drawable.icon_me_setting, 8));
    }

    private void refreshMenu() {
        // adapter is null only during construction, when a replayed lifecycle event reaches this
        // method first.
        if (adapter != null) {
            buildMenuItems();
            adapter.notifyDataSetChanged();
        }
    }

    private void handleMenuItem(MeItem item) {
        // The type codes are those given to MeItem in buildMenuItems.
        switch (item.getType()) {
            case 2:
                fragment.startActivity(new Intent(fragment.getActivity(), MeGuardActivity.class));
                break;
            case 4:
                WebUtils.openUrl(fragment.getActivity(), UrlConfig.getLiveGlUrl("/signApplyNew/index.aspx"));
                break;
            case 5:
                GameCenterLauncher.openGameCenterFromInfo(fragment.getActivity());
                break;
            case 6:
                openLiveRoomManager();
                break;
            case 8:
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
                break;
        }
    }

    private void openLiveRoomManager() {
        // Star or signed anchors manage their room on the web page, everyone else natively.
        if (userInfo != null && (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1)) {
            WebActivity.startWebViewByWebType(fragment.getActivity(), "live_room_manage");
        } else {
            // Also taken while userInfo is still null, before the user center has answered.
            fragment.startActivity(new Intent(fragment.getActivity(), LiveRoomManagerActivity.class));
        }
    }

    public void bindUser(User user) {
        if (user == null) {
            return;
        }
        // The big picture is loaded only when the photo field is non-empty; an empty photo leaves
        // the previous image in place.
        if (CommonUtils.isNotEmpty(user.getPhoto())) {
            v.userPhoto.setImage(user.getBigPic());
        }
        v.userNick.setText(user.getNickname());
        v.userIdx.setText(String.valueOf(user.getIdx()));
        // The title shows the id with an IDX: prefix, for example IDX:1024, while userIdx shows
        // the bare number.
        v.titleUserIdx.setText("IDX:" + user.getIdx());
        v.userGradeLevel.initLevelRes(user.getLevel(), user.getGradeLevel());
        v.userCashValue.setText(fragment.getString(R.string.user_cash_num, user.getCash()));
        // Follow count prefers FansManager and falls back to the user's own number.
        int followNum = FansManager.getInstance().getFanCount() == 0 ? user.getFollowNum() : FansManager.getInstance().getFanCount();
        // Example: a count of 0 from FansManager shows user.getFollowNum(), say 12, while a count
        // of 5 shows 5.
        v.tvTwoLineText.setTextNum(String.valueOf(followNum));
        v.tvSubTwoLineText.setTextNum(String.valueOf(user.getFansNum()));
        v.ivPotential.setVisibility(user.getIsPotential() ? View.VISIBLE : View.GONE);
    }

    public void loadUserInfo() {
        // Each call adds a new request, so showing the tab repeatedly can bring several responses;
        // each one rebinds the header.
        disposables.add(LiveApi.getUserCenter()
                .to(RxLife.toMain(fragment))
                .subscribe(this::bindUserInfo));
    }

    private void bindUserInfo(UserInfo info) {
        // Every view below is rewritten, so the latest response wins.
        userInfo = info;
        // isSign is true only when getIsSign() returns 1, and it is also written back to the
        // current User.
        boolean isSign = info.getUserOther().getIsSign() == 1;
        User.get().setSignAnchor(isSign);
        v.alvAnchorLevel.initLevelRes(info.getUserOther().getAnchorLevel());
        v.ivSigned.setVisibility(isSign ? View.VISIBLE : View.GONE);
        // Example: star level 0 with isSign false leaves isAnchor as it was; star level 3 sets it
        // and rebuilds the menu with the anchor room-manager label.
        if (info.getUserOther().getStarLevel() > 0 || isSign) {
            isAnchor = true;
            refreshMenu();
        }
        v.userSign.setText(info.getUserLabel());
        // The VIP texts show only when VIP info exists and minor mode is off. The date shows only
        // for a positive day count: 30 shows "30", while 0 hides it.
        if (info.getVipInfo() != null && !KidManager.minorModeChecker.isMinor()) {
            v.tvVipTitle.setText(info.getVipInfo().getContent());
            v.tvVipTitle.setVisibility(View.VISIBLE);
            int days = info.getUserOther().getVipExpirationDate();
            v.tvVipDate.setVisibility(days > 0 ? View.VISIBLE : View.GONE);
            v.tvVipDate.setText(String.valueOf(days));
        } else {
            v.tvVipTitle.setVisibility(View.GONE);
            v.tvVipDate.setVisibility(View.GONE);
        }
    }

    private void loadGuards(int userIdx) {
        disposables.add(LiveApi.getGuards(userIdx)
                .to(RxLife.toMain(fragment))
                .subscribe(this::showGuards));
    }

    private void showGuards(List<Guard> guards) {
        // At most three avatars; the rest keep their images.
        for (int i = 0; i < guards.size() && i < v.guards.length; i++) {
            v.guards[i].setImage(guards.get(i).getSmallPic());
        }
    }

    @Override
    public void onClick(View view) {
        // Minor mode refuses every header click.
        if (KidManager.minorModeChecker.isMinor()) {
            ToastUtils.showToast("青少年模式暂不支持该功能哦");
            return;
        }
        // Both balance views open recharge, except that a tourist is shown
        // TouristBindDialogFragment instead.
        if (view == v.userCashLayout || view == v.llBalance) {
            if (User.get().isTourist()) {
                TouristBindDialogFragment.show(fragment.getActivity());
            } else {
                fragment.startActivity(RechargeH5Activity.getIntent(fragment.getActivity()));
            }
        } else if (view == v.userPhoto || view == v.ivHeadIcon || view == v.rlMeProfile) {
            fragment.startActivity(new Intent(fragment.getActivity(), EditProfileActivity.class));
        } else if (view == v.titleLayout) {
            // The toast shows only when the copy reports success.
            if (DeviceUtil2.copyToClipboard(fragment.getActivity(), String.valueOf(User.get().getIdx()))) {
                ToastUtils.showToast(R.string.copy_idx_success);
            }
        } else if (view == v.tvTwoLineText) {
            fragment.startActivity(new Intent(fragment.getActivity(), MeFollowActivity.class));
        } else if (view == v.tvSubTwoLineText) {
            fragment.startActivity(new Intent(fragment.getActivity(), MeFansActivity.class));
        } else if (view == v.userLiveLayout) {
            openLiveRoomManager();
        } else if (view == v.llMounts) {
            WebUtils.openMountPage(fragment.getActivity());
        } else if (view == v.guardRank) {
            Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
            intent.putExtra("show_type", 1);
            intent.putExtra("web_type", "web_iron_fans");
            fragment.startActivity(intent);
        }
    }

    /**
     * Sticky, so the latest first-charge state also reaches a tab created later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TgHTTPUserCharge event) {
        // Reads the flag from the current User, not from the event.
        v.ivPotential.setVisibility(User.get().getIsPotential() ? View.VISIBLE : View.GONE);
    }

    @Override
    public Unit invoke(Boolean isMinor) {
        // The listener can fire while the fragment has no activity; its views are then left alone,
        // and the next onCreate reads the state again.
        if (fragment.getActivity() != null) {
            setMinorMode(isMinor);
        }
        // Function1 must return a value, and Unit.INSTANCE is Kotlin's empty result.
        return Unit.INSTANCE;
    }

    private void setMinorMode(boolean isMinor) {
        int visibility = isMinor ? View.GONE : View.VISIBLE;
        v.userCashLayout.setVisibility(visibility);
        v.llBalance.setVisibility(visibility);
        v.llMounts.setVisibility(visibility);
        v.viewDividerKid.setVisibility(visibility);
        // The menu is rebuilt because buildMenuItems reads the same minor flag.
        refreshMenu();
    }
}
