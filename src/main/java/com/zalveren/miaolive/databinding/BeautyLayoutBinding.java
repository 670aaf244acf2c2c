/*
 * Holds the beauty layout's single BeautyFilterSettingView reference. There are no bindable
 * variables, so the binding only gives typed access to that view.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.BeautyFilterSettingView;

public abstract class BeautyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BeautyFilterSettingView beautyView;

  /**
   * The subclass passes the view found at slot 1 and 0 as the count of local fields.
   */
  protected BeautyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BeautyFilterSettingView beautyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyView = beautyView;
  }
}
