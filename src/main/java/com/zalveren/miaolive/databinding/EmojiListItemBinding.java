/*
 * Holds typed references to an emoji row's icon and name views. The subclass constructor passes
 * them in once, and callers read them directly afterwards. The base class is told how many
 * observable fields to track.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the emoji_list_item layout. Each final field is a view with an id in that layout.
 */
public abstract class EmojiListItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView icon;

  @NonNull
  public final TextView name;

  /**
   * The icon comes before the name, matching slots 1 and 2 of the subclass's bindings array.
   */
  protected EmojiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView icon,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }
}
