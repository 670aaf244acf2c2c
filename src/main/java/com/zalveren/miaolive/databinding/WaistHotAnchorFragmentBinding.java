/*
 * Abstract binding for the waist hot anchor fragment layout, carrying no view fields or variables;
 * the generated Impl subclass does the binding work.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the waist_hot_anchor_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class WaistHotAnchorFragmentBinding extends ViewDataBinding {
  protected WaistHotAnchorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
