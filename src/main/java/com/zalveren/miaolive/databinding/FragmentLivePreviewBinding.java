package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * View holder with a nullable top padding and one click listener shared by thirteen views.
 */
abstract public class FragmentLivePreviewBinding extends ViewDataBinding {
  public final Button btnFirst;
  public final ImageView ivSecond;
  public final ImageView ivFourth;
  public final ImageView ivFifth;
  public final Group groupShare;
  public final ImageView ivThird;
  public final LinearLayout layoutShare;
  public final ImageView ivEleventh;
  public final ImageView ivFirst;
  public final ImageView ivSeventh;
  public final ImageView ivEighth;
  public final ConstraintLayout rootLayout;
  public final Button btnSecond;
  public final TextView tvLiveTip;
  public final ImageView ivSixth;
  public final ImageView ivTenth;
  public final ImageView ivNinth;

  /**
   * Integer rather than int, so it may be null. Null binds as padding 0.
   */
  @Bindable
  protected Integer mTopPadding;

  /**
   * One listener serves every clickable view, so the handler has to tell views apart, for example
   * by id.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentLivePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, ImageView ivSecond, ImageView ivFourth, ImageView ivFifth, Group groupShare, ImageView ivThird,
      LinearLayout layoutShare, ImageView ivEleventh, ImageView ivFirst, ImageView ivSeventh, ImageView ivEighth,
      ConstraintLayout rootLayout, Button btnSecond, TextView tvLiveTip, ImageView ivSixth, ImageView ivTenth,
      ImageView ivNinth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.ivSecond = ivSecond;
    this.ivFourth = ivFourth;
    this.ivFifth = ivFifth;
    this.groupShare = groupShare;
    this.ivThird = ivThird;
    this.layoutShare = layoutShare;
    this.ivEleventh = ivEleventh;
    this.ivFirst = ivFirst;
    this.ivSeventh = ivSeventh;
    this.ivEighth = ivEighth;
    this.rootLayout = rootLayout;
    this.btnSecond = btnSecond;
    this.tvLiveTip = tvLiveTip;
    this.ivSixth = ivSixth;
    this.ivTenth = ivTenth;
    this.ivNinth = ivNinth;
  }

  /**
   * Implementations must mark the padding dirty and request a rebind, or rootLayout keeps its old
   * padding.
   */
  public abstract void setTopPadding(Integer topPadding);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
