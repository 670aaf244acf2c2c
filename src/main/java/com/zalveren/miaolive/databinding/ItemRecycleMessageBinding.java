/*
 * Base for a row binding that declares no views and no variables, so its constructor only forwards
 * its three arguments to ViewDataBinding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_recycle_message layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemRecycleMessageBinding extends ViewDataBinding {
  /**
   * The shown subclass passes 0 for the watched field count.
   */
  protected ItemRecycleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
