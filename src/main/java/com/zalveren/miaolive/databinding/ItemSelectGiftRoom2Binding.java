/*
 * Wraps a layout with a single TextView, which the constructor keeps in the public text field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectGiftRoom2Binding extends ViewDataBinding {

    public final TextView text;

    protected ItemSelectGiftRoom2Binding(Object bindingComponent, View root, int localFieldCount
            , TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
