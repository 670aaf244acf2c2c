/*
 * Abstract base for the grape_hot_anchor_list_item binding. It holds thirty-seven views in final
 * public fields, all set once in the constructor: twelve PhotoView, three ImageView, fourteen
 * TextView, two AnchorLevelView, one CardView and five plain View fields. It also has one bindable
 * Integer position. setPosition is left abstract for the subclass, while getPosition returns
 * mPosition directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the grape_hot_anchor_list_item layout. Each final field is a view with an id in that layout.
 */
public abstract class GrapeHotAnchorListItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView anchorCover;

  @NonNull
  public final PhotoView anchorLabel;

  /**
   * Written with its fully qualified name because AnchorLevelView is not imported; levelView
   * further down has the same type.
   */
  @NonNull
  public final com.tg.base.view.AnchorLevelView anchorLevelView;

  @NonNull
  public final TextView area;

  /**
   * One of five fields typed only as View, together with hotAnchorItem, layoutArea, newBadge and
   * onlineUserView; using more than View methods on them needs a cast.
   */
  @NonNull
  public final View bannerView;

  @NonNull
  public final CardView card;

  @NonNull
  public final PhotoView cover;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView family;

  @NonNull
  public final PhotoView gameIcon;

  @NonNull
  public final View hotAnchorItem;

  @NonNull
  public final PhotoView icon;

  @NonNull
  public final ImageView imageStack;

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
  public final com.tg.base.view.AnchorLevelView levelView;

  @NonNull
  public final View newBadge;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final View onlineUserView;

  @NonNull
  public final PhotoView overseasFlag;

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

  @NonNull
  public final TextView viewNum;

  /**
   * A boxed Integer, so it can hold null, and it is null until a position is stored.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Parameters arrive in the same order as the fields and are assigned one to one. Many share a
   * type, for example the twelve PhotoView ones, so a caller that swaps two of them still compiles
   * but fills the wrong fields.
   */
  protected GrapeHotAnchorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView anchorCover,
      PhotoView anchorLabel,
      com.tg.base.view.AnchorLevelView anchorLevelView,
      TextView area,
      View bannerView,
      CardView card,
      PhotoView cover,
      TextView distance,
      TextView family,
      PhotoView gameIcon,
      View hotAnchorItem,
      PhotoView icon,
      ImageView imageStack,
      ImageView ivAd,
      PhotoView ivCover,
      PhotoView ivGame,
      PhotoView ivIcon,
      PhotoView ivLabel,
      ImageView ivLock,
      PhotoView ivNationFlag,
      PhotoView ivRoomPic,
      View layoutArea,
      com.tg.base.view.AnchorLevelView levelView,
      View newBadge,
      TextView nickname,
      View onlineUserView,
      PhotoView overseasFlag,
      TextView tvArea,
      TextView tvContent,
      TextView tvFamily,
      TextView tvName,
      TextView tvOnlineNum,
      TextView tvRoomName,
      TextView tvTabName,
      TextView tvTitle,
      TextView tvType,
      TextView viewNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorCover = anchorCover;
    this.anchorLabel = anchorLabel;
    this.anchorLevelView = anchorLevelView;
    this.area = area;
    this.bannerView = bannerView;
    this.card = card;
    this.cover = cover;
    this.distance = distance;
    this.family = family;
    this.gameIcon = gameIcon;
    this.hotAnchorItem = hotAnchorItem;
    this.icon = icon;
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
    this.levelView = levelView;
    this.newBadge = newBadge;
    this.nickname = nickname;
    this.onlineUserView = onlineUserView;
    this.overseasFlag = overseasFlag;
    this.tvArea = tvArea;
    this.tvContent = tvContent;
    this.tvFamily = tvFamily;
    this.tvName = tvName;
    this.tvOnlineNum = tvOnlineNum;
    this.tvRoomName = tvRoomName;
    this.tvTabName = tvTabName;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewNum = viewNum;
  }

  /**
   * Abstract here; the subclass decides how a new position is stored and whether views are
   * rebound.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    // Returns the field as is, with no unboxing, so a null position reaches the caller as null
    // rather than throwing.
    return mPosition;
  }
}
