/*
 * Declares the view fields for a binding whose subclass supplies the confirm button and time
 * container; the constructor only passes the field count up and stores both views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the df_chat_room_set_time layout. Each final field is a view with an id in that layout.
 */
public abstract class DfChatRoomSetTimeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout timeContainer;

  /**
   * Subclasses pass views by position, so this parameter order must match the slots they read from
   * their bindings array.
   */
  protected DfChatRoomSetTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm,
      FrameLayout timeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.timeContainer = timeContainer;
  }
}
