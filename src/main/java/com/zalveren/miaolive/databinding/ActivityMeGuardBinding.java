package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the activity_me_guard layout. Each final field is a view with an id in that layout.
 */
public abstract class ActivityMeGuardBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabStrip;

  @NonNull
  public final RecyclerView viewPager;

  protected ActivityMeGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabStrip,
      RecyclerView viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }
}
