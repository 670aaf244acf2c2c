/*
 * Exposes a single Line view as a public final field and declares no bindable variables or
 * included layouts, so a subclass only has to supply that one view to the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.Line;

/**
 * Binding for the horizontal_padding_line layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class HorizontalPaddingLineBinding extends ViewDataBinding {
  @NonNull
  public final Line horizontalLine;

  protected HorizontalPaddingLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Line horizontalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLine = horizontalLine;
  }
}
