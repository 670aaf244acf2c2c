/*
 * Declares the views of a VIP seat item: a photo view, a grade level view and a label text. A
 * subclass constructor passes each in once and they are final afterwards. No bindable variables
 * exist, so callers set the seat's picture, level and label directly through these fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.GradeLevelView;
import com.tg.base.view.PhotoView;

public abstract class ItemVipSeatBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final GradeLevelView gradeLevelView;

  @NonNull
  public final TextView tvLabel;

  protected ItemVipSeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView, GradeLevelView gradeLevelView, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.gradeLevelView = gradeLevelView;
    this.tvLabel = tvLabel;
  }
}
