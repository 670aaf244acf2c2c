package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.zalveren.miaolive.ui.view.BigGiftView;
import com.zalveren.multiwater.R;

/**
 * View binding for the layout_big_gift_info layout, which the gift animation layouts include.
 */
public final class LayoutBigGiftInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigGiftView bigGiftView;

  private LayoutBigGiftInfoBinding(@NonNull LinearLayout rootView, @NonNull BigGiftView bigGiftView) {
    this.rootView = rootView;
    this.bigGiftView = bigGiftView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the included layout's root; throws if the layout lacks the big gift view.
   */
  @NonNull
  public static LayoutBigGiftInfoBinding bind(@NonNull View rootView) {
    BigGiftView bigGiftView = rootView.findViewById(R.id.big_gift_view);
    if (bigGiftView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.big_gift_view));
    }
    return new LayoutBigGiftInfoBinding((LinearLayout) rootView, bigGiftView);
  }
}
