/*
 * Holds a typed reference to the title TextView of the room task title layout; the Impl subclass
 * casts it from slot 2 and passes it in.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the room_task_item_title layout. Each final field is a view with an id in that layout.
 */
public abstract class RoomTaskItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  protected RoomTaskItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
