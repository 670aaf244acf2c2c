/*
 * Declares a close view and an SVGAImageView for the mounts_df layout, for a generated subclass to
 * supply. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and then stores both views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the mounts_df layout. Each final field is a view with an id in that layout.
 */
public abstract class MountsDfBinding extends ViewDataBinding {
  @NonNull
  public final View closeView;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaView;

  protected MountsDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closeView,
      com.opensource.svgaplayer.SVGAImageView svgaView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.svgaView = svgaView;
  }
}
