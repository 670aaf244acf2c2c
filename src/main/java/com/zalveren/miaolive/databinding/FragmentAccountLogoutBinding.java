/*
 * Abstract base for the fragment_account_logout binding that declares no view fields, because the
 * layout maps no ids; it only forwards the component, root and field count.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_account_logout layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentAccountLogoutBinding extends ViewDataBinding {
  protected FragmentAccountLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
