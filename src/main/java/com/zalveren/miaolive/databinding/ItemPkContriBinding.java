/*
 * Holds sixteen views of the item_pk_contri row, which a subclass hands in and which are kept in
 * public final fields. Most come in matched pairs: each plain name has an o-prefixed twin, such as
 * avatarView and oAvatarView, or noDataView and oNoDataView. The rest are badge, background and
 * rank text views. There are no binding variables, so callers change the row by working on these
 * fields directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_pk_contri layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemPkContriBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final com.tg.base.view.GradeLevelView levelView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView nameView;

  /**
   * Typed only as View, like oNoDataView, rankBackground and topBackground, so anything beyond
   * View methods needs a cast.
   */
  @NonNull
  public final View noDataView;

  @NonNull
  public final PhotoView oAvatarView;

  @NonNull
  public final com.tg.base.view.GradeLevelView oLevelView;

  @NonNull
  public final TextView oMoneyView;

  @NonNull
  public final TextView oNameView;

  @NonNull
  public final View oNoDataView;

  @NonNull
  public final TextView otherBadge;

  @NonNull
  public final View rankBackground;

  @NonNull
  public final TextView rankOtherText;

  @NonNull
  public final TextView rankTopText;

  @NonNull
  public final View topBackground;

  @NonNull
  public final TextView topBadge;

  /**
   * The parameters come in alphabetical order of field name, which is the order the subclass reads
   * them from slots 1 to 16. Swapping two parameters of the same type would still compile but
   * store the views in the wrong fields.
   */
  protected ItemPkContriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView avatarView,
      com.tg.base.view.GradeLevelView levelView,
      TextView moneyView,
      TextView nameView,
      View noDataView,
      PhotoView oAvatarView,
      com.tg.base.view.GradeLevelView oLevelView,
      TextView oMoneyView,
      TextView oNameView,
      View oNoDataView,
      TextView otherBadge,
      View rankBackground,
      TextView rankOtherText,
      TextView rankTopText,
      View topBackground,
      TextView topBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.levelView = levelView;
    this.moneyView = moneyView;
    this.nameView = nameView;
    this.noDataView = noDataView;
    this.oAvatarView = oAvatarView;
    this.oLevelView = oLevelView;
    this.oMoneyView = oMoneyView;
    this.oNameView = oNameView;
    this.oNoDataView = oNoDataView;
    this.otherBadge = otherBadge;
    this.rankBackground = rankBackground;
    this.rankOtherText = rankOtherText;
    this.rankTopText = rankTopText;
    this.topBackground = topBackground;
    this.topBadge = topBadge;
  }
}
