/*
 * Holds typed references to the anchor view and online count text of one inflated layout; the Impl
 * subclass finds both views and hands them to this constructor, which only stores them.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.AnchorView;

/**
 * Binding for the public_anchor_preview_view layout. Each final field is a view with an id in that layout.
 */
public abstract class PublicAnchorPreviewViewBinding extends ViewDataBinding {
  @NonNull
  public final AnchorView anchorView;

  @NonNull
  public final TextView onlineCountText;

  /**
   * The views arrive already cast from the Impl's slots 1 and 2, and each is stored once in a
   * final field.
   */
  protected PublicAnchorPreviewViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorView anchorView,
      TextView onlineCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.onlineCountText = onlineCountText;
  }
}
