/*
 * Declares the view references and bindable state for the hot anchor screen. The views are a
 * banner pager, a sticky recycler list, a sticky layout, two included recommendation bindings and
 * a swipe-refresh container. The state is a click listener, an empty flag and a title. A subclass
 * passes the views in at construction and implements the two abstract setters. The title has no
 * setter declared here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

public abstract class HotAnchorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BannerViewPager adBannerViewPage;
    @NonNull
    public final StickyRecyclerView anchorRecyclerView;
    @NonNull
    public final ConstraintLayout clVideo;
    @NonNull
    public final LinearLayout listContainer;
    /**
     * These two fields are child bindings of included layouts, not views, and each has its own
     * views and dirty flags.
     */
    @NonNull
    public final HotRecAnchorViewBinding recAnchorFirst;
    @NonNull
    public final HotRecAnchorViewBinding recAnchorSecond;
    @NonNull
    public final ConstraintLayout recommendLayout;
    @NonNull
    public final StickyLayout stickyLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView wanFeng;
    /**
     * Protected bindable state that the subclass setters write and its binding pass reads.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected boolean mShowEmpty;
    @Bindable
    protected String mTitle;
    /**
     * Views arrive in this parameter order and are assigned to the matching fields, with the two
     * child bindings registered as they are stored.
     */
    protected HotAnchorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerViewPager adBannerViewPage, StickyRecyclerView anchorRecyclerView, ConstraintLayout clVideo
        , LinearLayout listContainer, HotRecAnchorViewBinding recAnchorFirst, HotRecAnchorViewBinding recAnchorSecond
        , ConstraintLayout recommendLayout, StickyLayout stickyLayout, SwipeRefreshLayout swipeRefreshLayout
        , TextView wanFeng
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBannerViewPage = adBannerViewPage;
        this.anchorRecyclerView = anchorRecyclerView;
        this.clVideo = clVideo;
        this.listContainer = listContainer;
        this.recAnchorFirst = recAnchorFirst;
        // Registers the included binding as contained by this one, so its rebind requests go
        // through this binding; the second child gets the same treatment two steps later.
        setContainedBinding(this.recAnchorFirst);
        this.recAnchorSecond = recAnchorSecond;
        setContainedBinding(this.recAnchorSecond);
        this.recommendLayout = recommendLayout;
        this.stickyLayout = stickyLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.wanFeng = wanFeng;
    }
    /**
     * In the subclass, this setter stores the listener, sets its dirty bit and requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    /**
     * In the subclass, this setter stores the flag, sets its dirty bit, notifies property 7 and
     * requests a rebind.
     */
    public abstract void setShowEmpty(boolean ShowEmpty);
}
