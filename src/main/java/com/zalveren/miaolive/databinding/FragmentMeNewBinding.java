/*
 * Base binding type for the me_new layout. The generated subclass hands 31 views and one included
 * shop-VIP binding to the constructor, which stores each in a field and links the included binding
 * as contained. A second group of fields names the same objects again, so either name reaches the
 * same view. ivFirstPay is the exception, filled by an id search in the root. A bindable click
 * listener is stored here for the subclass to wire.
 */
package com.zalveren.miaolive.databinding;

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
import com.zalveren.multiwater.R;

/**
 * Binding for the fragment_me_new layout: the views the generated subclass hands over,
 * in the order of its super call.
 * Views the subclass does not hand over are looked up by id in the root.
 */
public abstract class FragmentMeNewBinding extends ViewDataBinding {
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

  /**
   * The included layout's own binding, not a view; the constructor registers it as contained.
   */
  @NonNull
  public final InlandMeShopVipBinding inlandShopVip;

  @NonNull
  public final ImageView ivPotential;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSigned;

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
  public final RecyclerView top1;

  @NonNull
  public final LinearLayout top2;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvIdCopy;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserFans;

  @NonNull
  public final TextView tvUserFollow;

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

  /**
   * From here down, every field except ivFirstPay is another name for a field above, because the
   * constructor assigns the same object to both.
   */
  @NonNull
  public final CircleImageView userHeadIcon;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvGifts;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final RelativeLayout userAttention;

  @NonNull
  public final RelativeLayout userFans;

  @NonNull
  public final InlandMeShopVipBinding includeVip;

  @NonNull
  public final AnchorLevelView anchorLevel;

  @NonNull
  public final CircleImageView guardAvatar1;

  @NonNull
  public final CircleImageView guardAvatar2;

  @NonNull
  public final CircleImageView guardAvatar3;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivUserLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final LinearLayout shopPanel;

  @NonNull
  public final TextView userCashNum;

  @NonNull
  public final GradeLevelView userLevel;

  @NonNull
  public final TextView userName;

  /**
   * Filled by findViewById on the root, so it holds whatever view in the tree carries
   * iv_first_pay, or null if no view does.
   */
  @NonNull
  public final ImageView ivFirstPay;

  /**
   * Null until the subclass setter assigns it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters must arrive in the subclass's slot order. Many share a type, such as the seven
   * TextViews from tvEditProfile to userCash, so a swap would still compile.
   */
  protected FragmentMeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorLevelView alvAnchorLevel,
      ImageView coin,
      ImageView fans,
      CircleImageView guard1,
      CircleImageView guard2,
      CircleImageView guard3,
      TextView guardRank,
      InlandMeShopVipBinding inlandShopVip,
      ImageView ivPotential,
      ImageView ivSex,
      ImageView ivSigned,
      ConstraintLayout llItem,
      LinearLayout llLevel,
      ImageView profileFansRank,
      ImageView profileUsercashArrow,
      RecyclerView recyclerView,
      RecyclerView top1,
      LinearLayout top2,
      TextView tvEditProfile,
      TextView tvIdCopy,
      TextView tvLevel,
      TextView tvSign,
      TextView tvUserFans,
      TextView tvUserFollow,
      TextView userCash,
      RelativeLayout userCashLayout,
      TextView userCashValue,
      GradeLevelView userGradeLevel,
      RelativeLayout userGuardRank,
      CircleImageView userHead,
      TextView userIdx,
      TextView userNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alvAnchorLevel = alvAnchorLevel;
    this.coin = coin;
    this.fans = fans;
    this.guard1 = guard1;
    this.guard2 = guard2;
    this.guard3 = guard3;
    this.guardRank = guardRank;
    this.inlandShopVip = inlandShopVip;
    // Links the included binding to this one so that its rebinds run as part of this binding's.
    // The argument is read from the field, so the assignment above must come first.
    setContainedBinding(this.inlandShopVip);
    this.ivPotential = ivPotential;
    this.ivSex = ivSex;
    this.ivSigned = ivSigned;
    this.llItem = llItem;
    this.llLevel = llLevel;
    this.profileFansRank = profileFansRank;
    this.profileUsercashArrow = profileUsercashArrow;
    this.recyclerView = recyclerView;
    this.top1 = top1;
    this.top2 = top2;
    this.tvEditProfile = tvEditProfile;
    this.tvIdCopy = tvIdCopy;
    this.tvLevel = tvLevel;
    this.tvSign = tvSign;
    this.tvUserFans = tvUserFans;
    this.tvUserFollow = tvUserFollow;
    this.userCash = userCash;
    this.userCashLayout = userCashLayout;
    this.userCashValue = userCashValue;
    this.userGradeLevel = userGradeLevel;
    this.userGuardRank = userGuardRank;
    this.userHead = userHead;
    this.userIdx = userIdx;
    this.userNick = userNick;
    // Aliases: each right side is a parameter already stored above. For example, userHeadIcon and
    // userHead are one view, and tvIncome and tvUserFans are one view.
    this.userHeadIcon = userHead;
    this.tvAttention = tvEditProfile;
    this.tvFans = tvIdCopy;
    this.tvGifts = tvUserFollow;
    this.tvIncome = tvUserFans;
    this.tvMessage = tvLevel;
    this.userAttention = userCashLayout;
    this.userFans = userGuardRank;
    // includeVip is the same included binding that was registered above, so it is not passed to
    // setContainedBinding a second time.
    this.includeVip = inlandShopVip;
    this.anchorLevel = alvAnchorLevel;
    this.guardAvatar1 = guard1;
    this.guardAvatar2 = guard2;
    this.guardAvatar3 = guard3;
    this.ivGender = ivSex;
    this.ivUserLabel = ivSigned;
    this.tvLabel = tvSign;
    this.rvMenu = recyclerView;
    this.rvShop = top1;
    this.shopPanel = top2;
    this.userCashNum = userCashValue;
    this.userLevel = userGradeLevel;
    this.userName = userNick;
    // Searches every view under _root each time a binding is built, rather than taking a slot from
    // the bindings array.
    this.ivFirstPay = _root.findViewById(R.id.iv_first_pay);
  }

  /**
   * Implementations must store the listener in mClickListener so that getClickListener returns it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
