/*
 * Holds three plain View fields for the multi-room, open-live and voice-room items of its layout,
 * set once by the constructor; it declares no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the df_open_play layout. Each final field is a view with an id in that layout.
 */
public abstract class DfOpenPlayBinding extends ViewDataBinding {
  @NonNull
  public final View multiRoomItem;

  @NonNull
  public final View openLiveItem;

  @NonNull
  public final View voiceRoomItem;

  /**
   * All three parameters are View, so their order must match the subclass's slots 1, 2 and 3, or
   * the items get crossed.
   */
  protected DfOpenPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View multiRoomItem,
      View openLiveItem,
      View voiceRoomItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiRoomItem = multiRoomItem;
    this.openLiveItem = openLiveItem;
    this.voiceRoomItem = voiceRoomItem;
  }
}
