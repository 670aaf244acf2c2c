/*
 * Declares the abstract parent for the df_cancel_lock_room_df binding: two Buttons as final fields
 * and a bindable click listener, mOnClick. The subclass supplies setOnClick, and getOnClick
 * returns the last stored listener, which is null before the first set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the df_cancel_lock_room_df layout. Each final field is a view with an id in that layout.
 */
public abstract class DfCancelLockRoomDfBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.Button btnCancel;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The parameters come in btnCancel then btnOk order, the reverse of the field order. The
   * assignments match by name, so callers must pass the cancel button first.
   */
  protected DfCancelLockRoomDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCancel,
      android.widget.Button btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }
}
