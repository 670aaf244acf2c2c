/*
 * Holds four views of a room function item: a dot image, a linear layout, a text view and a
 * PhotoView. The constructor only stores them once a subclass has located them. No bindable
 * variables are declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;

public abstract class ItemRoomFunctionBinding extends ViewDataBinding {

    public final ImageView dot;
    public final LinearLayout layout;
    public final TextView imageText;
    public final PhotoView photo;

    protected ItemRoomFunctionBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView dot
            , LinearLayout layout
            , TextView imageText
            , PhotoView photo) {
        super(bindingComponent, root, localFieldCount);
        this.dot = dot;
        this.layout = layout;
        this.imageText = imageText;
        this.photo = photo;
    }
}
