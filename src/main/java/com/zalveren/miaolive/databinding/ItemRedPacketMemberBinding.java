/*
 * Holds the five views of the item_red_packet_member row, handed in by a subclass, and exposes
 * three of them under a second name. nameText, moneyText and avatar are the very objects held in
 * tvMemberName, tvMemberNumber and civMemberHead. A change made through either name therefore
 * shows on the one view. ivMemberCoin and ivMemberHeat have no alias.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.CircleImageView;

/**
 * Binding for the item_red_packet_member layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class ItemRedPacketMemberBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civMemberHead;

  @NonNull
  public final ImageView ivMemberCoin;

  @NonNull
  public final ImageView ivMemberHeat;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final CircleImageView avatar;

  /**
   * The views are passed by position in this order. Swapping the two ImageView or the two TextView
   * arguments would compile, but it would mix up both the fields and their aliases.
   */
  protected ItemRedPacketMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civMemberHead,
      ImageView ivMemberCoin,
      ImageView ivMemberHeat,
      TextView tvMemberName,
      TextView tvMemberNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civMemberHead = civMemberHead;
    this.ivMemberCoin = ivMemberCoin;
    this.ivMemberHeat = ivMemberHeat;
    this.tvMemberName = tvMemberName;
    this.tvMemberNumber = tvMemberNumber;
    // Each alias is assigned from the same parameter as its twin, so the two fields share one
    // object. Both are final, so they can never diverge.
    this.nameText = tvMemberName;
    this.moneyText = tvMemberNumber;
    this.avatar = civMemberHead;
  }
}
