/*
 * Declares the abstract parent for the activity_room_edit binding: two EditTexts and a TextView as
 * final fields, plus one bindable variable, mRoomType. The subclass implements setRoomType, and
 * getRoomType returns whatever was last stored, which is null until the first set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_room_edit layout. Each final field is a view with an id in that layout.
 */
public abstract class ActivityRoomEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView tvLength;

  /**
   * The type is Object, so any value is accepted and no type check happens when it is stored.
   */
  @Bindable
  protected Object mRoomType;

  protected ActivityRoomEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      EditText etTitle,
      TextView tvLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.tvLength = tvLength;
  }

  /**
   * Implementations decide whether setting this value marks the binding dirty.
   */
  public abstract void setRoomType(@Nullable Object roomType);

  @Nullable
  public Object getRoomType() {
    return mRoomType;
  }
}
