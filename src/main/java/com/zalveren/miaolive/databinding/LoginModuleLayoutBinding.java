/*
 * Declares the sign-in module binding: four image fields and a bindable click listener, whose
 * setter the subclass implements to store the listener and apply it to the images.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginModuleLayoutBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected View.OnClickListener clickListener;
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  protected LoginModuleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
  }

  /**
   * Null is accepted, and the subclass then hands null to each image's setOnClickListener.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

}
