/*
 * Declares the views of one follow list row (action icon, avatar, follow button, level view, name
 * and sex icon) and two bindable values, a row position and an item click listener. A generated
 * subclass supplies the setters, and these getters return the stored fields. The constructor
 * passes the binding component, root and local field count to ViewDataBinding before storing the
 * six views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the me_follow_list_item layout. Each final field is a view with an id in that layout.
 */
public abstract class MeFollowListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final com.zalveren.miaolive.ui.view.FollowStatusButton followButton;

  @NonNull
  public final com.tg.base.view.GradeLevelView levelView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView sexIcon;

  /**
   * This is a boxed Integer, so it is null until setPosition is called. A click handler that
   * requires a position must check for null.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * This is null until setItemClickListener is called.
   */
  @Bindable
  protected com.zalveren.miaolive.base.ItemClickListener mItemClickListener;

  protected MeFollowListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIcon,
      PhotoView avatarView,
      com.zalveren.miaolive.ui.view.FollowStatusButton followButton,
      com.tg.base.view.GradeLevelView levelView,
      TextView nameView,
      ImageView sexIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.avatarView = avatarView;
    this.followButton = followButton;
    this.levelView = levelView;
    this.nameView = nameView;
    this.sexIcon = sexIcon;
  }

  /**
   * The subclass decides what storing the position does. getPosition only returns the stored
   * field.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Setting this listener is separate from setPosition. A row needs both values before clicks can
   * be reported with their position.
   */
  public abstract void setItemClickListener(@Nullable com.zalveren.miaolive.base.ItemClickListener itemClickListener);

  @Nullable
  public com.zalveren.miaolive.base.ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }
}
