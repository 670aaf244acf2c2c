/*
 * Holds three TextView references for a small layout. A subclass supplies them already cast
 * through the protected constructor, and they cannot change afterwards.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMicInviteBinding extends ViewDataBinding {
  @NonNull
  public final TextView noShowText;

  @NonNull
  public final TextView showText;

  @NonNull
  public final TextView titleText;

  protected FragmentMicInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noShowText, TextView showText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noShowText = noShowText;
    this.showText = showText;
    this.titleText = titleText;
  }
}
