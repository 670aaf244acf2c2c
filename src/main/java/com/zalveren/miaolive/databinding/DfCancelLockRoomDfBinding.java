package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the df_cancel_lock_room_df layout. Each final field is a view with an id in that layout.
 */
public abstract class DfCancelLockRoomDfBinding extends ViewDataBinding {
  @NonNull
  public final View setOnClick;

  protected DfCancelLockRoomDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View setOnClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setOnClick = setOnClick;
  }
}
