/*
 * Binding for a layout holding an empty-state LinearLayout and a RecyclerView. Both views are
 * final fields that the constructor sets once, and the layout declares no variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityChatRoomManagerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView roomManagerRecycler;

  protected ActivityChatRoomManagerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyLayout, RecyclerView roomManagerRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.roomManagerRecycler = roomManagerRecycler;
  }
}
