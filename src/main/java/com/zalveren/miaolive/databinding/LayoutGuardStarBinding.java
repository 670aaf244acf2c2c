/*
 * Abstract binding for the guard star layout. It stores a head PhotoView, a head frame ImageView,
 * an empty-state view, and the name and remaining-time TextViews as final fields. The subclass
 * constructor passes these in once, and the fields never change afterwards.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the layout_guard_star layout. Each final field is a view with an id in that layout.
 */
public abstract class LayoutGuardStarBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivHead;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemainTime;

  protected LayoutGuardStarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivHead,
      ImageView ivHeadFrame,
      View layoutEmpty,
      TextView tvName,
      TextView tvRemainTime) {
    // layoutEmpty is kept as a plain View, so the layout may use any view class under that id.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivHeadFrame = ivHeadFrame;
    this.layoutEmpty = layoutEmpty;
    this.tvName = tvName;
    this.tvRemainTime = tvRemainTime;
  }
}
