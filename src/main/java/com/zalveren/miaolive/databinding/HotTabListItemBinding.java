/*
 * Exposes the hot tab list item's one PhotoView as a public final field; a generated subclass
 * finds the view and passes it through the protected constructor, and no variables are declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the hot_tab_list_item layout. Each final field is a view with an id in that layout.
 */
public abstract class HotTabListItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivTab;

  protected HotTabListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTab = ivTab;
  }
}
