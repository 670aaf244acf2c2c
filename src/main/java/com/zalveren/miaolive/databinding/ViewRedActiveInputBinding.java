/*
 * Holds the views of a red active input layout: an EditText for entry plus title, tip and unit
 * TextViews. The subclass maps these from the inflated layout and passes them to the constructor,
 * which only stores them in the final fields. There are no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_red_active_input layout. Each final field is a view with an id in that layout.
 */
public abstract class ViewRedActiveInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  protected ViewRedActiveInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput,
      TextView tvTip,
      TextView tvTitle,
      TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }
}
