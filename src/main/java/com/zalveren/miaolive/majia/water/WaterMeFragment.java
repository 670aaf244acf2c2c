/*
 * Shows the user's profile page. The header takes counts, level, cash and avatar from User, and
 * extra status from a user-center request. Up to three guard avatars are shown, and a menu list's
 * entries depend on minor mode, game-center visibility, lottery privilege and channel. Header
 * clicks go through onClick and menu rows through the adapter's item listener; both open
 * activities, web pages or the tourist bind dialog. The menu is one ArrayList shared with the
 * adapter, so each rebuild clears it, refills it and notifies the adapter. While the minor-mode
 * checker reports minor, header sections are hidden and header clicks are refused.
 */
package com.zalveren.miaolive.majia.water;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hitomi.tilibrary.transfer.g;
import com.hitomi.tilibrary.transfer.j;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.view.CircleImageView;
import com.tg.lib_water.WaterModuleMeFragment;
import com.tg.lib_water.databinding.WaterModuleMeFragmentBinding;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.MeFansActivity;
import com.zalveren.miaolive.ui.activity.MeFollowActivity;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.MeFragmentAdapter;
import com.zalveren.miaolive.ui.fansgroup.FansGuardActivity;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.SpanText;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.miaolive.db.RedDotManager;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.kid.KidManager;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterMeFragment extends WaterModuleMeFragment implements View.OnClickListener, Function1<Boolean, Unit> {

    /**
     * Set first in onCreateView; every other method reads views through it, so none may run before
     * that.
     */
    private WaterModuleMeFragmentBinding binding;
    /**
     * The same instance is handed to MeFragmentAdapter, so edits here become visible to the list
     * after notifyDataSetChanged.
     */
    private final ArrayList<MeItem> menuItems = new ArrayList<>();
    private MeFragmentAdapter adapter;
    /**
     * The three guard avatar views in slot order, filled by showGuards and animated by
     * playAvatarAnimations.
     */
    private CircleImageView[] avatarViews;
    /**
     * Written only by updateExpireDays, with a value from 1 to 7.
     */
    private int expireDays = 0;
    /**
     * First unread message with content type 10, or null when there is none; reset on every
     * resume.
     */
    private MessageInfo unreadNotice;
    /**
     * Switches the live-room menu label to the anchor variant; bindUserInfo sets it only in its
     * star-level branch.
     */
    private boolean isAnchor;
    /**
     * Last user-center response, null until the first request succeeds; the menu click handler and
     * setTouristMode read it.
     */
    private UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The click listener, the recycler and the user-info request all need the binding, so
        // inflation comes first.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setClickListener(this);
        onBindingCreated();
        initRecycler();
        // Issued after initRecycler so that the menu rebuild in bindUserInfo finds an adapter to
        // notify.
        loadUserInfo();
        return binding.getRoot();
    }

    /**
     * 青少年模式观察
     *
     * @param view               view
     * @param savedInstanceState bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the current state before registering, so the views are right even if no change
        // is ever reported.
        setTouristMode(KidManager.minorModeChecker.isMinor());
        KidManager.minorModeChecker.addListener(this);
    }

    private void initRecycler() {
        // Collected here because playAvatarAnimations and showGuards index into this array; guards
        // past index 2 have no view.
        avatarViews = new CircleImageView[]{binding.guardAvatar1, binding.guardAvatar2, binding.guardAvatar3};
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        buildMenuItems();
        adapter = new MeFragmentAdapter(menuItems);
        binding.rvMenu.setAdapter(adapter);
        // The list sits inside another scrolling parent, so its own nested scrolling is turned
        // off.
        binding.rvMenu.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((g, v, meItem, position) -> {
            // Dispatch by the type code given in buildMenuItems; codes 1, 2 and 3 are handled here
            // but not added by that method.
            switch (meItem.getType()) {
                case 3:
                    // Tourists get the bind dialog instead of the page, both here and in case 1.
                    if (User.get().isTourist()) {
                        TouristBindDialogFragment.show(getActivity());
                    } else {
                        WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                    }
                    break;
                case 1:
                    if (User.get().isTourist()) {
                        TouristBindDialogFragment.show(getActivity());
                    } else {
                        Intent it = new Intent(getActivity(), WebActivity.class);
                        it.putExtra("web_type", "web_level");
                        startActivity(it);
                    }
                    break;
                case 5:
                    MobclickAgent.onEvent(getActivity(), "personal_gameCenter_click");
                    // Clears a stored flag before opening the game center; the flag is keyed by
                    // this string.
                    KvStore.putBoolean2("show_game_event", false);
                    GameCenterLauncher.openGameCenterFromInfo(getActivity());
                    break;
                case 6:
                    // Star-level or signed users get the web management page; everyone else,
                    // including the case where userInfo has not loaded yet, gets the native
                    // activity.
                    if (userInfo != null && (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1)) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("web_type", "live_room_manage");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LiveRoomManagerActivity.class));
                    }
                    break;
                case 8:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case 4:
                    WebUtils.handleUrl(getActivity(), UrlConfig.getLiveGlUrl("/signApplyNew/index.aspx"), 0);
                    break;
                case 7:
                    WebActivity.startIntent(getActivity(), "http://cs.service.example/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0");
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), MeGuardActivity.class));
                    break;
                case 10:
                    //彩票管理
                    if (User.get().getLotState() == 1) {
                        ToastUtils.showToast(getString(R.string.lottery_disable));
                    } else {
                        startActivity(new Intent(getActivity(), MyLotteryManagerActivity.class));
                    }
                    break;

            }
        });
    }

    private void buildMenuItems() {
        // Cleared first because this runs on every rebuild; without it entries would pile up.
        menuItems.clear();
        // In minor mode the menu holds settings alone and the return skips all other entries.
        if (KidManager.minorModeChecker.isMinor()) {
            menuItems.add(new MeItem(getString(R.string.setting), R.drawable.icon_me_setting, 8));
            return;
        }
        if (GameCenterLauncher.isGameCenterVisible()) {
            menuItems.add(new MeItem(getString(R.string.game_center), R.drawable.icon_me_game, 5));
        }
        // Label depends on the isAnchor field, so this row changes only when the list is rebuilt
        // after that field is set.
        menuItems.add(new MeItem(isAnchor ? getString(R.string.anchor_live_room_manager) : getString(R.string.live_room_manager), R.drawable.icon_me_live_manager, 6));
        if (User.get().getLotPrivilege() != 0) {
            menuItems.add(new MeItem(getString(R.string.tv_lottery_manager), R.drawable.icon_me_lottery_me_icon, 10));
        }
        menuItems.add(new MeItem(getString(R.string.join_miaolive), R.drawable.icon_me_join_miaolive_icon, 4));
        // The feedback entry is left out for the channel that isMoreInLive reports.
        if (!ChannelUtil.isMoreInLive()) {
            menuItems.add(new MeItem(getString(R.string.opinion), R.drawable.icon_me_suggest, 7));
        }
        menuItems.add(new MeItem(getString(R.string.setting), R.drawable.icon_me_setting, 8));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refresh; onHiddenChanged refreshes it when it is shown
        // again.
        if (isHidden()) {
            return;
        }
        bindUser(User.get());
        refreshMenu();
        loadUnreadNotice();
    }

    private void loadUnreadNotice() {
        // Reset before the scan so a notice already read does not survive from an earlier resume.
        unreadNotice = null;
        List<MessageInfo> messageInfos = RedDotManager.getInstance(AppHolder.getInstance()).getMessages();
        for (MessageInfo messageInfo : messageInfos) {
            // Stops at the first match, so only the earliest unread type-10 message in
            // RedDotManager's order is kept.
            if (messageInfo.getContentType() == 10 && messageInfo.getUnRead() == 1) {
                unreadNotice = messageInfo;
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the change to visible triggers work; hiding does nothing.
        if (hidden) {
            return;
        }
        User user = User.get();
        if (user == null) {
            return;
        }
        bindUser(user);
        loadUserInfo();
        // Guards are loaded only here, so the avatars first fill on a change to visible, not on
        // creation.
        loadGuards(user.getIdx());
    }

    private String formatCount(int count) {
        // Counts of 100000 and above go through formatOneDecimal after integer division by 10000.
        // For example, 123456 passes 12; 99999 is printed as is.
        if (count >= 100000) {
            return TextFormat.formatOneDecimal(count / 10000);
        } else {
            return String.valueOf(count);
        }
    }

    private void bindUser(User user) {
        if (user == null) {
            return;
        }

        // Uses FansManager's count when it is nonzero, otherwise the user's follow number. The
        // span styles characters 0 to 2, the two-character label, white at 12dp.
        SpannableString span = SpanText.sizeAndColorSpan("关注 " + formatCount(FansManager.getInstance().getFanCount() == 0 ? user.getFollowNum() : FansManager.getInstance().getFanCount()),
                0, 2, "#ffffff", DeviceUtil2.dpToPx(12));
        binding.tvUserFollow.setText(span);
        binding.userLevelView.initLevelRes(user.getLevel(), user.getGradeLevel());
        // Here the styled range is 0 to 3, covering the label and the space after it; the same
        // holds for the level text.
        span = SpanText.sizeAndColorSpan("粉丝 " + formatCount(User.get().getFansNum()), 0, 3, "#ffffff", DeviceUtil2.dpToPx(12));
        binding.tvUserFans.setText(span);
        span = SpanText.sizeAndColorSpan("等级 " + user.getGradeLevel(), 0, 3, "#ffffff", DeviceUtil2.dpToPx(12));
        binding.tvLevel.setText(span);
        binding.tvUserCash.setText(getString(R.string.user_cash_num, user.getCash()));
        // The large picture is loaded only when a photo is set, so an empty photo keeps whatever
        // the view already shows.
        if (CommonUtils.isNotEmpty(user.getPhoto())) {
            binding.userHead.setImage(user.getBigPic());
        }
        binding.tvIdx.setText("IDX:" + user.getIdx());
        binding.tvNickname.setText(user.getNickname());
        binding.ivGender.setImageResource(user.isBoy() ? R.drawable.boy : R.drawable.girl);
    }

    public void loadUserInfo() {
        // Registered through addDisposables, and bound by RxLife.toMain to this fragment's
        // lifecycle with results on the main thread.
        addDisposables(new Disposable[]{
                LiveApi.getUserCenter()
                        .to(RxLife.toMain(this))
                        .subscribe(this::bindUserInfo)});
    }

    private void bindUserInfo(UserInfo info) throws Throwable {
        userInfo = info;
        // The first-pay icon follows the server flag here; onEvent later toggles it from User's
        // potential flag instead.
        if (info.getUserOther().isFirstPayState()) {
            binding.ivFirstPay.setVisibility(View.VISIBLE);
        } else {
            binding.ivFirstPay.setVisibility(View.GONE);
        }

        // The VIP row needs both VIP info and non-minor mode; setTouristMode repeats this check
        // when minor mode ends.
        if (info.getVipInfo() != null && !KidManager.minorModeChecker.isMinor()) {
            binding.tvVipInfo.setText(info.getVipInfo().getContent());
            binding.rlVipInfo.setVisibility(View.VISIBLE);
        } else {
            binding.rlVipInfo.setVisibility(View.GONE);
        }

        updateExpireDays(info.getUserOther().getVipExpirationDate());
        // The local isAnchor is the signed flag and is written back to User; the isAnchor field is
        // set separately below.
        boolean isAnchor = info.getUserOther().getIsSign() == 1;
        User.get().setSignAnchor(isAnchor);
        binding.anchorLevelView.initLevelRes(info.getUserOther().getAnchorLevel());
        // Exactly one title branch runs: signed, star level, or plain. The plain branch hides the
        // title and label when the label text is empty.
        if (isAnchor) {
            binding.ivUserTitle.setImageResource(R.drawable.icon_signed);
        } else if (info.getUserOther().getStarLevel() > 0 || info.getUserOther().getIsSign() == 1) {
            binding.ivUserTitle.setImageResource(R.drawable.dialog_auth);
            // Only this branch sets the field and rebuilds the menu, so its row 6 label changes to
            // the anchor text.
            this.isAnchor = true;
            buildMenuItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            binding.ivUserTitle.setImageResource(R.drawable.icon_card_usertitle);
            binding.tvUserLabel.setTextColor(Color.parseColor("#FF9000"));
            if (TextUtils.isEmpty(info.getUserLabel())) {
                binding.ivUserTitle.setVisibility(View.GONE);
                binding.tvUserLabel.setVisibility(View.GONE);
            }
        }
        //官方用户
        if (User.get().getLevel() == 130 || User.get().getLevel() == 36) {
            binding.ivUserTitle.setImageResource(R.drawable.icon_card_official);
            binding.tvUserLabel.setTextColor(Color.parseColor("#1bc899"));
        }
        // Label text is set in all cases, including after the plain branch hid it.
        binding.tvUserLabel.setText(info.getUserLabel());
    }

    private void updateExpireDays(int days) {
        // Days outside 1 to 7, or a detached fragment, leave expireDays and the menu untouched.
        if (days >= 1 && days <= 7 && getActivity() != null) {
            expireDays = days;
            buildMenuItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击事件统一拦截
     */
    @Override
    public void onClick(View v) {
        // In minor mode every header click shows this toast and nothing else.
        if (KidManager.minorModeChecker.isMinor()) {
            ToastUtils.showToast("青少年模式暂不支持该功能哦");
            return;
        }

        switch (v.getId()) {
            case R.id.user_cash_layout:
                // Cash, VIP and the props store send tourists to the bind dialog.
                if (isTourist2()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "personal_myMiaocoin_click");
                    StatsReporter.onRechargeClick();
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                }
                break;
            case R.id.user_guard_rank:
                MobclickAgent.onEvent(getActivity(), "personal_myGuard_click");
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("show_type", 1);
                intent.putExtra("web_type", "web_iron_fans");
                startActivity(intent);
                break;
            case R.id.view_very_vip:
                Intent vipIntent = new Intent(getActivity(), WebActivity.class);
                vipIntent.putExtra("web_type", "web_level");
                startActivity(vipIntent);
                break;
            case R.id.rl_vip_info:
                if (isTourist2()){
                    TouristBindDialogFragment.show(getActivity());
                }else {
                    startActivity(RechargeH5Activity.getIntent(getActivity(), true));
                }
                break;
            case R.id.view_mount:
                if (isTourist2()){
                    TouristBindDialogFragment.show(getActivity());
                }else {
                    WebActivity.startWebViewByWebType(requireActivity(), "web_props_store");
                }
                break;
            case R.id.view_guard:
                startActivity(new Intent(getActivity(), FansGuardActivity.class));
                break;
            case R.id.user_head:
                // Built from the current activity and context, the header view and the user's
                // photo.
                j.a(requireActivity()).a(g.a().a(com.h.a.a_2.a(getContext())).a(binding.userHead, User.get().getPhoto())).b();
                break;
            case R.id.tv_id_copy:
                String idx = String.valueOf(User.get().getIdx());
                // The success toast appears only when copyToClipboard returns true.
                if (DeviceUtil2.copyToClipboard(getActivity(), idx)) {
                    ToastUtils.showToast(R.string.copy_idx_success);
                }
                break;
            case R.id.tv_user_fans:
                startActivity(new Intent(getActivity(), MeFansActivity.class));
                break;
            case R.id.tv_user_follow:
                startActivity(new Intent(getActivity(), MeFollowActivity.class));
                break;
            case R.id.tv_edit_profile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.tv_level:
                WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                break;
            case R.id.view_very_beauty:
                Intent mIntent = new Intent(getActivity(), WebActivity.class);
                mIntent.putExtra("web_type", "web_beauty");
                startActivity(mIntent);
                break;
        }
    }

    private void refreshMenu() {
        // Does nothing until initRecycler has created the adapter.
        if (adapter != null) {
            buildMenuItems();
            adapter.notifyDataSetChanged();
        }
    }

    private void loadGuards(int userIdx) {
        LiveApi.getGuards(userIdx)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::playAvatarAnimations)
                .to(RxLife.toMain(this))
                .subscribe(this::showGuards);
    }

    private void playAvatarAnimations() throws Throwable {
        for (int i = 0; i < avatarViews.length; i++) {
            AnimationSet animationSet = createAvatarAnimation();
            // Offsets run in reverse slot order: with three avatars, slot 0 starts at 300 ms, slot
            // 1 at 200 ms and slot 2 at 100 ms, so the last avatar moves first.
            animationSet.setStartOffset((avatarViews.length - i) * 100);
            avatarViews[i].startAnimation(animationSet);
        }
    }

    private void showGuards(List guards) throws Throwable {
        for (int i = 0; i < guards.size(); i++) {
            // Guards beyond the three views are ignored; with fewer guards, the remaining avatars
            // keep their previous image.
            if (i < avatarViews.length) {
                avatarViews[i].setImage(((Guard) guards.get(i)).getSmallPic());
            }
        }
    }

    public AnimationSet createAvatarAnimation() {
        // Passing true makes every child use the set's interpolator, so the overshoot below
        // applies to both the fade and the slide.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
        alphaAnimation.setDuration(500);

        // Starts five of its own widths to the left and slides to its normal position, with no
        // vertical movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -5,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);

        Interpolator interpolator = new OvershootInterpolator(2f);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(interpolator);
        // Keeps the final state after the animation ends, so the views stay visible instead of
        // jumping back.
        animationSet.setFillAfter(true);

        return animationSet;
    }

    /**
     * Being sticky, the subscription also receives the most recently posted event when the
     * subscriber registers. The payload is ignored; only User's potential flag decides the icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TgHTTPUserCharge pushInfoInfo) {
        if (User.get().getIsPotential()) {
            binding.ivFirstPay.setVisibility(View.VISIBLE);
        } else {
            binding.ivFirstPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated, so the checker stops calling invoke once the
        // binding's views are destroyed.
        KidManager.minorModeChecker.removeListener(this);
    }

    private boolean isTourist2() {
        return User.get().isTourist();
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        // The checker can report after the fragment has detached; the update is skipped in that
        // case.
        if (getActivity() != null) {
            setTouristMode(aBoolean);
        }
        return null;
    }

    /**
     * The argument is the minor flag. Minor hides the guard rank, cash, the two minor-hidden
     * sections and the VIP row; leaving minor shows the first four again.
     */
    private void setTouristMode(boolean isMinor) {
        if (isMinor) {
            binding.userGuardRank.setVisibility(View.GONE);
            binding.userCashLayout.setVisibility(View.GONE);
            binding.minorHiddenLayout.setVisibility(View.GONE);
            binding.minorHiddenPanel.setVisibility(View.GONE);
            binding.rlVipInfo.setVisibility(View.GONE);
        } else {
            binding.userGuardRank.setVisibility(View.VISIBLE);
            binding.userCashLayout.setVisibility(View.VISIBLE);
            binding.minorHiddenLayout.setVisibility(View.VISIBLE);
            binding.minorHiddenPanel.setVisibility(View.VISIBLE);
            // The VIP row comes back only when a loaded user-center response has VIP info,
            // matching bindUserInfo's rule.
            if (userInfo != null && userInfo.getVipInfo() != null && !KidManager.minorModeChecker.isMinor()) {
                binding.tvVipInfo.setText(userInfo.getVipInfo().getContent());
                binding.rlVipInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
