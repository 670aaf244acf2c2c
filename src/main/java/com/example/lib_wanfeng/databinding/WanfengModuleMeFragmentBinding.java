/*
 * Abstract data-binding class for a profile screen layout: the constructor receives each view that
 * has an id once and stores it in a final field, so callers reach views through fields instead of
 * findViewById. Its single variable, clickListener, is set through the abstract setClickListener
 * that WanfengModuleMeFragmentBindingImpl implements. That subclass marks the binding dirty and,
 * on its next bind pass, attaches the listener to a fixed set of these views.
 */
package com.example.lib_wanfeng.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.AnchorLevelView;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.tg.base.view.PhotoView;
import com.tg.base.view.TwoLineTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the wanfeng_module_me_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class WanfengModuleMeFragmentBinding extends ViewDataBinding {
  /**
   * Receives no click listener from the binding.
   */
  @NonNull
  public final AnchorLevelView alvAnchorLevel;

  @NonNull
  public final CircleImageView guard1;

  @NonNull
  public final CircleImageView guard2;

  @NonNull
  public final CircleImageView guard3;

  @NonNull
  public final TextView guardRank;

  /**
   * Shares clickListener with eight other views; the listener gets the clicked view as its
   * argument.
   */
  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final ImageView ivPotential;

  @NonNull
  public final ImageView ivSigned;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llMounts;

  /**
   * A plain RecyclerView, not StickyRecyclerView, so it has none of that class's load-more
   * behaviour.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMeProfile;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleUserIdx;

  @NonNull
  public final TwoLineTextView tvSubTwoLineText;

  @NonNull
  public final TwoLineTextView tvTwoLineText;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final RelativeLayout userCashLayout;

  @NonNull
  public final TextView userCashValue;

  @NonNull
  public final GradeLevelView userGradeLevel;

  @NonNull
  public final TextView userIdx;

  @NonNull
  public final RelativeLayout userLiveLayout;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final PhotoView userPhoto;

  @NonNull
  public final TextView userSign;

  @NonNull
  public final View viewDividerKid;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The subclass passes 0 for _localFieldCount, matching its onFieldChange that never reports a
   * change; the views arrive in the order of the bindings-array slots.
   */
  protected WanfengModuleMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorLevelView alvAnchorLevel,
      CircleImageView guard1,
      CircleImageView guard2,
      CircleImageView guard3,
      TextView guardRank,
      ImageView ivHeadIcon,
      ImageView ivPotential,
      ImageView ivSigned,
      LinearLayout llBalance,
      LinearLayout llMounts,
      RecyclerView recyclerView,
      RelativeLayout rlMeProfile,
      RelativeLayout titleLayout,
      TextView titleUserIdx,
      TwoLineTextView tvSubTwoLineText,
      TwoLineTextView tvTwoLineText,
      TextView tvVipDate,
      TextView tvVipTitle,
      RelativeLayout userCashLayout,
      TextView userCashValue,
      GradeLevelView userGradeLevel,
      TextView userIdx,
      RelativeLayout userLiveLayout,
      TextView userNick,
      PhotoView userPhoto,
      TextView userSign,
      View viewDividerKid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alvAnchorLevel = alvAnchorLevel;
    this.guard1 = guard1;
    this.guard2 = guard2;
    this.guard3 = guard3;
    this.guardRank = guardRank;
    this.ivHeadIcon = ivHeadIcon;
    this.ivPotential = ivPotential;
    this.ivSigned = ivSigned;
    this.llBalance = llBalance;
    this.llMounts = llMounts;
    this.recyclerView = recyclerView;
    this.rlMeProfile = rlMeProfile;
    this.titleLayout = titleLayout;
    this.titleUserIdx = titleUserIdx;
    this.tvSubTwoLineText = tvSubTwoLineText;
    this.tvTwoLineText = tvTwoLineText;
    this.tvVipDate = tvVipDate;
    this.tvVipTitle = tvVipTitle;
    this.userCashLayout = userCashLayout;
    this.userCashValue = userCashValue;
    this.userGradeLevel = userGradeLevel;
    this.userIdx = userIdx;
    this.userLiveLayout = userLiveLayout;
    this.userNick = userNick;
    this.userPhoto = userPhoto;
    this.userSign = userSign;
    this.viewDividerKid = viewDividerKid;
  }

  /**
   * Implemented by the subclass, which besides storing the value marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the stored value only; null until setClickListener is called.
    return clickListener;
  }
}
