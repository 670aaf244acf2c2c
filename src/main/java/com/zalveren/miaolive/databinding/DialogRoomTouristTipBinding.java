/*
 * Holds the one TextView of the dialog_room_tourist_tip layout and the click listener variable,
 * while the Impl subclass finds that view, attaches the listener to two views looked up by id, and
 * tracks whether a rebind is pending.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the dialog_room_tourist_tip layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogRoomTouristTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipText;

  /**
   * Stored by setClickListener in the Impl; getClickListener returns whatever was last passed,
   * null included.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected DialogRoomTouristTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
