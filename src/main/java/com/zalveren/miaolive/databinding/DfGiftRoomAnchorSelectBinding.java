package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the df_gift_room_anchor_select layout. Each final field is a view with an id in that layout.
 */
public abstract class DfGiftRoomAnchorSelectBinding extends ViewDataBinding {
  @NonNull
  public final EditText etGiftNum;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final View setOnButtonClick;

  @NonNull
  public final EditText spTime;

  @Bindable
  protected Boolean mShowTime;

  protected DfGiftRoomAnchorSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etGiftNum,
      RecyclerView rvGift,
      View setOnButtonClick,
      EditText spTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGiftNum = etGiftNum;
    this.rvGift = rvGift;
    this.setOnButtonClick = setOnButtonClick;
    this.spTime = spTime;
  }

  public abstract void setShowTime(@Nullable Boolean showTime);

  @Nullable
  public Boolean getShowTime() {
    return mShowTime;
  }
}
