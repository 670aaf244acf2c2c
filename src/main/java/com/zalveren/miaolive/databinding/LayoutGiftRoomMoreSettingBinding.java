/*
 * Abstract binding for the gift room more-setting layout, exposing its cancel-lock, change-gift
 * and close buttons as final fields. The subclass constructor finds the buttons and hands them in,
 * and this class only stores them.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout_gift_room_more_setting layout. Each final field is a view with an id in that layout.
 */
public abstract class LayoutGiftRoomMoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelLock;

  @NonNull
  public final Button btnChangeGift;

  @NonNull
  public final Button btnClose;

  protected LayoutGiftRoomMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelLock,
      Button btnChangeGift,
      Button btnClose) {
    // The buttons arrive already found by the subclass. This constructor stores them and attaches
    // no listeners, so callers must wire the clicks themselves.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelLock = btnCancelLock;
    this.btnChangeGift = btnChangeGift;
    this.btnClose = btnClose;
  }
}
