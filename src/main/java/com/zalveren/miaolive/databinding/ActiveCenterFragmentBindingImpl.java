/*
 * Concrete binding that maps the inflated layout's views into the base class fields and tracks
 * whether a rebind is pending. mapBindings fills 7 slots. Slot 0 is the root
 * ExpandCoordinatorLayout, and slots 1 to 6 are found by view id through sViewsWithIds. The
 * constructor then clears the root's tag, records this binding on the root and calls
 * invalidateAll. setVariable accepts only the click listener, and executeBindings only resets the
 * dirty flags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout;
import com.zalveren.multiwater.R;

public class ActiveCenterFragmentBindingImpl extends ActiveCenterFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.swipe_layout, 2);
    sViewsWithIds.put(R.id.stickyLayout, 3);
    sViewsWithIds.put(R.id.rl_activity, 4);
    sViewsWithIds.put(R.id.activity_line, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
  }

  /**
   * -1 marks the binding as pending from construction until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ExpandCoordinatorLayout mboundView0;

  public ActiveCenterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActiveCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0 because nothing here is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.app.ui.view.StickyRecyclerView) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.app.ui.view.StickyLayout) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
    this.mboundView0 = (ExpandCoordinatorLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding for the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is any non-zero value as far as hasPendingBindings is concerned, and executeBindings
        // resets it to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 is the only variable this binding takes; any other id returns false, so the caller
    // knows the value was not stored.
    if (3 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    // Only stores the listener; it raises no dirty flag and requests no rebind.
    this.mClickListener = ClickListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
