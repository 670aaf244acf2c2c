/*
 * Declares the two parts of an SVGA animation screen: an SVGAImageView and a nested
 * LayoutBigGiftInfoBinding for gift details. The protected constructor stores both once from the
 * values SvgaAnimFragmentBindingImpl supplies.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for the svga_anim_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class SvgaAnimFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view. The implementation passes null here when gift_info_layout is
   * absent.
   */
  @NonNull
  public final LayoutBigGiftInfoBinding giftInfoLayout;

  @NonNull
  public final SVGAImageView svgaImage;

  /**
   * The order is giftInfoLayout then svgaImage, matching slots 1 and 2.
   */
  protected SvgaAnimFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBigGiftInfoBinding giftInfoLayout,
      SVGAImageView svgaImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftInfoLayout = giftInfoLayout;
    this.svgaImage = svgaImage;
  }
}
