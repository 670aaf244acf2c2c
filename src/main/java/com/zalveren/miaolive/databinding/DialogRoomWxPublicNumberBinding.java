/*
 * Holds only the click listener variable for the dialog_room_wx_public_number layout, with no view
 * fields, while the Impl subclass reads that listener when its views are clicked.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the dialog_room_wx_public_number layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogRoomWxPublicNumberBinding extends ViewDataBinding {
  /**
   * Null until setClickListener is first called.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected DialogRoomWxPublicNumberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
