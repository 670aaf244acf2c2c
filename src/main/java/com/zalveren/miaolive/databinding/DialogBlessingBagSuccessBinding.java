/*
 * Holds the close button and cash text view of its layout as final fields, assigned once by the
 * constructor from views its subclass supplies; it declares no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the dialog_blessing_bag_success layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogBlessingBagSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvCash;

  /**
   * Views come in by position, close button first, then the cash text.
   */
  protected DialogBlessingBagSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose,
      TextView tvCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvCash = tvCash;
  }
}
