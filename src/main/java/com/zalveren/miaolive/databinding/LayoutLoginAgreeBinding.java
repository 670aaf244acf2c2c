/*
 * Abstract binding for the login agreement layout. It holds a selection view and an HtmlTextView
 * as final fields, and has no variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.HtmlTextView;

/**
 * Binding for the layout_login_agree layout. Each final field is a view with an id in that layout.
 */
public abstract class LayoutLoginAgreeBinding extends ViewDataBinding {
  @NonNull
  public final View agreeSelect;

  @NonNull
  public final HtmlTextView agreeText;

  protected LayoutLoginAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreeSelect,
      HtmlTextView agreeText) {
    // agreeSelect is a plain View, so any widget class under that id is accepted.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeSelect = agreeSelect;
    this.agreeText = agreeText;
  }
}
