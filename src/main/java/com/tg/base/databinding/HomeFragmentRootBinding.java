/*
 * Abstract binding for a layout with no views that have ids and no variables; it only passes
 * construction through to ViewDataBinding and leaves the rest to HomeFragmentRootBindingImpl.
 */
package com.tg.base.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the home_fragment_root layout. Each final field is a view with an id in that layout.
 */
public abstract class HomeFragmentRootBinding extends ViewDataBinding {
  protected HomeFragmentRootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
