/*
 * Holds typed references to the icon, layout and title views of the rank slide item layout; the
 * Impl subclass casts them from its mapped array and passes them to this constructor in that
 * order.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the rank_slide_item layout. Each final field is a view with an id in that layout.
 */
public abstract class RankSlideItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView icon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView title;

  /**
   * The argument order must match the Impl's casts of slots 1, 2 and 3.
   */
  protected RankSlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView icon,
      LinearLayout layout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.layout = layout;
    this.title = title;
  }
}
