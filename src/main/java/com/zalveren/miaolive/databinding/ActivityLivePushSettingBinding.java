/*
 * Abstract holder for six public final view references: a switch row and its switch, two text
 * views, a paged list and a swipe-refresh container. A subclass constructor fills them once, and
 * callers read them directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout;

public abstract class ActivityLivePushSettingBinding extends ViewDataBinding {

    public final ConstraintLayout layoutSwitchAll;
    public final LoadMoreRecyclerView recyclerAnchore;
    /**
     * In the subclass this is the layout root itself, not a child of it.
     */
    public final SimpleSwipeRefreshLayout swipeRefresh;
    public final SwitchCompat switchAll;
    public final TextView tvPushTitle;
    public final TextView tvTitle;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
     * observed fields; the subclass passes 0.
     */
    protected ActivityLivePushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout layoutSwitchAll
            , LoadMoreRecyclerView recyclerAnchore
            , SimpleSwipeRefreshLayout swipeRefresh
            , SwitchCompat switchAll
            , TextView tvPushTitle
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSwitchAll = layoutSwitchAll;
        this.recyclerAnchore = recyclerAnchore;
        this.swipeRefresh = swipeRefresh;
        this.switchAll = switchAll;
        this.tvPushTitle = tvPushTitle;
        this.tvTitle = tvTitle;
    }

}
