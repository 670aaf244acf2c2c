/*
 * Holds the layout's one identified view, noResultLayout, which a subclass hands in through the
 * protected constructor and which is exposed as a public final field; there are no bindable
 * variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_search_no_result layout. Each final field is a view with an id in that layout.
 */
public abstract class ViewSearchNoResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noResultLayout;

  protected ViewSearchNoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noResultLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultLayout = noResultLayout;
  }
}
