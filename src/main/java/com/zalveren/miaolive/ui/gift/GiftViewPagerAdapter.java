/*
 * Serves a fixed list of ready-made views as ViewPager pages, and each page's title is taken from
 * the tab at the same index. Each view is its own page key: instantiateItem adds the view and
 * returns it, isViewFromObject compares by identity, and destroyItem removes it.
 */
package com.zalveren.miaolive.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tg.base.model.HomeTab;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {

    private List<? extends View> pages;
    private List<HomeTab> tabs;

    public GiftViewPagerAdapter(List<? extends View> pages, List<HomeTab> tabs) {
        this.pages = pages;
        this.tabs = tabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabs needs at least as many entries as pages for every title lookup to succeed.
        return tabs.get(position).getTabName();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    public List<? extends View> getPages() {
        return pages;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Because every page is reported as changed, notifyDataSetChanged drops and re-creates all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
