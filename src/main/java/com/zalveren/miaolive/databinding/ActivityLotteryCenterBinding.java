/*
 * Abstract holder for three public final views plus a bindable hidden flag. The subclass
 * implements setHidden to store the flag and rebind, which toggles the content layout's
 * visibility.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class ActivityLotteryCenterBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final TextView tvTitle;
    @Bindable
    protected boolean mHidden;

    protected ActivityLotteryCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout
            , LoadMoreRecyclerView recyclerView
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    public abstract void setHidden(boolean value);

}
