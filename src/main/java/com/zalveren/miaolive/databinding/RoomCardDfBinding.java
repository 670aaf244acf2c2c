/*
 * Holds typed references to the ten id'd views of the room card layout: a close image, the room
 * picture, two RecyclerViews and six TextViews. The Impl subclass casts them from slots 1 to 10 of
 * its mapped array and passes them to the constructor, which stores each once in a final field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the room_card_df layout. Each final field is a view with an id in that layout.
 */
public abstract class RoomCardDfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PhotoView ivRoomPic;

  /**
   * rvManager and rvPicturs are separate lists, taken from slots 3 and 4.
   */
  @NonNull
  public final RecyclerView rvManager;

  @NonNull
  public final RecyclerView rvPicturs;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvPictures;

  @NonNull
  public final TextView tvRoomFollow;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  /**
   * The parameter order follows the Impl's slot order; swapping two TextView arguments would still
   * compile but would bind the wrong views.
   */
  protected RoomCardDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      PhotoView ivRoomPic,
      RecyclerView rvManager,
      RecyclerView rvPicturs,
      TextView tvCoin,
      TextView tvFans,
      TextView tvPictures,
      TextView tvRoomFollow,
      TextView tvRoomId,
      TextView tvRoomName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivRoomPic = ivRoomPic;
    this.rvManager = rvManager;
    this.rvPicturs = rvPicturs;
    this.tvCoin = tvCoin;
    this.tvFans = tvFans;
    this.tvPictures = tvPictures;
    this.tvRoomFollow = tvRoomFollow;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
  }
}
