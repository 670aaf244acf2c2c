/*
 * Backs a ViewPager2 with a fixed list of fragment instances. setFragments replaces the list and
 * tells the pager to rebuild, and each position hands back the stored fragment itself.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BannerFragmentStatePager extends FragmentStateAdapter {
    private List<BaseFragment> fragments;

    public BannerFragmentStatePager(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // Created once and only cleared and refilled, so later changes to a caller's list are not
        // seen here.
        fragments = new ArrayList<>();
    }


    public void setFragments(List<BaseFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public BaseFragment getFragment(final int index) {
        return fragments.get(index);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the held instance, not a new one; a position outside 0 to size minus 1 makes the
        // list lookup throw.
        return getFragment(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0:fragments.size();
    }
}
