/*
 * Gives a ViewPager one scroll duration for every page change. Both startScroll overloads forward
 * to Scroller with the stored value. attachToViewPager puts this instance in place of the pager's
 * own scroller, so setDuration changes how long later page turns take.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.scroller;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller for ViewPager that always scrolls with a fixed duration,
 * whatever duration the caller asks for.
 */

public class ViewPagerScroller extends Scroller {
    /**
     * Scroll time in milliseconds, as Scroller takes it. It is 2000 until setDuration changes it.
     */
    private int duration = 2000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration){
        // Affects only scrolls that start after this call; a running scroll keeps the time it
        // began with.
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {

        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // Replaces the ViewPager's private scroller through reflection
    public void attachToViewPager(ViewPager viewPager) {
        try {
            // The lookup needs ViewPager to declare a field with exactly this name. If the lookup
            // or the set fails, the trace is printed and the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
