/*
 * Abstract binding for the water hot anchor fragment layout, without view fields or variables; it
 * only forwards construction for the generated Impl subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the water_hot_anchor_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class WaterHotAnchorFragmentBinding extends ViewDataBinding {
  protected WaterHotAnchorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
