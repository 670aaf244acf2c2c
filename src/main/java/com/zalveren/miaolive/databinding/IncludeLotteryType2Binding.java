package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the include_lottery_type2 layout. Each final field is a view with an id in that layout.
 */
public abstract class IncludeLotteryType2Binding extends ViewDataBinding {
  protected IncludeLotteryType2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
