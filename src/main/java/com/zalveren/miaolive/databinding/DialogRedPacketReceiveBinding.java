/*
 * Holds twelve views handed over by DialogRedPacketReceiveBindingImpl, with no bindable variable
 * and no click-listener setter. Callers work with the views through the public fields. The
 * protected constructor stores each argument once, in the field of the same name.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the dialog_red_packet_receive layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogRedPacketReceiveBinding extends ViewDataBinding {
  /**
   * The only CheckBox in the set; llRedFollow is the LinearLayout handed in alongside it.
   */
  @NonNull
  public final CheckBox cbRedFollow;

  @NonNull
  public final ImageView ivRedBell;

  @NonNull
  public final LinearLayout llRedFollow;

  @NonNull
  public final RecyclerView rcvRedCheck;

  /**
   * redBack through redSendGift are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View redBack;

  @NonNull
  public final View redClose;

  @NonNull
  public final View redHaveResult;

  @NonNull
  public final View redNoResult;

  @NonNull
  public final View redSendGift;

  @NonNull
  public final TextView tvRedCash;

  @NonNull
  public final TextView tvRedCheck;

  @NonNull
  public final TextView tvRedSender;

  /**
   * Parameter order matches slots 1 to 12 in the subclass; keep both in step when adding a view.
   */
  protected DialogRedPacketReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbRedFollow,
      ImageView ivRedBell,
      LinearLayout llRedFollow,
      RecyclerView rcvRedCheck,
      View redBack,
      View redClose,
      View redHaveResult,
      View redNoResult,
      View redSendGift,
      TextView tvRedCash,
      TextView tvRedCheck,
      TextView tvRedSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRedFollow = cbRedFollow;
    this.ivRedBell = ivRedBell;
    this.llRedFollow = llRedFollow;
    this.rcvRedCheck = rcvRedCheck;
    this.redBack = redBack;
    this.redClose = redClose;
    this.redHaveResult = redHaveResult;
    this.redNoResult = redNoResult;
    this.redSendGift = redSendGift;
    this.tvRedCash = tvRedCash;
    this.tvRedCheck = tvRedCheck;
    this.tvRedSender = tvRedSender;
  }
}
