/*
 * Declares the typed view references and the single bindable click listener for the anchor detail
 * header layout. The generated subclass maps the thirteen views, passes them to the constructor in
 * parameter order, and implements setClickListener to store the listener and schedule a rebind.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.ui.view.AnchorStatusView;
import com.zhpan.bannerview.BannerViewPager;

public abstract class AnchorDetailHeadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bvpHead;

  @NonNull
  public final ImageView imgAreaId;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivUserSigning;

  @NonNull
  public final PhotoView ivVideoHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUserSign;

  /**
   * Although named root, this field is set from slot 0, the layout's top view. It is separate from
   * the getRoot method inherited from ViewDataBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvLiveFlag;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final AnchorStatusView statusView;

  /**
   * Only the subclass's setClickListener writes this field, and that setter also marks the binding
   * dirty.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The Impl passes 0
   * because this layout observes nothing.
   */
  protected AnchorDetailHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bvpHead, ImageView imgAreaId, ImageView ivLive, ImageView ivUserSigning,
      PhotoView ivVideoHead, LinearLayout llContent, LinearLayout llUserSign,
      ConstraintLayout root, TextView tvLiveFlag, TextView tvLive, TextView tvNickName,
      TextView tvSign, AnchorStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bvpHead = bvpHead;
    this.imgAreaId = imgAreaId;
    this.ivLive = ivLive;
    this.ivUserSigning = ivUserSigning;
    this.ivVideoHead = ivVideoHead;
    this.llContent = llContent;
    this.llUserSign = llUserSign;
    this.root = root;
    this.tvLiveFlag = tvLiveFlag;
    this.tvLive = tvLive;
    this.tvNickName = tvNickName;
    this.tvSign = tvSign;
    this.statusView = statusView;
  }

  /**
   * Subclasses must store the listener and request a rebind. Storing it alone would not update any
   * view.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
