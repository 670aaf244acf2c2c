/*
 * Declares the binding for one lottery-center list item: five view fields for its icon and texts,
 * and four bindable variables for the hosting activity, the item's position, a click handler and
 * the result model. Four abstract setters let a subclass store each variable.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.model.LotteryCenterModel;
import android.app.Activity;

public abstract class LotteryCenterItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Activity activity;
  @Bindable
  protected Integer position;
  @Bindable
  protected ItemClickListener handler;
  @Bindable
  protected LotteryCenterModel.ResultBean result;
  public final ImageView icon;

  public final TextView clickableText;

  public final TextView prizeTime;

  public final TextView prizeValue;

  public final TextView sent;

  protected LotteryCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView clickableText, TextView prizeTime, TextView prizeValue,
      TextView sent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.clickableText = clickableText;
    this.prizeTime = prizeTime;
    this.prizeValue = prizeValue;
    this.sent = sent;
  }

  public abstract void setHandler(ItemClickListener handler);

  public abstract void setResult(LotteryCenterModel.ResultBean result);

  public abstract void setActivity(Activity activity);

  public abstract void setPosition(Integer position);

}
