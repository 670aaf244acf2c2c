/*
 * Holds the single FrameLayout container of the security-privacy screen, which subclasses pass in
 * from their mapped views; it declares no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySecurityPrivacyBinding extends ViewDataBinding {
    public final FrameLayout container;

    protected ActivitySecurityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
