/*
 * Exposes the gift count field, gift list, time spinner, submit button and close icon of its
 * layout as public fields. It also holds two bindable values: whether to show the time spinner,
 * and a click listener. Subclasses implement both setters, and the getters only return what was
 * last stored, null until then.
 */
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
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.Spinner spTime;

  @NonNull
  public final EditText etGiftNum;

  @NonNull
  public final RecyclerView rvGift;

  /**
   * In the subclass, null and TRUE both leave the spinner visible; only FALSE hides it.
   */
  @Bindable
  protected Boolean mShowTime;

  @Bindable
  protected View.OnClickListener mOnButtonClick;

  /**
   * Subclasses pass views in this positional order, which differs from the field declaration
   * order; keep the two in step when editing.
   */
  protected DfGiftRoomAnchorSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etGiftNum,
      RecyclerView rvGift,
      android.widget.Spinner spTime,
      android.widget.Button btnSubmit,
      android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.btnSubmit = btnSubmit;
    this.spTime = spTime;
    this.etGiftNum = etGiftNum;
    this.rvGift = rvGift;
  }

  public abstract void setShowTime(@Nullable Boolean showTime);

  @Nullable
  public Boolean getShowTime() {
    return mShowTime;
  }

  public abstract void setOnButtonClick(@Nullable View.OnClickListener onButtonClick);

  @Nullable
  public View.OnClickListener getOnButtonClick() {
    return mOnButtonClick;
  }
}
