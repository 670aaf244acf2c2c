/*
 * Builds the grape skin's profile tab by passing the views of its generated binding to one
 * SkinMeTab, which the layout then uses as its click listener. The tab is created in
 * onBindingCreated and is reused when the fragment is shown or hidden.
 */
package com.zalveren.miaolive.majia.grape;

import com.tg.base.view.CircleImageView;
import com.tg.grape.GrapeModuleMeFragment;
import com.tg.grape.databinding.GrapeModuleMeFragmentBinding;
import com.zalveren.miaolive.majia.base.SkinMeTab;

/**
 * Grape skin's profile ("me") tab: SkinMeTab on this skin's layout.
 */
public class GrapeMeFragment extends GrapeModuleMeFragment<GrapeModuleMeFragmentBinding> {

    private SkinMeTab tab;

    @Override
    protected void onBindingCreated() {
        GrapeModuleMeFragmentBinding b = mBinding;
        // The three guard avatars are passed as one array, in the order guard1, guard2, guard3.
        tab = new SkinMeTab(this, new SkinMeTab.Views(b.userPhoto, b.userNick, b.userIdx, b.titleUserIdx, b.userGradeLevel,
                b.userCashValue, b.tvTwoLineText, b.tvSubTwoLineText, b.ivPotential, b.alvAnchorLevel, b.ivSigned, b.userSign,
                b.tvVipTitle, b.tvVipDate, new CircleImageView[]{b.guard1, b.guard2, b.guard3}, b.recyclerView, b.userCashLayout,
                b.llBalance, b.ivHeadIcon, b.rlMeProfile, b.titleLayout, b.userLiveLayout, b.llMounts, b.guardRank, b.viewDividerKid));
        b.setClickListener(tab);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab is forwarded the change after the super call. tab is set only in
        // onBindingCreated, so this relies on the binding having been created first.
        tab.onHiddenChanged(hidden);
    }
}
