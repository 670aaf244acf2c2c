/*
 * Declares the view fields of the multiplayer video list item and the bindable position variable,
 * leaving setPosition to the implementing class. The constructor receives every view already found
 * and cast by the subclass and assigns each to its public final field exactly once. Callers then
 * read views straight from these fields. Position is held here only so the implementation can
 * store it and getPosition can return it.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the grape_item_multiplayer_video layout. Each final field is a view with an id in that layout.
 */
public abstract class GrapeItemMultiplayerVideoBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers that need methods of its real class must cast it themselves.
   */
  @NonNull
  public final View anchorLevelView;

  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final View bannerView;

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
  public final TextView nameView;

  /**
   * Shares its type with onlineUserView; the two are told apart only by which constructor argument
   * fills them.
   */
  @NonNull
  public final com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineAnchorLayout;

  @NonNull
  public final com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineUserView;

  @NonNull
  public final TextView statusView;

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
   * Protected so the implementation can write it; it is null until setPosition stores a value.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the implementation passes 0.
   * Parameters are taken by position, so their order must match the subclass casts of bindings[1]
   * to bindings[26].
   */
  protected GrapeItemMultiplayerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorLevelView,
      PhotoView avatarView,
      View bannerView,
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
      TextView nameView,
      com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineAnchorLayout,
      com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineUserView,
      TextView statusView,
      TextView tvArea,
      TextView tvContent,
      TextView tvFamily,
      TextView tvName,
      TextView tvOnlineNum,
      TextView tvRoomName,
      TextView tvTabName,
      TextView tvTitle,
      TextView tvType) {
    // The base constructor runs first. The final fields below are then set once and cannot be
    // replaced afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorLevelView = anchorLevelView;
    this.avatarView = avatarView;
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
    this.nameView = nameView;
    this.onlineAnchorLayout = onlineAnchorLayout;
    this.onlineUserView = onlineUserView;
    this.statusView = statusView;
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

  public abstract void setPosition(@Nullable Integer position);

  /**
   * Returns whatever the last setPosition stored, or null if none was called.
   */
  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
}
