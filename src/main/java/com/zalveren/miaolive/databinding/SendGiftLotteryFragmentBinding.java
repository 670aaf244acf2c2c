/*
 * Keeps typed references to a gift lottery form: a gift text view, EditTexts for a gift number and
 * a duration, and a start button. SendGiftLotteryFragmentBindingImpl passes all four once into the
 * protected constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the send_gift_lottery_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class SendGiftLotteryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGift;

  /**
   * A plain EditText, so it provides raw text only.
   */
  @NonNull
  public final EditText etGiftNum;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final Button btnStart;

  /**
   * The parameters follow slot order 1 to 4 in the implementation, which is the form's order
   * rather than alphabetical order.
   */
  protected SendGiftLotteryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGift,
      EditText etGiftNum,
      EditText etDuration,
      Button btnStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGift = tvGift;
    this.etGiftNum = etGiftNum;
    this.etDuration = etDuration;
    this.btnStart = btnStart;
  }
}
