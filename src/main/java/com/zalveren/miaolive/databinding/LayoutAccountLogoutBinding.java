/*
 * Binds the layout_account_logout layout, which has no id'd views or variables, so only the base
 * ViewDataBinding state is set up.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout_account_logout layout. Each final field is a view with an id in that layout.
 */
public abstract class LayoutAccountLogoutBinding extends ViewDataBinding {
  protected LayoutAccountLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
