/*
 * Holds the two views of a video anchor item, a sex indicator image and a round avatar, each
 * assigned once by the subclass constructor. With no bindable variables, callers load the avatar
 * and icon into these views themselves.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;

public abstract class ItemVideoAnchorViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final CircleImageView ivUserHead;

  protected ItemVideoAnchorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSex, CircleImageView ivUserHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSex = ivSex;
    this.ivUserHead = ivUserHead;
  }
}
