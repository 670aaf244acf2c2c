/*
 * Holds the views of a profile and shop panel. It covers the avatar, name, id, gender, level, fans
 * and follow counts, guard avatars and rank, cash, two recycler views and several plain views,
 * plus the binding of an included VIP layout. The constructor stores every view once and registers
 * the included binding as a child. A bindable click listener is stored and read back through
 * getClickListener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_me_shop layout. Each final field is a view with an id in that layout, or the
 * binding of a layout it includes.
 */
public abstract class ItemMeShopBinding extends ViewDataBinding {
  /**
   * This and the other fields typed only as View give access to View methods alone, whatever the
   * real widget is.
   */
  @NonNull
  public final View anchorLevel;

  @NonNull
  public final View guardAvatar1;

  @NonNull
  public final View guardAvatar2;

  @NonNull
  public final View guardAvatar3;

  @NonNull
  public final ImageView imageView;

  /**
   * This field is a binding object, not a View; its own views are reached through its fields.
   */
  @NonNull
  public final InlandMeShopVipBinding includeVip;

  @NonNull
  public final ImageView ivFirstPay;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivUserLabel;

  @NonNull
  public final View layerView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final View shopPanel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUserFans;

  @NonNull
  public final TextView tvUserFollow;

  @NonNull
  public final RelativeLayout userCashLayout;

  @NonNull
  public final TextView userCashNum;

  @NonNull
  public final View userGuardRank;

  @NonNull
  public final PhotoView userHead;

  @NonNull
  public final TextView userIdx;

  @NonNull
  public final View userLevel;

  @NonNull
  public final TextView userName;

  /**
   * The listener is null until setClickListener is called.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The parameters are in the alphabetical order of the field names. With this many View, TextView
   * and ImageView parameters, a subclass that passes slots out of order compiles and type-checks
   * but fills the wrong fields. The caller must keep the order exactly.
   */
  protected ItemMeShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorLevel,
      View guardAvatar1,
      View guardAvatar2,
      View guardAvatar3,
      ImageView imageView,
      InlandMeShopVipBinding includeVip,
      ImageView ivFirstPay,
      ImageView ivGender,
      ImageView ivUserLabel,
      View layerView,
      RecyclerView rvMenu,
      RecyclerView rvShop,
      View shopPanel,
      TextView textView,
      TextView tvLabel,
      TextView tvLevel,
      TextView tvUserFans,
      TextView tvUserFollow,
      RelativeLayout userCashLayout,
      TextView userCashNum,
      View userGuardRank,
      PhotoView userHead,
      TextView userIdx,
      View userLevel,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorLevel = anchorLevel;
    this.guardAvatar1 = guardAvatar1;
    this.guardAvatar2 = guardAvatar2;
    this.guardAvatar3 = guardAvatar3;
    this.imageView = imageView;
    this.includeVip = includeVip;
    // Makes the base class treat the included binding as a child of this one. This must happen
    // after the field is assigned, or the call would receive null.
    setContainedBinding(this.includeVip);
    this.ivFirstPay = ivFirstPay;
    this.ivGender = ivGender;
    this.ivUserLabel = ivUserLabel;
    this.layerView = layerView;
    this.rvMenu = rvMenu;
    this.rvShop = rvShop;
    this.shopPanel = shopPanel;
    this.textView = textView;
    this.tvLabel = tvLabel;
    this.tvLevel = tvLevel;
    this.tvUserFans = tvUserFans;
    this.tvUserFollow = tvUserFollow;
    this.userCashLayout = userCashLayout;
    this.userCashNum = userCashNum;
    this.userGuardRank = userGuardRank;
    this.userHead = userHead;
    this.userIdx = userIdx;
    this.userLevel = userLevel;
    this.userName = userName;
  }

  /**
   * Left abstract so the subclass decides whether storing a listener also marks the binding dirty.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
