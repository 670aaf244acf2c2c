/*
 * Declares a binding for a lottery result dialog layout with one bindable variable, the dialog
 * fragment, and no view fields; the subclass implements its setter.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.DialogFragment;

public abstract class LotteryRstFragmentBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected DialogFragment fragment;

  protected LotteryRstFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(DialogFragment fragment);

}
