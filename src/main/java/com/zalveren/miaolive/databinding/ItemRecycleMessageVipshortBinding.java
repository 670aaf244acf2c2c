/*
 * Base for a row binding with no views or variables. It only hands the component, the root and the
 * watched field count to ViewDataBinding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_recycle_message_vipshort layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemRecycleMessageVipshortBinding extends ViewDataBinding {
  /**
   * The shown subclass passes 0 for the watched field count.
   */
  protected ItemRecycleMessageVipshortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
