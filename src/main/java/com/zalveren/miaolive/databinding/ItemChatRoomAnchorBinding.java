package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_chat_room_anchor layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemChatRoomAnchorBinding extends ViewDataBinding {
  @NonNull
  public final View topRoot;

  @Bindable
  protected View.OnClickListener mClickHandler;

  @Bindable
  protected Integer mPosition;

  protected ItemChatRoomAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topRoot = topRoot;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
}
