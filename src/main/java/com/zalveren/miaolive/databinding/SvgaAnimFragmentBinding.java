package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the svga_anim_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class SvgaAnimFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout giftInfoLayout;

  @NonNull
  public final ImageView svgaImage;

  protected SvgaAnimFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout giftInfoLayout,
      ImageView svgaImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftInfoLayout = giftInfoLayout;
    this.svgaImage = svgaImage;
  }
}
