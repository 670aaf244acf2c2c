/*
 * Declares the views of one guard list row (avatar, guard name, level view, medal icon, name,
 * remaining text and sex icon) and two bindable values, a row position and an item click listener.
 * A generated subclass supplies the setters, and the getters return the stored fields. The
 * constructor passes the binding component, root and local field count to ViewDataBinding before
 * storing the seven views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the me_guard_list_item layout. Each final field is a view with an id in that layout.
 */
public abstract class MeGuardListItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final TextView guardNameText;

  @NonNull
  public final com.tg.base.view.GradeLevelView levelView;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final ImageView sexIcon;

  /**
   * This is a boxed Integer, so it is null until setPosition is called. A click handler that needs
   * a position must check for null.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * This is null until setItemClickListener is called.
   */
  @Bindable
  protected com.zalveren.miaolive.base.ItemClickListener mItemClickListener;

  protected MeGuardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView avatarView,
      TextView guardNameText,
      com.tg.base.view.GradeLevelView levelView,
      ImageView medalIcon,
      TextView nameView,
      TextView remainText,
      ImageView sexIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.guardNameText = guardNameText;
    this.levelView = levelView;
    this.medalIcon = medalIcon;
    this.nameView = nameView;
    this.remainText = remainText;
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
   * A row needs both this listener and a position before clicks are reported.
   */
  public abstract void setItemClickListener(@Nullable com.zalveren.miaolive.base.ItemClickListener itemClickListener);

  @Nullable
  public com.zalveren.miaolive.base.ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }
}
