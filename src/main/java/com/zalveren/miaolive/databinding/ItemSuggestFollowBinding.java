/*
 * Declares the view handles for a suggested-follow item: a round avatar, a selection image and a
 * nickname text. A subclass constructor fills them once and they are never reassigned. The class
 * holds no bindable variables, so callers set content directly on these views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;

public abstract class ItemSuggestFollowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvNickname;

  protected ItemSuggestFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivHead, ImageView ivSelect, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivSelect = ivSelect;
    this.tvNickname = tvNickname;
  }
}
