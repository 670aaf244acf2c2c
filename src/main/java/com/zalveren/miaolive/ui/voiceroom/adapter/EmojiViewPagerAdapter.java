/*
 * Serves a fixed list of ready-made ViewGroups as pager pages. Each page's key object is the view
 * itself, so adding, matching and removing pages all work on that same view instance.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiViewPagerAdapter extends PagerAdapter {

    private List<? extends ViewGroup> views;

    public EmojiViewPagerAdapter(List<? extends ViewGroup> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * Removing the view lets instantiateItem add it again later, because a view that already has a
     * parent cannot be added to another container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Adds the stored view for this position and returns that same view as the page key, which
     * isViewFromObject then matches by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
}
