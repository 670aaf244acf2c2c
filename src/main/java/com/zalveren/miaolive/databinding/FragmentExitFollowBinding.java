/*
 * Holds the three views of the exit-follow layout that code reaches directly, plus one click
 * listener variable. A subclass looks the views up, passes them through the constructor and
 * implements setClickListener. getClickListener returns whatever that setter last stored.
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
 * Binding for the fragment_exit_follow layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentExitFollowBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivAvatar;

  @NonNull
  public final ImageView ivNoRemind;

  @NonNull
  public final TextView tvNickname;

  /**
   * Null until setClickListener stores a listener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentExitFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivAvatar,
      ImageView ivNoRemind,
      TextView tvNickname) {
    // The parent must be built first; each view is then stored once, as a final field, so it can
    // never be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivNoRemind = ivNoRemind;
    this.tvNickname = tvNickname;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
