/*
 * Holds the city text, location icon and PhotoView avatar of a search anchor item. The constructor
 * only stores the three views once a subclass has located them, and there are no bindable
 * variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;

public abstract class ItemSearchAnchorBinding extends ViewDataBinding {

    public final TextView city;
    public final ImageView localIcon;
    public final PhotoView userHead;

    protected ItemSearchAnchorBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , TextView city
            , ImageView localIcon
            , PhotoView userHead) {
        super(bindingComponent, root, localFieldCount);
        this.city = city;
        this.localIcon = localIcon;
        this.userHead = userHead;
    }
}
