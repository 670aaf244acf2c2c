/*
 * Holds the four views of the dialog_upperwheat layout, typed PhotoView, View, RecyclerView and
 * TextView, and declares no variables, so any content is set on these views from outside the
 * binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the dialog_upperwheat layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogUpperwheatBinding extends ViewDataBinding {
  /**
   * Fields a to d take the views with ids a to d, which the Impl maps to slots 1 to 4 in that
   * order.
   */
  @NonNull
  public final PhotoView a;

  @NonNull
  public final View b;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final TextView d;

  protected DialogUpperwheatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView a,
      View b,
      RecyclerView c,
      TextView d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
