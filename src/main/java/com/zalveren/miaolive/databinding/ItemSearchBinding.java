/*
 * Holds the eight views of the item_search row, which a subclass passes in, and seven alias fields
 * that point at the same view objects under other names. Each alias is final and assigned once in
 * the constructor from the same parameter as its twin, so the two names always refer to one view.
 * Only nameLayout has no alias.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;

/**
 * Binding for the item_search layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class ItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView liveAnimationIv;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final GradeLevelView userGradeLevel;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userLiveType;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final ImageView userSex;

  @NonNull
  public final TextView userSign;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final GradeLevelView levelView;

  @NonNull
  public final TextView signView;

  /**
   * Typed as TextView: it is the userLiveType view.
   */
  @NonNull
  public final TextView liveLayout;

  @NonNull
  public final ImageView liveAnimationView;

  /**
   * The arguments are taken by position. Two ImageView, two TextView and other same-typed pairs
   * could be swapped without a compile error, and each field and its alias would then hold the
   * wrong view.
   */
  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView liveAnimationIv,
      LinearLayout nameLayout,
      GradeLevelView userGradeLevel,
      CircleImageView userHead,
      TextView userLiveType,
      TextView userNick,
      ImageView userSex,
      TextView userSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveAnimationIv = liveAnimationIv;
    this.nameLayout = nameLayout;
    this.userGradeLevel = userGradeLevel;
    this.userHead = userHead;
    this.userLiveType = userLiveType;
    this.userNick = userNick;
    this.userSex = userSex;
    this.userSign = userSign;
    // The aliases map as follows: avatar to userHead, nickname to userNick, genderIcon to userSex,
    // levelView to userGradeLevel, signView to userSign, liveLayout to userLiveType and
    // liveAnimationView to liveAnimationIv.
    this.avatar = userHead;
    this.nickname = userNick;
    this.genderIcon = userSex;
    this.levelView = userGradeLevel;
    this.signView = userSign;
    this.liveLayout = userLiveType;
    this.liveAnimationView = liveAnimationIv;
  }
}
