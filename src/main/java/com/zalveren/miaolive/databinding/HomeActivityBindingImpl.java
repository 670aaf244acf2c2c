/*
 * Binds the home screen layout, and unlike the other bindings it writes to views: executeBindings
 * pushes the click listener onto five clickable views. mapBindings fills 17 slots: the root at 0,
 * eleven id-mapped views at 1 to 11, and five tagged views at 12 to 16 that are kept in
 * mboundClickViews. setClickListener stores the listener, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock and reapplies the listener if either bit was set.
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

public class HomeActivityBindingImpl extends HomeActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_find, 1);
    sViewsWithIds.put(R.id.iv_find_dot, 2);
    sViewsWithIds.put(R.id.iv_follow, 3);
    sViewsWithIds.put(R.id.iv_follow_dot, 4);
    sViewsWithIds.put(R.id.iv_home, 5);
    sViewsWithIds.put(R.id.iv_me, 6);
    sViewsWithIds.put(R.id.iv_me_dot, 7);
    sViewsWithIds.put(R.id.tv_find, 8);
    sViewsWithIds.put(R.id.tv_follow, 9);
    sViewsWithIds.put(R.id.tv_home, 10);
    sViewsWithIds.put(R.id.tv_me, 11);
    // rl_bottom_home, rl_bottom_follow, iv_live, rl_bottom_find and rl_bottom_me are reached by
    // their tags binding_12 to binding_16.
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The four bottom tabs and the live button, in the layout's order; each takes clickListener.
   */
  @NonNull
  private final View[] mboundClickViews;

  public HomeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root, eleven ids, and five tagged views up to index 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tg.base.view.PhotoView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.tg.base.view.PhotoView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.tg.base.view.PhotoView) bindings[5]
        , (com.tg.base.view.PhotoView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Indexes 12 to 16 must hold the tagged views; a null slot would make the loop below throw on
    // setTag.
    this.mboundClickViews = new View[] {(View) bindings[12], (View) bindings[13],
        (View) bindings[14], (View) bindings[15], (View) bindings[16]};
    for (View view : mboundClickViews) {
      // As with the root, each tag was needed only so mapBindings could find the view.
      view.setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 3 is clickListener, the same id that setClickListener notifies. A value that is not an
    // OnClickListener fails the cast.
    if (3 == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
        // ORs in bit 0x1, keeping any 0x2 still pending from invalidateAll.
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered for property 3 before the rebind is queued.
    notifyPropertyChanged(3);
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
        // Because the flags are copied and zeroed inside the lock, a setClickListener that runs
        // during this pass leaves its bit for the next pass rather than losing it.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // The click listener (bit 0x1) goes to the bottom tabs and the live button.
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so all five views get
      // the current listener, which is null if none was set. After setClickListener(l) the flags
      // are 0x1, and each view gets l.
      for (View view : mboundClickViews) {
        view.setOnClickListener(clickListener);
      }
    }
  }
}
