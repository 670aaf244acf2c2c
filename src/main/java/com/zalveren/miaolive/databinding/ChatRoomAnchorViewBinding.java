/*
 * Declares the abstract parent for the chat_room_anchor_view binding: a StickyRecyclerView, a
 * ConstraintLayout and a TextView as final fields, with no bindable variables. The subclass passes
 * in the three top-level views of a merge layout.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.app.ui.view.StickyRecyclerView;

/**
 * Binding for the chat_room_anchor_view layout. Each final field is a view with an id in that layout.
 */
public abstract class ChatRoomAnchorViewBinding extends ViewDataBinding {
  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView tvTime;

  /**
   * The arguments arrive in slots 0 to 2 of the mapped array, since a merge layout has no single
   * root slot.
   */
  protected ChatRoomAnchorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StickyRecyclerView recyclerView,
      ConstraintLayout timeLayout,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.timeLayout = timeLayout;
    this.tvTime = tvTime;
  }
}
