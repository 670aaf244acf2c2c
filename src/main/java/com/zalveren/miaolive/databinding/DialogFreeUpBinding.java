/*
 * Holds the button, close image and text view of the free-up dialog layout. The generated subclass
 * finds these views in the inflated view and passes them in, together with its count of observable
 * slots.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFreeUpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView text;

  protected DialogFreeUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ImageView closeImage, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.closeImage = closeImage;
    this.text = text;
  }
}
