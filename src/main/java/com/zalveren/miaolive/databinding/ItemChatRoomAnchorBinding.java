/*
 * Declares the anchor row binding: a ConstraintLayout topRoot plus two bindable values, a click
 * handler and a row position. Subclasses implement the setters, and the getters return the stored
 * fields. Both values start null and stay null until set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.base.ItemClickListener;

/**
 * Binding for the item_chat_room_anchor layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemChatRoomAnchorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topRoot;

  /**
   * Protected so the subclass stores it and its click listener reads it directly.
   */
  @Bindable
  protected ItemClickListener mClickHandler;

  @Bindable
  protected Integer mPosition;

  protected ItemChatRoomAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topRoot = topRoot;
  }

  public abstract void setClickHandler(@Nullable ItemClickListener clickHandler);

  @Nullable
  public ItemClickListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
}
