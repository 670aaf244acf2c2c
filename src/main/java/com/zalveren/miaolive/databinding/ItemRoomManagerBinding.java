/*
 * Holds the avatar and name views of a room manager item; the constructor stores them once a
 * subclass has found them, and no data variables are declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;

public abstract class ItemRoomManagerBinding extends ViewDataBinding {

    public final CircleImageView head;
    public final TextView name;

    protected ItemRoomManagerBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , CircleImageView head
            , TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.head = head;
        this.name = name;
    }
}
