/*
 * Declares the parts of an SVGA animation screen for video chat: a nested LayoutBigGiftInfoBinding
 * and a FrameLayout container. The protected constructor stores both once.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the svga_anim_fragment_video_chat layout. Each final field is a view with an id in that layout.
 */
public abstract class SvgaAnimFragmentVideoChatBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBigGiftInfoBinding giftLayout;

  /**
   * A FrameLayout container, so this binding has no typed SVGA view field of its own.
   */
  @NonNull
  public final FrameLayout svgaContainer;

  /**
   * The order is giftLayout then svgaContainer, matching slots 1 and 2 in the implementation.
   */
  protected SvgaAnimFragmentVideoChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBigGiftInfoBinding giftLayout,
      FrameLayout svgaContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftLayout = giftLayout;
    this.svgaContainer = svgaContainer;
  }
}
