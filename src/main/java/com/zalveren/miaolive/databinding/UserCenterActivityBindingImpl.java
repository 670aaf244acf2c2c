/*
 * Builds the user center binding from an inflated layout of twelve slots, one of which holds an
 * included header binding, and keeps the header in step with its own dirty state. Construction
 * maps the views, wraps the push switch ViewStub in a proxy, and calls invalidateAll, which also
 * invalidates the header. setClickListener stores the listener and sets bit 0x1. executeBindings
 * then gives the listener to the back button, the more button and the header, and last runs the
 * header's own pending bindings, so both update in the same pass.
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

public class UserCenterActivityBindingImpl extends UserCenterActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The header (anchor_detail_head_layout) is included in the root and takes binding slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // Slot 0 is the layout that holds the include. Slot 3 receives the
    // AnchorDetailHeadLayoutBinding that mapBindings creates from
    // R.layout.anchor_detail_head_layout, and the 12 sizes the array to match the slot count.
    sIncludes.setIncludes(0, new String[]{"anchor_detail_head_layout"}, new int[]{3}, new int[]{R.layout.anchor_detail_head_layout});
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_icon, 1);
    // Slot 2 holds iv_video_exit, which the constructor casts into backButton. Slot 3 is skipped
    // in this map because the include fills it.
    sViewsWithIds.put(R.id.iv_video_exit, 2);
    sViewsWithIds.put(R.id.img_more, 4);
    sViewsWithIds.put(R.id.push_switch_stub, 5);
    sViewsWithIds.put(R.id.refresh_layout, 6);
    sViewsWithIds.put(R.id.stickyLayout, 7);
    sViewsWithIds.put(R.id.tabLayout, 8);
    sViewsWithIds.put(R.id.title_bar, 9);
    sViewsWithIds.put(R.id.title_text, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public UserCenterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0, the include at 3, and the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private UserCenterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (AnchorDetailHeadLayoutBinding) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (com.app.ui.view.StickyLayout) bindings[7]
        , (com.zalveren.miaolive.ui.view.SlidingTabLayout) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (androidx.viewpager.widget.ViewPager) bindings[11]
        );
    // Lets the proxy tie a binding inflated from the stub back to this one.
    this.pushSwitchStub.setContainingBinding(this);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the header as well means a full rebind also refreshes the included views.
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending rebind in the header counts as pending for this binding too.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No variable id is accepted here, so setVariable returns false for every id.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // The exit and more buttons and the header's living and follow views take it.
    this.mClickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // The mask 0x3 matches either the listener bit or the invalidateAll bit. For example, right
    // after construction the flags are 0x2, and the listener, possibly null, is still applied.
    if ((dirtyFlags & 0x3L) != 0) {
        this.backButton.setOnClickListener(clickListener);
        this.moreButton.setOnClickListener(clickListener);
        this.header.setClickListener(clickListener);
    }
    // Runs after the listener is handed over, so the header binds with it in this same pass.
    executeBindingsOn(header);
  }
}
