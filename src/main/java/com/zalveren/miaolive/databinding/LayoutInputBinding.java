/*
 * Abstract binding for the input layout. It exposes the OK button, the input field, and the tip,
 * title and top-title texts as final fields. The subclass constructor finds these views and passes
 * them in, and this class stores them without wiring any listeners or text.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout_input layout. Each final field is a view with an id in that layout.
 */
public abstract class LayoutInputBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  protected LayoutInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk,
      EditText etInput,
      TextView tvTip,
      TextView tvTitle,
      TextView tvTopTitle) {
    // Fields are only stored here, so reading the input text or handling the OK click is left to
    // the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etInput = etInput;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
  }
}
