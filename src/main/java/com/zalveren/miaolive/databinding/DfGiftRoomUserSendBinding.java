/*
 * Gives typed access to the gift-number view, gift and head images, price text, send button and
 * close icon of its layout, plus a bindable click listener. The subclass's setOnClick stores the
 * listener in mOnClick and puts it on the send button and close icon. getOnClick returns the
 * stored value, null until set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the df_gift_room_user_send layout. Each final field is a view with an id in that layout.
 */
public abstract class DfGiftRoomUserSendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.Button btnSendGift;

  @NonNull
  public final com.zalveren.miaolive.ui.view.GiftNumberView giftNumber;

  @NonNull
  public final PhotoView ivGift;

  @NonNull
  public final PhotoView ivHead;

  @NonNull
  public final TextView tvPrice;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes views in this positional order from its slot array; ivGift and ivHead
   * share a type, so swapping them would still compile.
   */
  protected DfGiftRoomUserSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zalveren.miaolive.ui.view.GiftNumberView giftNumber,
      PhotoView ivGift,
      PhotoView ivHead,
      TextView tvPrice,
      android.widget.Button btnSendGift,
      android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.btnSendGift = btnSendGift;
    this.giftNumber = giftNumber;
    this.ivGift = ivGift;
    this.ivHead = ivHead;
    this.tvPrice = tvPrice;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }
}
