/*
 * Declares the view model variable of the dialog_voice_room_notice layout, typed as Object, with
 * no view fields; setViewModel is left to a subclass, and getViewModel returns whatever was last
 * stored.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the dialog_voice_room_notice layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogVoiceRoomNoticeBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected Object mViewModel;

  protected DialogVoiceRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }
}
