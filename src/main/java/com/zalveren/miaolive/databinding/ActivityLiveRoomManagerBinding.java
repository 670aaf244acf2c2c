/*
 * Abstract holder for two public final views, an empty-state layout and a list, which a subclass
 * passes in once; the root view is kept by ViewDataBinding rather than here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityLiveRoomManagerBinding extends ViewDataBinding {

    public final LinearLayout noResultLayout;
    public final RecyclerView recyclerView;

    protected ActivityLiveRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout noResultLayout
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noResultLayout = noResultLayout;
        this.recyclerView = recyclerView;
    }

}
