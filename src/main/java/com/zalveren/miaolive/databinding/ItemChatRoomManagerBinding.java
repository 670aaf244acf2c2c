/*
 * Declares the chat room manager row binding with a head image, an index label and a name label,
 * plus a bindable click handler and row position whose setters are left to the subclass. The
 * getters return the stored fields, which are null until a setter runs.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.base.ItemClickListener;

/**
 * Binding for the item_chat_room_manager layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemChatRoomManagerBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivUserHead;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected ItemClickListener mClickHandler;

  /**
   * Boxed Integer so that an unset position stays null, which the subclass's click listener treats
   * as no click.
   */
  @Bindable
  protected Integer mPosition;

  protected ItemChatRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivUserHead,
      TextView tvIdx,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserHead = ivUserHead;
    this.tvIdx = tvIdx;
    this.tvName = tvName;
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
