/*
 * Pages a fixed list of fragments, with titles taken from a parallel list at the same index.
 * FragmentStatePagerAdapter may destroy and later restore page state as pages move out of range.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.ui.fragment.BaseFragment;

import java.util.List;

public class DrawLotteryAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments are taken from this list by position, so the order of the list is the order of the
     * pages.
     */
    private List<BaseFragment> list;
    /**
     * Read with the same index as list, so it needs at least as many entries as there are pages.
     */
    private List<String> titles;

    public DrawLotteryAdapter(FragmentManager supportFragmentManager, List<BaseFragment> list, List<String> titles) {
        super(supportFragmentManager);
        this.list = list;
        this.titles = titles;
    }

    public Fragment getItem(int i) {
        return list.get(i);
    }

    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
