/*
 * Abstract base for the end-of-live binding, exposing eight views supplied by the subclass. They
 * are a stay-room button and an upgrade anchor typed as plain Views, a background image and five
 * text views for counts and times. The constructor stores them in argument order, so the subclass
 * must pass them in that order. setClickListener is left to the subclass, and getClickListener
 * returns the stored listener or null.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_end_live_new layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentEndLiveNewBinding extends ViewDataBinding {
  @NonNull
  public final View btStayRoom;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvCrashCount;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final View upgradeAnchor;

  /**
   * Stored by the subclass setter; in this class nothing reads it except the getter.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentEndLiveNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btStayRoom,
      ImageView ivBackground,
      TextView tvCrashCount,
      TextView tvGiftCount,
      TextView tvLiveTime,
      TextView tvUserCount,
      TextView tvValidTime,
      View upgradeAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btStayRoom = btStayRoom;
    this.ivBackground = ivBackground;
    this.tvCrashCount = tvCrashCount;
    this.tvGiftCount = tvGiftCount;
    this.tvLiveTime = tvLiveTime;
    this.tvUserCount = tvUserCount;
    this.tvValidTime = tvValidTime;
    this.upgradeAnchor = upgradeAnchor;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
