/*
 * Holds the six views of a menu row for callers: an icon, a tip icon, a title and a message group.
 * The message group is a layout containing its own icon and text. The constructor stores each
 * passed view once, and there are no variables, so no other state exists.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_me_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemMeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView iconView;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView vipMessageIcon;

  @NonNull
  public final LinearLayout vipMessageLayout;

  @NonNull
  public final TextView vipMessageView;

  /**
   * The parameters are in the alphabetical order of the field names. The two ImageViews and the
   * two TextViews would silently swap if a subclass passed its slots out of order.
   */
  protected ItemMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView iconView,
      ImageView tipIcon,
      TextView titleView,
      ImageView vipMessageIcon,
      LinearLayout vipMessageLayout,
      TextView vipMessageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.tipIcon = tipIcon;
    this.titleView = titleView;
    this.vipMessageIcon = vipMessageIcon;
    this.vipMessageLayout = vipMessageLayout;
    this.vipMessageView = vipMessageView;
  }
}
