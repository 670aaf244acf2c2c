/*
 * Holds typed references to the icon, name, content and state views of the room task item layout,
 * filled once by the Impl subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the room_task_item_layout layout. Each final field is a view with an id in that layout.
 */
public abstract class RoomTaskItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvState;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final com.tg.base.view.PhotoView icon;

  /**
   * The parameters arrive as icon, name, content, tvState, matching the Impl's slots 2 to 5; the
   * fields are assigned in reverse order, which has no effect on the result.
   */
  protected RoomTaskItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tg.base.view.PhotoView icon,
      android.widget.TextView name,
      android.widget.TextView content,
      android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvState = tvState;
    this.content = content;
    this.name = name;
    this.icon = icon;
  }
}
