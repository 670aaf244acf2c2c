package com.example.lib_wanfeng.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the wanfeng_module_me_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class WanfengModuleMeFragmentBinding extends ViewDataBinding {
  protected WanfengModuleMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
