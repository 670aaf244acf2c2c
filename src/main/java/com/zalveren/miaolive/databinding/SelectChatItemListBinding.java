/*
 * Holds typed fields for a chat-selection row with a circular avatar, a small icon and two text
 * views. The protected constructor fills them once from the views that
 * SelectChatItemListBindingImpl finds.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the select_chat_item_list layout. Each final field is a view with an id in that layout.
 */
public abstract class SelectChatItemListBinding extends ViewDataBinding {
  /**
   * Typed as CircleImageView, not the PhotoView used for icon, so slot 1 in the implementation
   * must hold that class.
   */
  @NonNull
  public final com.tg.base.view.CircleImageView avatar;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final PhotoView icon;

  @NonNull
  public final TextView selectName;

  /**
   * Arguments follow slot order 1 to 4 in the implementation.
   */
  protected SelectChatItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tg.base.view.CircleImageView avatar,
      TextView familyName,
      PhotoView icon,
      TextView selectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.familyName = familyName;
    this.icon = icon;
    this.selectName = selectName;
  }
}
