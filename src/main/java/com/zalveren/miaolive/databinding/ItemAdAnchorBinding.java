/*
 * Abstract base for a list item layout with twenty-two views that have ids, among them PhotoView
 * instances, a BannerViewPager, an ImageStackView and text views. They are stored in final fields
 * in the same order the subclass casts slots 1 to 22. The single variable is an Integer position
 * kept in the @Bindable mPosition field; the subclass setter writes it and getPosition reads it
 * back. Nothing in this base uses the position for the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.ImageStackView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_ad_anchor layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemAdAnchorBinding extends ViewDataBinding {
  @NonNull
  public final View anchorLevelView;

  /**
   * Named by its fully qualified class, which is not imported; slot 2 is cast to this type.
   */
  @NonNull
  public final com.zhpan.bannerview.BannerViewPager bannerView;

  @NonNull
  public final ImageStackView imageStack;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final PhotoView ivCover;

  @NonNull
  public final PhotoView ivGame;

  @NonNull
  public final PhotoView ivIcon;

  @NonNull
  public final PhotoView ivLabel;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final PhotoView ivNationFlag;

  @NonNull
  public final PhotoView ivRoomPic;

  @NonNull
  public final View layoutArea;

  @NonNull
  public final View onlineUserView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Null until setPosition, or setVariable with id 13, stores a value; it is boxed, so null is a
   * legal state distinct from 0.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Parameter order must match the cast order in the subclass, slot 1 first. Swapping two
   * arguments of the same type, such as two PhotoView slots, compiles but binds the wrong views.
   */
  protected ItemAdAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorLevelView,
      com.zhpan.bannerview.BannerViewPager bannerView,
      ImageStackView imageStack,
      ImageView ivAd,
      PhotoView ivCover,
      PhotoView ivGame,
      PhotoView ivIcon,
      PhotoView ivLabel,
      ImageView ivLock,
      PhotoView ivNationFlag,
      PhotoView ivRoomPic,
      View layoutArea,
      View onlineUserView,
      TextView tvArea,
      TextView tvContent,
      TextView tvFamily,
      TextView tvName,
      TextView tvOnlineNum,
      TextView tvRoomName,
      TextView tvTabName,
      TextView tvTitle,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorLevelView = anchorLevelView;
    this.bannerView = bannerView;
    this.imageStack = imageStack;
    this.ivAd = ivAd;
    this.ivCover = ivCover;
    this.ivGame = ivGame;
    this.ivIcon = ivIcon;
    this.ivLabel = ivLabel;
    this.ivLock = ivLock;
    this.ivNationFlag = ivNationFlag;
    this.ivRoomPic = ivRoomPic;
    this.layoutArea = layoutArea;
    this.onlineUserView = onlineUserView;
    this.tvArea = tvArea;
    this.tvContent = tvContent;
    this.tvFamily = tvFamily;
    this.tvName = tvName;
    this.tvOnlineNum = tvOnlineNum;
    this.tvRoomName = tvRoomName;
    this.tvTabName = tvTabName;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * The subclass only stores the value; it sets no dirty bit and requests no rebind.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
}
