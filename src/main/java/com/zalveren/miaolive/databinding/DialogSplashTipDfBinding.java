/*
 * Holds the four views of the dialog_splash_tip_df layout, two buttons, a subtitle TextView and an
 * HtmlTextView, for direct use; the layout declares no binding variables, so nothing is set
 * through the binding itself.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.HtmlTextView;

/**
 * Binding for the dialog_splash_tip_df layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogSplashTipDfBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final HtmlTextView tvHtml;

  /**
   * Parameter order matches the Impl's bindings slots 1 to 4, which is how each view reaches the
   * right field.
   */
  protected DialogSplashTipDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeft,
      Button btnRight,
      TextView subTitle,
      HtmlTextView tvHtml) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.subTitle = subTitle;
    this.tvHtml = tvHtml;
  }
}
