package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_follow_push_anchor layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemFollowPushAnchorBinding extends ViewDataBinding {
  @NonNull
  public final View apply;

  protected ItemFollowPushAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View apply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
  }
}
