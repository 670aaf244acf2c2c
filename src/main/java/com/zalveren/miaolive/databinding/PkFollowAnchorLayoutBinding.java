/*
 * Gathers the views of the follow-anchor panel, including the anchor list, its empty view, the
 * title row and the random PK button, along with one click-listener variable. The fields are
 * filled once from the subclass constructor. The listener lives in mClickListener, which only the
 * subclass's setClickListener writes and getClickListener reads.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the pk_follow_anchor_layout layout. Each final field is a view with an id in that layout.
 */
public abstract class PkFollowAnchorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView anchorList;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView followTitle;

  @NonNull
  public final Button randomPkButton;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView waitTipView;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected PkFollowAnchorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView anchorList,
      View dividerLine,
      View emptyView,
      TextView followTitle,
      Button randomPkButton,
      RelativeLayout titleLayout,
      TextView waitTipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorList = anchorList;
    this.dividerLine = dividerLine;
    this.emptyView = emptyView;
    this.followTitle = followTitle;
    this.randomPkButton = randomPkButton;
    this.titleLayout = titleLayout;
    this.waitTipView = waitTipView;
  }

  /**
   * The subclass stores the listener and attaches it to the random PK button immediately.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
