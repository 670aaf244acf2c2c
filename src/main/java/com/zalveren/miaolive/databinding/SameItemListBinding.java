/*
 * Declares the typed view fields for a list card with cover, icons, nickname, family, area,
 * distance, level and a nested hot-anchor row, but not how those views are found. A subclass such
 * as SameItemListBindingImpl locates the views and passes them to the protected constructor, which
 * stores each one once. Because the fields are final, a binding always refers to the views it was
 * built with.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the same_item_list layout. Each final field is a view with an id in that layout.
 */
public abstract class SameItemListBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView anchorCover;

  @NonNull
  public final PhotoView anchorLabel;

  @NonNull
  public final View anchorLevelView;

  @NonNull
  public final TextView area;

  @NonNull
  public final CardView card;

  @NonNull
  public final PhotoView cover;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView family;

  @NonNull
  public final PhotoView gameIcon;

  /**
   * Holds a nested binding rather than a view, and its own fields reach the included row's
   * children. SameItemListBindingImpl passes null here when no view is found in slot 10.
   */
  @NonNull
  public final SameHotAnchorItemBinding hotAnchorItem;

  @NonNull
  public final PhotoView icon;

  @NonNull
  public final View levelView;

  @NonNull
  public final View newBadge;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final PhotoView overseasFlag;

  @NonNull
  public final TextView viewNum;

  /**
   * The view arguments arrive in field order, which is also slot order 1 to 16 in
   * SameItemListBindingImpl. The first three go straight to ViewDataBinding, where
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected SameItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView anchorCover,
      PhotoView anchorLabel,
      View anchorLevelView,
      TextView area,
      CardView card,
      PhotoView cover,
      TextView distance,
      TextView family,
      PhotoView gameIcon,
      SameHotAnchorItemBinding hotAnchorItem,
      PhotoView icon,
      View levelView,
      View newBadge,
      TextView nickname,
      PhotoView overseasFlag,
      TextView viewNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorCover = anchorCover;
    this.anchorLabel = anchorLabel;
    this.anchorLevelView = anchorLevelView;
    this.area = area;
    this.card = card;
    this.cover = cover;
    this.distance = distance;
    this.family = family;
    this.gameIcon = gameIcon;
    this.hotAnchorItem = hotAnchorItem;
    this.icon = icon;
    this.levelView = levelView;
    this.newBadge = newBadge;
    this.nickname = nickname;
    this.overseasFlag = overseasFlag;
    this.viewNum = viewNum;
  }
}
