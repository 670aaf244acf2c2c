/*
 * Declares typed references to the views of the room gift panel layout, plus one bindable value,
 * normalRoom, held as a plain Object. A subclass builds the instance and passes the views it found
 * in the inflated layout to the protected constructor. The constructor stores each view in a
 * public final field, so callers reach the views directly instead of looking them up by id. The
 * normalRoom value is written only through the abstract setter and read back through
 * getNormalRoom, so the subclass decides what, if anything, setting it does to the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.ui.gift.GiftTabViewPager;

/**
 * Binding for the view_room_gift_panel layout. Each final field is a view with an id in that layout.
 */
public abstract class ViewRoomGiftPanelBinding extends ViewDataBinding {
  @NonNull
  public final com.tg.base.view.PhotoView ivAvatar;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.LinearLayout layoutUser;

  @NonNull
  public final android.widget.LinearLayout layoutAnchors;

  @NonNull
  public final android.widget.FrameLayout layoutAllMic;

  @NonNull
  public final android.widget.TextView btnFollow;

  @NonNull
  public final android.widget.TextView btnSelfAction;

  @NonNull
  public final android.widget.TextView btnUserAction;

  @NonNull
  public final android.widget.TextView anchorTab;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAnchor;

  @NonNull
  public final android.widget.ImageView ivAllmic;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final GiftTabViewPager giftTabViewPager;

  @NonNull
  public final PhotoView ivFirstCharge;

  @NonNull
  public final View layoutMultiGift;

  @NonNull
  public final View layoutSendUser;

  @NonNull
  public final RecyclerView rvSelectGift;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSendUserName;

  /**
   * Starts null and stays null until setNormalRoom is called. Because it is typed Object it
   * accepts any value without a cast, so callers must cast what getNormalRoom returns.
   */
  @Bindable
  protected Object mNormalRoom;

  /**
   * The parameters come in a different order from the field declarations, so a caller must pass
   * views in this parameter order. Each view is then assigned by name, so the order of the fields
   * themselves does not matter.
   */
  protected ViewRoomGiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend,
      GiftTabViewPager giftTabViewPager,
      PhotoView ivFirstCharge,
      View layoutMultiGift,
      View layoutSendUser,
      RecyclerView rvSelectGift,
      TextView tvCash,
      TextView tvRecharge,
      TextView tvSendUserName,
      android.widget.ImageView ivAllmic,
      androidx.recyclerview.widget.RecyclerView rvAnchor,
      android.widget.TextView anchorTab,
      android.widget.TextView btnUserAction,
      android.widget.TextView btnSelfAction,
      android.widget.TextView btnFollow,
      android.widget.FrameLayout layoutAllMic,
      android.widget.LinearLayout layoutAnchors,
      android.widget.LinearLayout layoutUser,
      android.widget.TextView tvNickname,
      com.tg.base.view.PhotoView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.layoutUser = layoutUser;
    this.layoutAnchors = layoutAnchors;
    this.layoutAllMic = layoutAllMic;
    this.btnFollow = btnFollow;
    this.btnSelfAction = btnSelfAction;
    this.btnUserAction = btnUserAction;
    this.anchorTab = anchorTab;
    this.rvAnchor = rvAnchor;
    this.ivAllmic = ivAllmic;
    this.btnSend = btnSend;
    this.giftTabViewPager = giftTabViewPager;
    this.ivFirstCharge = ivFirstCharge;
    this.layoutMultiGift = layoutMultiGift;
    this.layoutSendUser = layoutSendUser;
    this.rvSelectGift = rvSelectGift;
    this.tvCash = tvCash;
    this.tvRecharge = tvRecharge;
    this.tvSendUserName = tvSendUserName;
  }

  /**
   * Abstract, so the subclass chooses any side effects; getNormalRoom below only returns the
   * stored field.
   */
  public abstract void setNormalRoom(@Nullable Object normalRoom);

  @Nullable
  public Object getNormalRoom() {
    return mNormalRoom;
  }
}
