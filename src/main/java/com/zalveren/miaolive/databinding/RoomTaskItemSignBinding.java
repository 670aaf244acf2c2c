/*
 * Holds typed references to the sign button and the sign list of the room task sign item layout,
 * filled once by the Impl subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the room_task_item_sign layout. Each final field is a view with an id in that layout.
 */
public abstract class RoomTaskItemSignBinding extends ViewDataBinding {
  @NonNull
  public final Button signButton;

  @NonNull
  public final RecyclerView signList;

  /**
   * The Button comes from slot 1 and the RecyclerView from slot 2 in the Impl.
   */
  protected RoomTaskItemSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button signButton,
      RecyclerView signList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signButton = signButton;
    this.signList = signList;
  }
}
