/*
 * Holds the views of the water "me" fragment for its binding subclass. The constructor stores 46
 * views passed in by the subclass. It then points a second set of fields at those same objects and
 * finds three more by id under the root. The click listener is kept here as a @Bindable field;
 * only the subclass writes it, through setClickListener.
 */
package com.tg.lib_water.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.AnchorLevelView;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.tg.lib_water.R;

/**
 * Binding for the water_module_me_fragment layout: the views the generated subclass hands over,
 * in the order of its super call.
 * Views the subclass does not hand over are looked up by id in the root.
 */
public abstract class WaterModuleMeFragmentBinding extends ViewDataBinding {
  /**
   * From here to viewVeryVip, each field comes from a constructor parameter in this order. The
   * subclass's super call must keep that order: swapping two views of the same type would still
   * compile.
   */
  @NonNull
  public final AnchorLevelView alvAnchorLevel;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final ImageView fans;

  @NonNull
  public final CircleImageView guard1;

  @NonNull
  public final CircleImageView guard2;

  @NonNull
  public final CircleImageView guard3;

  @NonNull
  public final TextView guardRank;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivMount;

  @NonNull
  public final ImageView ivPotential;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSigned;

  @NonNull
  public final ImageView ivVeryBeauty;

  @NonNull
  public final ImageView ivVeryVip;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final ImageView profileFansRank;

  @NonNull
  public final ImageView profileUsercashArrow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlVipInfo;

  @NonNull
  public final ConstraintLayout top1;

  @NonNull
  public final LinearLayout top2;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvGuard;

  @NonNull
  public final TextView tvIdCopy;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMount;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserFans;

  @NonNull
  public final TextView tvUserFollow;

  @NonNull
  public final TextView tvVeryBeauty;

  @NonNull
  public final TextView tvVeryVip;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView userCash;

  @NonNull
  public final RelativeLayout userCashLayout;

  @NonNull
  public final TextView userCashValue;

  @NonNull
  public final GradeLevelView userGradeLevel;

  @NonNull
  public final RelativeLayout userGuardRank;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userIdx;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final View viewGuard;

  @NonNull
  public final View viewMount;

  @NonNull
  public final View viewVeryBeauty;

  @NonNull
  public final View viewVeryVip;

  /**
   * userAvatar is the same object as userHead. Nothing new is created for any of these second
   * names.
   */
  @NonNull
  public final CircleImageView userAvatar;

  /**
   * entryText2 is tvEditProfile and entryText3 is tvIdCopy. Later, entryText4, entryText5 and
   * entryText6 are tvUserFollow, tvUserFans and tvLevel.
   */
  @NonNull
  public final TextView entryText2;

  @NonNull
  public final TextView entryText3;

  /**
   * entryView8 to entryView11 are viewVeryVip, viewVeryBeauty, viewMount and viewGuard, in that
   * reversed order.
   */
  @NonNull
  public final View entryView8;

  @NonNull
  public final View entryView9;

  @NonNull
  public final View entryView10;

  @NonNull
  public final View entryView11;

  @NonNull
  public final TextView entryText4;

  @NonNull
  public final TextView entryText5;

  @NonNull
  public final TextView entryText6;

  /**
   * entryLayout7, entryLayout12 and entryLayout13 are rlVipInfo, userCashLayout and userGuardRank.
   */
  @NonNull
  public final RelativeLayout entryLayout7;

  @NonNull
  public final RelativeLayout entryLayout12;

  @NonNull
  public final RelativeLayout entryLayout13;

  /**
   * anchorLevelView is alvAnchorLevel, and guardAvatar1 to guardAvatar3 are guard1 to guard3.
   */
  @NonNull
  public final AnchorLevelView anchorLevelView;

  @NonNull
  public final CircleImageView guardAvatar1;

  @NonNull
  public final CircleImageView guardAvatar2;

  @NonNull
  public final CircleImageView guardAvatar3;

  /**
   * ivGender is ivSex, ivUserTitle is ivSigned and rvMenu is recyclerView.
   */
  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivUserTitle;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * tvIdx is userIdx, tvNickname is userNick, tvUserCash is userCashValue, tvUserLabel is tvSign,
   * tvVipInfo is tvVipTitle and userLevelView is userGradeLevel.
   */
  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserCash;

  @NonNull
  public final TextView tvUserLabel;

  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final GradeLevelView userLevelView;

  /**
   * These three are not constructor parameters; the constructor finds them by id under the root.
   */
  @NonNull
  public final ImageView ivFirstPay;

  @NonNull
  public final View minorHiddenLayout;

  @NonNull
  public final View minorHiddenPanel;

  /**
   * Written by the subclass's setClickListener. It is null until that setter first runs.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The remaining
   * parameters are the views, in field order.
   */
  protected WaterModuleMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorLevelView alvAnchorLevel,
      ImageView coin,
      ImageView fans,
      CircleImageView guard1,
      CircleImageView guard2,
      CircleImageView guard3,
      TextView guardRank,
      ImageView ivGuard,
      ImageView ivMount,
      ImageView ivPotential,
      ImageView ivSex,
      ImageView ivSigned,
      ImageView ivVeryBeauty,
      ImageView ivVeryVip,
      ConstraintLayout llItem,
      LinearLayout llLevel,
      ImageView profileFansRank,
      ImageView profileUsercashArrow,
      RecyclerView recyclerView,
      RelativeLayout rlVipInfo,
      ConstraintLayout top1,
      LinearLayout top2,
      TextView tvEditProfile,
      TextView tvGuard,
      TextView tvIdCopy,
      TextView tvLevel,
      TextView tvMount,
      TextView tvSign,
      TextView tvUserFans,
      TextView tvUserFollow,
      TextView tvVeryBeauty,
      TextView tvVeryVip,
      TextView tvVipDate,
      TextView tvVipTitle,
      TextView userCash,
      RelativeLayout userCashLayout,
      TextView userCashValue,
      GradeLevelView userGradeLevel,
      RelativeLayout userGuardRank,
      CircleImageView userHead,
      TextView userIdx,
      TextView userNick,
      View viewGuard,
      View viewMount,
      View viewVeryBeauty,
      View viewVeryVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alvAnchorLevel = alvAnchorLevel;
    this.coin = coin;
    this.fans = fans;
    this.guard1 = guard1;
    this.guard2 = guard2;
    this.guard3 = guard3;
    this.guardRank = guardRank;
    this.ivGuard = ivGuard;
    this.ivMount = ivMount;
    this.ivPotential = ivPotential;
    this.ivSex = ivSex;
    this.ivSigned = ivSigned;
    this.ivVeryBeauty = ivVeryBeauty;
    this.ivVeryVip = ivVeryVip;
    this.llItem = llItem;
    this.llLevel = llLevel;
    this.profileFansRank = profileFansRank;
    this.profileUsercashArrow = profileUsercashArrow;
    this.recyclerView = recyclerView;
    this.rlVipInfo = rlVipInfo;
    this.top1 = top1;
    this.top2 = top2;
    this.tvEditProfile = tvEditProfile;
    this.tvGuard = tvGuard;
    this.tvIdCopy = tvIdCopy;
    this.tvLevel = tvLevel;
    this.tvMount = tvMount;
    this.tvSign = tvSign;
    this.tvUserFans = tvUserFans;
    this.tvUserFollow = tvUserFollow;
    this.tvVeryBeauty = tvVeryBeauty;
    this.tvVeryVip = tvVeryVip;
    this.tvVipDate = tvVipDate;
    this.tvVipTitle = tvVipTitle;
    this.userCash = userCash;
    this.userCashLayout = userCashLayout;
    this.userCashValue = userCashValue;
    this.userGradeLevel = userGradeLevel;
    this.userGuardRank = userGuardRank;
    this.userHead = userHead;
    this.userIdx = userIdx;
    this.userNick = userNick;
    this.viewGuard = viewGuard;
    this.viewMount = viewMount;
    this.viewVeryBeauty = viewVeryBeauty;
    this.viewVeryVip = viewVeryVip;
    // From here each alias takes the same parameter as its primary field, so writing through
    // either name changes the one view.
    this.userAvatar = userHead;
    this.entryText2 = tvEditProfile;
    this.entryText3 = tvIdCopy;
    this.entryView8 = viewVeryVip;
    this.entryView9 = viewVeryBeauty;
    this.entryView10 = viewMount;
    this.entryView11 = viewGuard;
    this.entryText4 = tvUserFollow;
    this.entryText5 = tvUserFans;
    this.entryText6 = tvLevel;
    this.entryLayout7 = rlVipInfo;
    this.entryLayout12 = userCashLayout;
    this.entryLayout13 = userGuardRank;
    this.anchorLevelView = alvAnchorLevel;
    this.guardAvatar1 = guard1;
    this.guardAvatar2 = guard2;
    this.guardAvatar3 = guard3;
    this.ivGender = ivSex;
    this.ivUserTitle = ivSigned;
    this.rvMenu = recyclerView;
    this.tvIdx = userIdx;
    this.tvNickname = userNick;
    this.tvUserCash = userCashValue;
    this.tvUserLabel = tvSign;
    this.tvVipInfo = tvVipTitle;
    this.userLevelView = userGradeLevel;
    // findViewById returns the first view under _root with that id, or null when no view has it.
    this.ivFirstPay = _root.findViewById(R.id.iv_first_pay);
    this.minorHiddenLayout = _root.findViewById(R.id.minor_hidden_layout);
    this.minorHiddenPanel = _root.findViewById(R.id.minor_hidden_panel);
  }

  /**
   * The subclass stores the value in mClickListener and decides which views receive it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns the last value set, or null when none has been set.
   */
  @Nullable public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
