/*
 * Concrete home_fragment binding. Its static tables tell mapBindings where each view with an id,
 * and the included toolbar, go in an eight-slot array; the constructors then cast those slots into
 * the base fields. A dirty mask tracks pending work. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding and then on the toolbar include, so the two are always
 * invalidated, queried and flushed together. Only the padding-top variable can be set through
 * setVariable, and neither variable changes any view.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The layouts included in the root (slot 0), with the slots their bindings take.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"home_toolbar_layout"},
        new int[] {3},
        new int[] {R.layout.home_toolbar_layout});
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_bannerViewPage2, 1);
    sViewsWithIds.put(R.id.frame, 2);
    sViewsWithIds.put(R.id.indicator_view, 4);
    sViewsWithIds.put(R.id.lltop, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
    sViewsWithIds.put(R.id.viewPager, 7);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight is the highest slot, 7, plus one; mapBindings fills the array by walking the root, and
    // the private constructor below consumes it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zhpan.bannerview.BannerViewPager) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.zalveren.miaolive.databinding.HomeToolbarLayoutBinding) bindings[3]
        , (com.zhpan.indicator.IndicatorView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.zalveren.miaolive.ui.view.StyleTabLayout) bindings[6]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
    // Slot 0 is the root LinearLayout itself, which has no entry in sViewsWithIds.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only flag set here; any non-zero value keeps hasPendingBindings true until
        // executeBindings zeroes it.
        mDirtyFlags = 0x4L;
    }
    // Invalidated after this binding's own flag, so the toolbar is also dirty when the scheduled
    // pass runs.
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
    // Pending work in the toolbar include makes this binding report pending too, even when its own
    // mask is zero.
    if (include.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 11 is recognised and routed to setPaddingTop; any other id returns false and leaves
    // state unchanged.
    if (11 == variableId) {
      // The cast throws ClassCastException if a non-Integer is passed under this id.
      setPaddingTop((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // No expression of the layout reads it, so it is only stored.
    this.mClickListener = clickListener;
  }

  @Override
  public void setPaddingTop(@Nullable Integer paddingTop) {
    // No expression of the layout reads it, so it is only stored.
    this.mPaddingTop = paddingTop;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the toolbar include shares the same lifecycle owner.
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is written to views; this only clears the flags so hasPendingBindings turns
        // false.
        mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings after this binding's flags are cleared, in the same
    // pass.
    executeBindingsOn(include);
  }
}
