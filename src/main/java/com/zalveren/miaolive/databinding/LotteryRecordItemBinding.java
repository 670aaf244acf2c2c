/*
 * Declares the binding for one lottery-record list item: four text views and a bindable result
 * model, whose setter the subclass implements to show the record's data.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.model.LotteryRecordModel;

public abstract class LotteryRecordItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected LotteryRecordModel.ResultBean result;
  public final TextView lotteryGet;

  public final TextView createTimeText;

  public final TextView prizeValue;

  public final TextView sent;

  protected LotteryRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lotteryGet, TextView createTimeText, TextView prizeValue, TextView sent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lotteryGet = lotteryGet;
    this.createTimeText = createTimeText;
    this.prizeValue = prizeValue;
    this.sent = sent;
  }

  /**
   * Null is accepted, and the subclass then passes a null create time to the text view.
   */
  public abstract void setResult(LotteryRecordModel.ResultBean result);

}
