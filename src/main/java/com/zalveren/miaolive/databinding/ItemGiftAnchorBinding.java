/*
 * Abstract holder for a gift anchor item that exposes its avatar CircleImageView and type TextView
 * as final public fields, set once by the subclass constructor from views it has already located.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGiftAnchorBinding extends ViewDataBinding {

    @NonNull
    public final com.tg.base.view.CircleImageView anchorImage;
    @NonNull
    public final android.widget.TextView typeText;

    protected ItemGiftAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.CircleImageView anchorImage
        , android.widget.TextView typeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorImage = anchorImage;
        this.typeText = typeText;
    }

}
