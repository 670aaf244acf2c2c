/*
 * Abstract base that keeps direct references to the layout's check box and name text view, set
 * once by the subclass constructor from the slots it maps; it declares no variables, so it exposes
 * only these two views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the include_lottery_type2 layout. Each final field is a view with an id in that layout.
 */
public abstract class IncludeLotteryType2Binding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvName;

  protected IncludeLotteryType2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.tvName = tvName;
  }
}
