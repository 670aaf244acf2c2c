/*
 * Holds the close, confirm and recharge buttons of its layout as final fields set once by the
 * constructor; it has no bindable variables or listeners.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the dialog_blessing_bag_fail layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogBlessingBagFailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRecharge;

  /**
   * All three parameters are Button, so a reordered call would compile but wire the wrong buttons.
   */
  protected DialogBlessingBagFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose,
      Button btnConfirm,
      Button btnRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnRecharge = btnRecharge;
  }
}
