/*
 * Holds the spinner and two buttons of its layout plus a bindable click listener. setClick is left
 * to the subclass, which stores the listener in mClick and attaches it to the buttons, while
 * getClick just returns the stored value.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the df_gift_room_add_time layout. Each final field is a view with an id in that layout.
 */
public abstract class DfGiftRoomAddTimeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Spinner timeSpinner;

  /**
   * Read back by getClick; null until setClick is called.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Subclasses pass views in this order: spinner, cancel, OK. The two Buttons could be swapped
   * without a compile error, which would wire the wrong views.
   */
  protected DfGiftRoomAddTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Spinner timeSpinner,
      android.widget.Button btnCancel,
      android.widget.Button btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
    this.timeSpinner = timeSpinner;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }
}
