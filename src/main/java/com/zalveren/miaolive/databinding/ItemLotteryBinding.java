/*
 * Holds no views by id and no variables, only the root and binding component that the base class
 * keeps.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_lottery layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class ItemLotteryBinding extends ViewDataBinding {
  /**
   * The local field count is passed on unchanged.
   */
  protected ItemLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
