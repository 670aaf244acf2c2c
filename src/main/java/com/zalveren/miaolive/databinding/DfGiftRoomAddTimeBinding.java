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
  public final EditText timeSpinner;

  @Bindable
  protected View.OnClickListener mClick;

  protected DfGiftRoomAddTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText timeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeSpinner = timeSpinner;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }
}
