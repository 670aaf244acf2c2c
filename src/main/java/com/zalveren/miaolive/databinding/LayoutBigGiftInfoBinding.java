/*
 * Wraps a LinearLayout root and finds its BigGiftView once, in the constructor. Callers then use
 * the bigGiftView field and getRoot instead of searching the view tree themselves.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.zalveren.miaolive.ui.view.BigGiftView;
import com.zalveren.multiwater.R;

/**
 * View binding for the layout_big_gift_info layout, which the SVGA gift layouts include as their
 * gift info row. The layout holds no data-binding variables, so the binding only finds its views
 * by id.
 */
public final class LayoutBigGiftInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigGiftView bigGiftView;

  private LayoutBigGiftInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The lookup runs once, so every later use of bigGiftView reuses this reference.
    this.bigGiftView = rootView.findViewById(R.id.big_gift_view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the included layout's root view.
   */
  @NonNull
  public static LayoutBigGiftInfoBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the passed view is not a LinearLayout.
    return new LayoutBigGiftInfoBinding((LinearLayout) rootView);
  }
}
