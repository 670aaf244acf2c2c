/*
 * Abstract holder for one public final text view, passed in once by the subclass constructor and
 * read directly by callers.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLotteryInfoBinding extends ViewDataBinding {

    public final TextView tvContent;

    protected ActivityLotteryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

}
