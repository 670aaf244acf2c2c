/*
 * Holds the four views of an ad list item as public final fields, filled once by a subclass
 * through the protected constructor. The parameter order there (content, logo, number, title)
 * decides which view lands in which field, so arguments must follow it.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;

public abstract class HotAdListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView adContent;
    @NonNull
    public final PhotoView adLogo;
    @NonNull
    public final TextView adNum;
    @NonNull
    public final TextView adTitle;
    protected HotAdListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adContent, PhotoView adLogo, TextView adNum, TextView adTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContent = adContent;
        this.adLogo = adLogo;
        this.adNum = adNum;
        this.adTitle = adTitle;
    }
}
