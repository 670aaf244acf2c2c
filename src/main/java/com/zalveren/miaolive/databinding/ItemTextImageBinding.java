/*
 * Holds the two views of a text-with-delete item, a user name text and a delete image, each set
 * once by the subclass constructor. No bindable variables are declared, so callers apply content
 * and click handling to these views directly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTextImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvUserName;

  protected ItemTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvUserName = tvUserName;
  }
}
