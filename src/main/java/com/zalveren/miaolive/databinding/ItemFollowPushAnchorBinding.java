/*
 * Holds direct references to the four views of a row: an avatar, two text views and a switch.
 * Callers reach them through these fields instead of looking each one up. The fields are set once
 * in the constructor and never change afterwards.
 */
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
  public final androidx.appcompat.widget.SwitchCompat switchPerson;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final com.tg.base.view.PhotoView ivHead;

  /**
   * The views must arrive in the order avatar, name, content, switch. Each is assigned to its
   * field without a check, so a subclass that passes them in another order gives fields of the
   * right type but the wrong view. _localFieldCount goes to the base class unchanged.
   */
  protected ItemFollowPushAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tg.base.view.PhotoView ivHead,
      android.widget.TextView tvName,
      android.widget.TextView tvContent,
      androidx.appcompat.widget.SwitchCompat switchPerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchPerson = switchPerson;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.ivHead = ivHead;
  }
}
