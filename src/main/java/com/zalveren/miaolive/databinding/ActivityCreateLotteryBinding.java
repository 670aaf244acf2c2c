/*
 * Binding for a layout whose root is a single FrameLayout, exposed as the container field; it
 * declares no variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCreateLotteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActivityCreateLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
