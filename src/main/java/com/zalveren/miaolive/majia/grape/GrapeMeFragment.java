package com.zalveren.miaolive.majia.grape;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.view.CircleImageView;
import com.tg.grape.GrapeModuleMeFragment;
import com.tg.grape.databinding.GrapeModuleMeFragmentBinding;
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
import com.zalveren.miaolive.util.ChannelUtil;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Grape skin's profile ("me") tab: the header shows the current User and the server user info,
 * the list below holds the personal menu; paid panels are hidden in minor mode.
 */
public class GrapeMeFragment extends GrapeModuleMeFragment<GrapeModuleMeFragmentBinding> implements View.OnClickListener, Function1<Boolean, Unit> {

    private final ArrayList<MeItem> menuItems = new ArrayList<>();
    private MeFragmentAdapter adapter;
    private CircleImageView[] guardAvatars;
    private UserInfo userInfo;
    private boolean isAnchor;

    @Override
    protected void onBindingCreated() {
        mBinding.setClickListener(this);
        mBinding.llMounts.setOnClickListener(this);
        mBinding.guardRank.setOnClickListener(this);
        guardAvatars = new CircleImageView[]{mBinding.guard1, mBinding.guard2, mBinding.guard3};
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        buildMenuItems();
        adapter = new MeFragmentAdapter(menuItems);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((parent, v, item, position) -> handleMenuItem(item));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMinorMode(KidManager.minorModeChecker.isMinor());
        KidManager.minorModeChecker.addListener(this);
        loadUserInfo();
        loadGuards(User.get().getIdx());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is refreshed by onHiddenChanged once it is shown.
        if (isHidden()) {
            return;
        }
        bindUser(User.get());
        refreshMenu();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden || User.get() == null) {
            return;
        }
        bindUser(User.get());
        loadUserInfo();
        loadGuards(User.get().getIdx());
    }

    private void buildMenuItems() {
        // Cleared first so that repeated refreshes do not duplicate rows; minor mode keeps only
        // the settings entry.
        menuItems.clear();
        if (!KidManager.minorModeChecker.isMinor()) {
            menuItems.add(new MeItem(getString(R.string.me_guard_title), R.drawable.icon_me_view_guard, 2));
            if (GameCenterLauncher.isGameCenterVisible()) {
                menuItems.add(new MeItem(getString(R.string.game_center), R.drawable.icon_me_game, 5));
            }
            menuItems.add(new MeItem(isAnchor ? getString(R.string.anchor_live_room_manager) : getString(R.string.live_room_manager), R.drawable.icon_me_live_manager, 6));
            menuItems.add(new MeItem(getString(R.string.join_miaolive), R.drawable.icon_me_join_miaolive_icon, 4));
        }
        menuItems.add(new MeItem(getString(R.string.setting), R.drawable.icon_me_setting, 8));
    }

    private void refreshMenu() {
        if (adapter != null) {
            buildMenuItems();
            adapter.notifyDataSetChanged();
        }
    }

    private void handleMenuItem(MeItem item) {
        // The type codes are those given to MeItem in buildMenuItems.
        switch (item.getType()) {
            case 2:
                startActivity(new Intent(getActivity(), MeGuardActivity.class));
                break;
            case 4:
                WebUtils.openUrl(getActivity(), UrlConfig.getLiveGlUrl("/signApplyNew/index.aspx"));
                break;
            case 5:
                GameCenterLauncher.openGameCenterFromInfo(getActivity());
                break;
            case 6:
                openLiveRoomManager();
                break;
            case 8:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    private void openLiveRoomManager() {
        // Star or signed anchors manage their room on the web page, everyone else natively.
        if (userInfo != null && (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1)) {
            WebActivity.startWebViewByWebType(getActivity(), "live_room_manage");
        } else {
            startActivity(new Intent(getActivity(), LiveRoomManagerActivity.class));
        }
    }

    private void bindUser(User user) {
        if (user == null || mBinding == null) {
            return;
        }
        if (CommonUtils.isNotEmpty(user.getPhoto())) {
            mBinding.userPhoto.setImage(user.getBigPic());
        }
        mBinding.userNick.setText(user.getNickname());
        mBinding.userIdx.setText(String.valueOf(user.getIdx()));
        mBinding.titleUserIdx.setText("IDX:" + user.getIdx());
        mBinding.userGradeLevel.initLevelRes(user.getLevel(), user.getGradeLevel());
        mBinding.userCashValue.setText(getString(R.string.user_cash_num, user.getCash()));
        // Follow count prefers FansManager and falls back to the user's own number.
        int followNum = FansManager.getInstance().getFanCount() == 0 ? user.getFollowNum() : FansManager.getInstance().getFanCount();
        mBinding.tvTwoLineText.setTextNum(String.valueOf(followNum));
        mBinding.tvSubTwoLineText.setTextNum(String.valueOf(user.getFansNum()));
        mBinding.ivPotential.setVisibility(user.getIsPotential() ? View.VISIBLE : View.GONE);
    }

    public void loadUserInfo() {
        addDisposables(LiveApi.getUserCenter()
                .to(RxLife.toMain(this))
                .subscribe(this::bindUserInfo));
    }

    private void bindUserInfo(UserInfo info) {
        userInfo = info;
        boolean isSign = info.getUserOther().getIsSign() == 1;
        User.get().setSignAnchor(isSign);
        mBinding.alvAnchorLevel.initLevelRes(info.getUserOther().getAnchorLevel());
        mBinding.ivSigned.setVisibility(isSign ? View.VISIBLE : View.GONE);
        if (info.getUserOther().getStarLevel() > 0 || isSign) {
            isAnchor = true;
            refreshMenu();
        }
        mBinding.userSign.setText(info.getUserLabel());
        if (info.getVipInfo() != null && !KidManager.minorModeChecker.isMinor()) {
            mBinding.tvVipTitle.setText(info.getVipInfo().getContent());
            mBinding.tvVipTitle.setVisibility(View.VISIBLE);
            int days = info.getUserOther().getVipExpirationDate();
            mBinding.tvVipDate.setVisibility(days > 0 ? View.VISIBLE : View.GONE);
            mBinding.tvVipDate.setText(String.valueOf(days));
        } else {
            mBinding.tvVipTitle.setVisibility(View.GONE);
            mBinding.tvVipDate.setVisibility(View.GONE);
        }
    }

    private void loadGuards(int userIdx) {
        addDisposables(LiveApi.getGuards(userIdx)
                .to(RxLife.toMain(this))
                .subscribe(this::showGuards));
    }

    private void showGuards(List<Guard> guards) {
        // At most three avatars; the rest keep their images.
        for (int i = 0; i < guards.size() && i < guardAvatars.length; i++) {
            guardAvatars[i].setImage(guards.get(i).getSmallPic());
        }
    }

    @Override
    public void onClick(View v) {
        // Minor mode refuses every header click.
        if (KidManager.minorModeChecker.isMinor()) {
            ToastUtils.showToast("青少年模式暂不支持该功能哦");
            return;
        }
        if (v == mBinding.userCashLayout || v == mBinding.llBalance) {
            if (User.get().isTourist()) {
                TouristBindDialogFragment.show(getActivity());
            } else {
                startActivity(RechargeH5Activity.getIntent(getActivity()));
            }
        } else if (v == mBinding.userPhoto || v == mBinding.ivHeadIcon || v == mBinding.rlMeProfile) {
            startActivity(new Intent(getActivity(), EditProfileActivity.class));
        } else if (v == mBinding.titleLayout) {
            if (DeviceUtil2.copyToClipboard(getActivity(), String.valueOf(User.get().getIdx()))) {
                ToastUtils.showToast(R.string.copy_idx_success);
            }
        } else if (v == mBinding.tvTwoLineText) {
            startActivity(new Intent(getActivity(), MeFollowActivity.class));
        } else if (v == mBinding.tvSubTwoLineText) {
            startActivity(new Intent(getActivity(), MeFansActivity.class));
        } else if (v == mBinding.userLiveLayout) {
            openLiveRoomManager();
        } else if (v == mBinding.llMounts) {
            WebUtils.openMountPage(getActivity());
        } else if (v == mBinding.guardRank) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("show_type", 1);
            intent.putExtra("web_type", "web_iron_fans");
            startActivity(intent);
        }
    }

    /**
     * Sticky, so the latest first-charge state also reaches a tab created later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TgHTTPUserCharge event) {
        if (mBinding != null) {
            mBinding.ivPotential.setVisibility(User.get().getIsPotential() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Unit invoke(Boolean isMinor) {
        if (getActivity() != null) {
            setMinorMode(isMinor);
        }
        return Unit.INSTANCE;
    }

    private void setMinorMode(boolean isMinor) {
        int visibility = isMinor ? View.GONE : View.VISIBLE;
        mBinding.userCashLayout.setVisibility(visibility);
        mBinding.llBalance.setVisibility(visibility);
        mBinding.llMounts.setVisibility(visibility);
        mBinding.viewDividerKid.setVisibility(visibility);
        refreshMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KidManager.minorModeChecker.removeListener(this);
    }
}
