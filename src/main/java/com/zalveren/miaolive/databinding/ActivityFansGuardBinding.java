/*
 * Abstract holder for three view references, a tab strip, a divider and a pager, which a subclass
 * looks up and passes in once; the fields are final and public, so callers reach the views
 * directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.ui.view.SlidingTabLayout;

public abstract class ActivityFansGuardBinding extends ViewDataBinding {

    public final SlidingTabLayout tabLayout;
    public final View viewDivider;
    public final ViewPager viewPager;

    protected ActivityFansGuardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SlidingTabLayout tabLayout
            , View viewDivider
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewDivider = viewDivider;
        this.viewPager = viewPager;
    }

}
