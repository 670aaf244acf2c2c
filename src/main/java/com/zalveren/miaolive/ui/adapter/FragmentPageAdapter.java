/*
 * Pages a list of fragments in a ViewPager, with a title for each page and optional per-page tab
 * icons, descriptions and subtitles. Each optional list is set separately, and its getter returns
 * "" until that list has been set. getItemPosition always returns POSITION_NONE, so every
 * notifyDataSetChanged rebuilds all pages, which lets the caller swap fragments in place.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.List;

public class FragmentPageAdapter extends FragmentStatePagerAdapter {

    /**
     * The size of this list is the page count, and pageTitles must have at least as many entries.
     */
    private List<? extends Fragment> pageFragments;
    private List<String> pageTitles;

    /**
     * Optional per-page lists. Each stays null until its setter is called, and once set it is
     * indexed by page position.
     */
    private List<String> descriptions;
    private List<String> subtitles;
    private List<String> tabIcons;

    /**
     * Only stored and returned here. It has no effect on paging within this class.
     */
    private boolean enabled = false;

    public FragmentPageAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments, List<String> res) {
        super(fragmentManager);
        pageFragments = fragments;
        pageTitles = res;
    }

    public FragmentPageAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments, String[] res) {
        // Arrays.asList wraps the array in a fixed-size list, so later writes to the array show up
        // in the titles.
        this(fragmentManager, fragments, Arrays.asList(res));
    }

    @Override
    public int getCount() {
        return pageFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    // 得到每个页面
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself. Because of the state adapter, the fragment may be
        // destroyed and recreated when it scrolls out of range.
        return pageFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed, so the pager recreates pages after each data
        // change instead of reusing them.
        return POSITION_NONE;
    }

    /**
     * Drawable names of the icon beside each tab's title; "" for a tab without one.
     */
    public void setTabIcons(List<String> tabIcons) {
        this.tabIcons = tabIcons;
    }

    /**
     * Returns "" when no icons have been set. Once a list is set, it must cover every position
     * that is asked for.
     */
    public String getTabIcon(int position) {
        if (tabIcons == null) return "";
        return tabIcons.get(position);
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * Works like getTabIcon: "" when no list has been set, otherwise the entry at this position.
     */
    public String getDescription(int position) {
        if (descriptions == null) return "";
        return descriptions.get(position);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns "" until setSubtitles is called.
     */
    public String getSubtitle(int position) {
        if (subtitles == null) return "";
        return subtitles.get(position);
    }

    public void setSubtitles(List<String> subtitles) {
        this.subtitles = subtitles;
    }
}
