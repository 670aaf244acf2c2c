package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the five_hundred_lottery_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class FiveHundredLotteryFragmentBinding extends ViewDataBinding {
  protected FiveHundredLotteryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
