/*
 * Abstract holder for a list row that exposes two TextViews, a name and a number, and a right-icon
 * view typed only as View. Each is a final public field set once in the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListRoamBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView globalNameText;
    @NonNull
    public final android.widget.TextView globalNumText;
    @NonNull
    public final android.view.View rightIconView;

    /**
     * Views are taken in name, number, icon order.
     */
    protected ItemListRoamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView globalNameText
        , android.widget.TextView globalNumText
        , android.view.View rightIconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.globalNameText = globalNameText;
        this.globalNumText = globalNumText;
        this.rightIconView = rightIconView;
    }

}
