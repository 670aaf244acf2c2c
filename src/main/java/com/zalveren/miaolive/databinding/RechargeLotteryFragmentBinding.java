/*
 * Holds typed references to the duration EditText and the start Button of the recharge lottery
 * fragment layout, filled once by the Impl subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the recharge_lottery_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class RechargeLotteryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDuration;

  @NonNull
  public final Button btnStart;

  /**
   * The EditText comes before the Button here, matching the Impl's slots 1 and 2.
   */
  protected RechargeLotteryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDuration,
      Button btnStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDuration = etDuration;
    this.btnStart = btnStart;
  }
}
