/*
 * Holds two TextViews and one bindable RoomViewModel, which is exposed under two names.
 * setViewModel forwards to the abstract setRoomViewModel, so a subclass implements the variable
 * only once. Both getters read the same field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * Binding for the dialog_chat_room_notice layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class DialogChatRoomNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView roomNameText;

  /**
   * getRoomViewModel and getViewModel both return this field, so the two names always agree. It
   * stays null until a subclass stores a value.
   */
  @Bindable
  protected RoomViewModel mRoomViewModel;

  protected DialogChatRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noticeText,
      TextView roomNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeText = noticeText;
    this.roomNameText = roomNameText;
  }

  /**
   * Abstract so the subclass can store the model and schedule whatever rebind it needs.
   */
  public abstract void setRoomViewModel(@Nullable RoomViewModel roomViewModel);

  @Nullable public RoomViewModel getRoomViewModel() {
    return mRoomViewModel;
  }

  /** The same variable as roomViewModel. */
  public void setViewModel(@Nullable RoomViewModel viewModel) {
    setRoomViewModel(viewModel);
  }

  @Nullable public RoomViewModel getViewModel() {
    return mRoomViewModel;
  }
}
