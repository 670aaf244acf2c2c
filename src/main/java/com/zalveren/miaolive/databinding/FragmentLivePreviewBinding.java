/*
 * Holds the live preview screen's camera, exit, share and start controls, its root layout and a
 * few views found by id alone. It also holds two bindable inputs: a top padding and one click
 * listener that the controls share. A subclass supplies the views and implements the setters,
 * which store a value and schedule a rebind.
 */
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

abstract public class FragmentLivePreviewBinding extends ViewDataBinding {
  public final Button btnBeautyFace;
  public final ImageView camera;
  public final ImageView exit;
  public final ImageView facebook;
  public final Group groupShare;
  public final ImageView ivGiftRoom;
  public final ImageView ivRoomLock;
  public final LinearLayout layoutShare;
  public final ImageView line;
  public final ImageView local;
  public final ImageView moments;
  public final ImageView qq;
  public final ConstraintLayout rootLayout;
  public final Button start;
  public final TextView tvLiveTip;
  public final ImageView wechat;
  public final ImageView weibo;
  public final ImageView zone;

  @Bindable
  protected Integer mTopPadding;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The views are stored in the order the subclass casts them from its lookup array, so the
   * parameter order must match that call.
   */
  protected FragmentLivePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBeautyFace, ImageView camera, ImageView exit, ImageView facebook, Group groupShare, ImageView ivGiftRoom,
      ImageView ivRoomLock, LinearLayout layoutShare, ImageView line, ImageView local, ImageView moments, ImageView qq,
      ConstraintLayout rootLayout, Button start, TextView tvLiveTip, ImageView wechat, ImageView weibo,
      ImageView zone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBeautyFace = btnBeautyFace;
    this.camera = camera;
    this.exit = exit;
    this.facebook = facebook;
    this.groupShare = groupShare;
    this.ivGiftRoom = ivGiftRoom;
    this.ivRoomLock = ivRoomLock;
    this.layoutShare = layoutShare;
    this.line = line;
    this.local = local;
    this.moments = moments;
    this.qq = qq;
    this.rootLayout = rootLayout;
    this.start = start;
    this.tvLiveTip = tvLiveTip;
    this.wechat = wechat;
    this.weibo = weibo;
    this.zone = zone;
  }

  public abstract void setTopPadding(Integer topPadding);

  /**
   * The subclass gives this single listener to every clickable control. A handler therefore tells
   * the controls apart by the View it receives.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
