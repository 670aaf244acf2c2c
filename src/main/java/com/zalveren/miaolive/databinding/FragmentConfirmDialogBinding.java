/*
 * Abstract base for the confirm dialog binding, holding two buttons and a hint text view supplied
 * by the subclass constructor, plus one bindable click listener. The setter is left to the
 * subclass, which applies the listener to the buttons when bindings execute. The getter returns
 * whatever was last stored, or null before any set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_confirm_dialog layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView tvHint;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton,
      Button secondButton,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.tvHint = tvHint;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
