/*
 * Abstract holder for a gift package grid item with the same field set as ItemGiftBinding. It
 * exposes a PhotoView picture, price, name and count TextViews, and a selection ImageView, each
 * final and public. The constructor takes them in a fixed order and assigns each field exactly
 * once.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGiftPackageBinding extends ViewDataBinding {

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
     * The subclass must pass views in exactly this parameter order, whatever slots they occupy.
     */
    protected ItemGiftPackageBinding(Object _bindingComponent, View _root, int _localFieldCount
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
