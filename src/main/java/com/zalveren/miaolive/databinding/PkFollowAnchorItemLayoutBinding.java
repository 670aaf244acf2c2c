/*
 * Holds the avatar and name views of one followed-anchor item, assigned once by the subclass
 * constructor so they can be filled without searching the view tree.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the pk_follow_anchor_item_layout layout. Each final field is a view with an id in that layout.
 */
public abstract class PkFollowAnchorItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final TextView nameView;

  /**
   * The subclass always passes 0 for _localFieldCount, as no observables are tracked.
   */
  protected PkFollowAnchorItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView avatarView,
      TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
  }
}
