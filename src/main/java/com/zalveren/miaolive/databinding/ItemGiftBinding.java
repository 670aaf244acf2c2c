/*
 * Abstract holder for a gift grid item. It exposes a PhotoView picture, price, name and count
 * TextViews, and a selection ImageView as final public fields. A subclass constructor finds the
 * views and passes them in a fixed parameter order, which the field assignments below mirror one
 * to one.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGiftBinding extends ViewDataBinding {

    @NonNull
    public final com.tg.base.view.PhotoView photoImage;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.ImageView selectImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView numText;

    /**
     * Views must arrive in this parameter order; the subclass maps its array slots onto it.
     */
    protected ItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView photoImage
        , android.widget.TextView priceText
        , android.widget.ImageView selectImage
        , android.widget.TextView nameText
        , android.widget.TextView numText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoImage = photoImage;
        this.priceText = priceText;
        this.selectImage = selectImage;
        this.nameText = nameText;
        this.numText = numText;
    }

}
