/*
 * Exposes the fan group row's views to callers: a flag view, a head image, four text labels and a
 * grade level view. The subclass constructor supplies all of them, and they are fixed once set.
 * There are no bindable variables; the views are the whole public surface.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.GradeLevelView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_fans_group layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemFansGroupBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.FansGroupFlagView flagView;

  @NonNull
  public final PhotoView ivUserHead;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvMemberIntimacy;

  @NonNull
  public final TextView tvShortNumber;

  @NonNull
  public final TextView tvUserNick;

  @NonNull
  public final GradeLevelView userGradeLevel;

  /**
   * Parameter order must match the order in which the subclass passes slots 1 to 7. All seven
   * views are positional arguments and several share the TextView type, so a swap would still
   * compile.
   */
  protected ItemFansGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zalveren.miaolive.ui.view.FansGroupFlagView flagView,
      PhotoView ivUserHead,
      TextView tvInvalid,
      TextView tvMemberIntimacy,
      TextView tvShortNumber,
      TextView tvUserNick,
      GradeLevelView userGradeLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagView = flagView;
    this.ivUserHead = ivUserHead;
    this.tvInvalid = tvInvalid;
    this.tvMemberIntimacy = tvMemberIntimacy;
    this.tvShortNumber = tvShortNumber;
    this.tvUserNick = tvUserNick;
    this.userGradeLevel = userGradeLevel;
  }
}
