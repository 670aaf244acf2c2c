/*
 * Declares the draw-lottery form's views: three text inputs, three text views, and the bindings of
 * two included reward-choice layouts. A generated subclass passes them to the protected
 * constructor in parameter order. The constructor registers both include bindings as contained
 * bindings, which ties them to this one. No variables are declared, so there is nothing to bind
 * beyond the views themselves.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the include_draw_lottery layout. Each final field is a view with an id in that layout.
 */
public abstract class IncludeDrawLotteryBinding extends ViewDataBinding {
  /**
   * Input fields; nothing in this class reads or checks their text.
   */
  @NonNull
  public final EditText etLotteryName;

  @NonNull
  public final EditText etRewardAmount;

  @NonNull
  public final EditText etRewardCount;

  /**
   * Binding of the included include_lottery_type1 layout: the miao reward choice.
   */
  @NonNull
  public final IncludeLotteryType1Binding layoutRewardMiao;

  /**
   * Binding of the included include_lottery_type2 layout: the cash reward choice.
   */
  @NonNull
  public final IncludeLotteryType2Binding layoutRewardMoney;

  @NonNull
  public final TextView tvCashTip;

  @NonNull
  public final TextView tvLotteryNameLabel;

  @NonNull
  public final TextView tvRewardAmountLabel;

  protected IncludeDrawLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etLotteryName,
      EditText etRewardAmount,
      EditText etRewardCount,
      IncludeLotteryType1Binding layoutRewardMiao,
      IncludeLotteryType2Binding layoutRewardMoney,
      TextView tvCashTip,
      TextView tvLotteryNameLabel,
      TextView tvRewardAmountLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLotteryName = etLotteryName;
    this.etRewardAmount = etRewardAmount;
    this.etRewardCount = etRewardCount;
    // Each include field is assigned before setContainedBinding is called, since that call acts on
    // the field's value.
    this.layoutRewardMiao = layoutRewardMiao;
    // The includes are child bindings, so rebinds they request are routed through this binding.
    setContainedBinding(this.layoutRewardMiao);
    this.layoutRewardMoney = layoutRewardMoney;
    setContainedBinding(this.layoutRewardMoney);
    this.tvCashTip = tvCashTip;
    this.tvLotteryNameLabel = tvLotteryNameLabel;
    this.tvRewardAmountLabel = tvRewardAmountLabel;
  }
}
