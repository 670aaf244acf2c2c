/*
 * Holds the single ImageView of a sticker template item, stored by the constructor once a subclass
 * has located it; no variables are declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStickerTemplateBinding extends ViewDataBinding {

    public final ImageView image;

    protected ItemStickerTemplateBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
