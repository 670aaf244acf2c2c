/*
 * Abstract holder for a content layout and a paged list plus a bindable hidden flag; setHidden is
 * left to the subclass, which uses the flag to show or hide the content layout.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class ActivityLotteryRecordBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final LoadMoreRecyclerView recyclerView;
    @Bindable
    protected boolean mHidden;

    protected ActivityLotteryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout
            , LoadMoreRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setHidden(boolean value);

}
