/*
 * Wires the wanfeng skin's profile tab the same way the other skins do: the binding's views go
 * into one SkinMeTab, which also handles the layout's clicks and the fragment's hidden changes.
 * Once its view exists, the fragment also subscribes itself to the default EventBus. A
 * TouristLoginSuccess event posted after that rebinds the header from User.get() and then reloads
 * the user info through the same tab.
 */
package com.zalveren.miaolive.majia.wanfeng;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.lib_wanfeng.databinding.WanfengModuleMeFragmentBinding;
import com.tg.base.view.CircleImageView;
import com.tg.wanfeng.WanfengModuleMeFragment;
import com.zalveren.miaolive.majia.base.SkinMeTab;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wanfeng skin's profile ("me") tab: SkinMeTab on this skin's layout; a tourist's login rebinds it.
 */
public class WanfengMeFragment extends WanfengModuleMeFragment<WanfengModuleMeFragmentBinding> {

    private SkinMeTab tab;

    @Override
    protected void onBindingCreated() {
        WanfengModuleMeFragmentBinding b = mBinding;
        // The view list matches the grape skin's one for one, so both skins drive the same
        // SkinMeTab logic.
        tab = new SkinMeTab(this, new SkinMeTab.Views(b.userPhoto, b.userNick, b.userIdx, b.titleUserIdx, b.userGradeLevel,
                b.userCashValue, b.tvTwoLineText, b.tvSubTwoLineText, b.ivPotential, b.alvAnchorLevel, b.ivSigned, b.userSign,
                b.tvVipTitle, b.tvVipDate, new CircleImageView[]{b.guard1, b.guard2, b.guard3}, b.recyclerView, b.userCashLayout,
                b.llBalance, b.ivHeadIcon, b.rlMeProfile, b.titleLayout, b.userLiveLayout, b.llMounts, b.guardRank, b.viewDividerKid));
        b.setClickListener(tab);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check stops a second onViewCreated, as when the view is recreated, from
        // registering the same subscriber twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tab.onHiddenChanged(hidden);
    }

    /**
     * After a tourist logs in, the header is rebound from the current User.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouristLoginSuccess event) {
        // This runs on the main thread (ThreadMode.MAIN), so both calls may touch views. bindUser
        // shows the stored user at once, before loadUserInfo fetches more.
        tab.bindUser(User.get());
        tab.loadUserInfo();
    }
}
