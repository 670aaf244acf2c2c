/*
 * Binds the waist module's home fragment layout: a root LinearLayout holding an included toolbar,
 * a banner pager and a frame. Each setter stores its value, sets a dirty bit and asks for a
 * rebind. executeBindings later reads and clears those bits under the same lock, pushes only the
 * changed values into the toolbar binding, then runs that binding's own pending work.
 * invalidateAll and hasPendingBindings also cover the included binding, so the two behave as one.
 */
package com.tg.lib_waist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.tg.base.R;
import com.zalveren.miaolive.databinding.HomeToolbarLayoutBinding;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Hands the status bar height to the toolbar as its top padding, and the click listener to the
 * toolbar's search and message entries.
 */
public class WaistModuleHomeFragmentBindingImpl extends WaistModuleHomeFragmentBinding {

  /**
   * Slot 2 is the banner and slot 3 the frame, matching the casts in the private constructor; the
   * count 4 here and in mapBindings must stay equal.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // The toolbar is included in the root (slot 0) and its binding takes slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"home_toolbar_layout"},
        new int[] {1},
        new int[] {R.layout.home_toolbar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_bannerViewPage2, 2);
    sViewsWithIds.put(R.id.frame, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1: status bar height changed; 0x2: click listener changed; 0x4: full rebind. All bits
   * set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  public WaistModuleHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and fills a four-slot array by the tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WaistModuleHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views go to the base constructor in its order: banner, frame, then the toolbar binding.
    super(bindingComponent, root, 0
        , (BannerViewPager) bindings[2]
        , (FrameLayout) bindings[3]
        , (HomeToolbarLayoutBinding) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings sets the padding and listeners even if
    // no setter has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. 0x4 alone triggers both blocks in executeBindings,
        // because 0x4 & 0x5 and 0x4 & 0x6 are both 0x4.
        mDirtyFlags = 0x4L;
    }
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending only in the toolbar binding still counts as pending here.
    if (include.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids of this module's BR: 1 clickListener, 2 statusBarHeight.
    if (1 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (2 == variableId) {
      setStatusBarHeight((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStatusBarHeight(@Nullable Integer statusBarHeight) {
    this.mStatusBarHeight = statusBarHeight;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 2 is statusBarHeight's id, so anything observing this binding sees the change.
    notifyPropertyChanged(2);
    // The rebind runs later, so several setters called before it collapse into one
    // executeBindings.
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both bindings work under the same lifecycle owner.
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The flags are copied and cleared inside the lock. A setter that runs during binding sets
        // its bit again and requests another pass, so its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Integer statusBarHeight = mStatusBarHeight;
    View.OnClickListener clickListener = mClickListener;
    // For example, after only setStatusBarHeight the flags are 0x1: the padding is set, and since
    // 0x1 & 0x6 is 0 the listeners are left alone.
    if ((dirtyFlags & 0x5L) != 0) {
        this.include.setPaddingTop(statusBarHeight);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Both entries get the same listener, so it must tell them apart by the clicked view.
        this.include.search.setOnClickListener(clickListener);
        this.include.rlMessage.setOnClickListener(clickListener);
    }
    // Runs the toolbar binding's pending work now, after its padding and listeners have been set.
    executeBindingsOn(include);
  }
}
