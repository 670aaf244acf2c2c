/*
 * Gathers typed references to a user card's views, such as the head and frame images, guard seat,
 * week-star row, labels, counters and action texts, plus one settable click listener. The
 * protected constructor stores the 39 views a subclass supplies. The listener lives in mOnClick,
 * is written through the abstract setOnClick and is read back by getOnClick.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the user_card_df layout. Each final field is a view with an id in that layout.
 */
public abstract class UserCardDfBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.FansGroupFlagView fansGroupFlag;

  @NonNull
  public final FrameLayout flGuardSeat;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final PhotoView ivGuardHead;

  @NonNull
  public final ImageView ivGuardIcon;

  @NonNull
  public final PhotoView ivGuardSeatHead;

  @NonNull
  public final PhotoView ivHead;

  @NonNull
  public final PhotoView ivHeadFrame;

  @NonNull
  public final ImageView ivPoliceSeal;

  @NonNull
  public final ImageView ivRare;

  @NonNull
  public final ImageView ivUserLabel;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final PhotoView ivWeekStarGift;

  /**
   * Several layout* fields are typed as plain View, so a caller needs a cast before calling
   * container-specific methods on them.
   */
  @NonNull
  public final View layoutActions;

  @NonNull
  public final View layoutCard;

  /**
   * Typed as TextView, unlike the other layout* fields.
   */
  @NonNull
  public final TextView layoutCount;

  @NonNull
  public final View layoutInfo;

  @NonNull
  public final View layoutLabel;

  @NonNull
  public final View layoutSecret;

  @NonNull
  public final View layoutUserInfo;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llWeekStar;

  @NonNull
  public final RelativeLayout rlGuardLayout;

  @NonNull
  public final TextView tvAnchorLevel;

  @NonNull
  public final TextView tvAt;

  /**
   * Typed as TwoLineTextView, as is tvFans, rather than TextView like the other tv* fields.
   */
  @NonNull
  public final com.tg.base.view.TwoLineTextView tvConsume;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final com.tg.base.view.TwoLineTextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPrivateChat;

  @NonNull
  public final TextView tvSecretTip;

  @NonNull
  public final TextView tvSeeLevel;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserLabel;

  @NonNull
  public final TextView tvWeekStar;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Takes 39 views in alphabetical order of field name. A subclass must pass them in exactly this
   * order, because many share the types View or TextView and a swapped pair would still compile.
   */
  protected UserCardDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zalveren.miaolive.ui.view.FansGroupFlagView fansGroupFlag,
      FrameLayout flGuardSeat,
      ImageView ivArea,
      PhotoView ivGuardHead,
      ImageView ivGuardIcon,
      PhotoView ivGuardSeatHead,
      PhotoView ivHead,
      PhotoView ivHeadFrame,
      ImageView ivPoliceSeal,
      ImageView ivRare,
      ImageView ivUserLabel,
      ImageView ivVipBg,
      PhotoView ivWeekStarGift,
      View layoutActions,
      View layoutCard,
      TextView layoutCount,
      View layoutInfo,
      View layoutLabel,
      View layoutSecret,
      View layoutUserInfo,
      View lineBottom,
      View lineTop,
      LinearLayout llWeekStar,
      RelativeLayout rlGuardLayout,
      TextView tvAnchorLevel,
      TextView tvAt,
      com.tg.base.view.TwoLineTextView tvConsume,
      TextView tvFamily,
      com.tg.base.view.TwoLineTextView tvFans,
      TextView tvFollow,
      TextView tvIdx,
      TextView tvPosition,
      TextView tvPrivateChat,
      TextView tvSecretTip,
      TextView tvSeeLevel,
      TextView tvSendGift,
      TextView tvSign,
      TextView tvUserLabel,
      TextView tvWeekStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fansGroupFlag = fansGroupFlag;
    this.flGuardSeat = flGuardSeat;
    this.ivArea = ivArea;
    this.ivGuardHead = ivGuardHead;
    this.ivGuardIcon = ivGuardIcon;
    this.ivGuardSeatHead = ivGuardSeatHead;
    this.ivHead = ivHead;
    this.ivHeadFrame = ivHeadFrame;
    this.ivPoliceSeal = ivPoliceSeal;
    this.ivRare = ivRare;
    this.ivUserLabel = ivUserLabel;
    this.ivVipBg = ivVipBg;
    this.ivWeekStarGift = ivWeekStarGift;
    this.layoutActions = layoutActions;
    this.layoutCard = layoutCard;
    this.layoutCount = layoutCount;
    this.layoutInfo = layoutInfo;
    this.layoutLabel = layoutLabel;
    this.layoutSecret = layoutSecret;
    this.layoutUserInfo = layoutUserInfo;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.llWeekStar = llWeekStar;
    this.rlGuardLayout = rlGuardLayout;
    this.tvAnchorLevel = tvAnchorLevel;
    this.tvAt = tvAt;
    this.tvConsume = tvConsume;
    this.tvFamily = tvFamily;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvIdx = tvIdx;
    this.tvPosition = tvPosition;
    this.tvPrivateChat = tvPrivateChat;
    this.tvSecretTip = tvSecretTip;
    this.tvSeeLevel = tvSeeLevel;
    this.tvSendGift = tvSendGift;
    this.tvSign = tvSign;
    this.tvUserLabel = tvUserLabel;
    this.tvWeekStar = tvWeekStar;
  }

  /**
   * Abstract here, so the subclass decides how the listener is stored in mOnClick and passed on to
   * the views.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * Returns whatever setOnClick last stored, or null before any call.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }
}
