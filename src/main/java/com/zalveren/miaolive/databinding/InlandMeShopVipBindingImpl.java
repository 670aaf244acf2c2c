/*
 * Binds a layout handed in as an array of roots, mapping nine ids into slots 1 to 9 and using the
 * first root as the binding's root. Its one variable, the click listener, sets dirty bit 0x1 when
 * stored, and invalidateAll sets 0x2. The rebind that requestRebind schedules runs
 * executeBindings, which swaps the flags to zero under the lock and copies the listener onto both
 * grade rows.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

public class InlandMeShopVipBindingImpl extends InlandMeShopVipBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_vip_next_level, 1);
    sViewsWithIds.put(R.id.layout_shortidx_grade, 2);
    sViewsWithIds.put(R.id.layout_vip_grade, 3);
    sViewsWithIds.put(R.id.tv_shortidx_amount, 4);
    sViewsWithIds.put(R.id.tv_shortidx_content, 5);
    sViewsWithIds.put(R.id.tv_shortidx_time, 6);
    sViewsWithIds.put(R.id.tv_vip_amount, 7);
    sViewsWithIds.put(R.id.tv_vip_content, 8);
    sViewsWithIds.put(R.id.tv_vip_time, 9);
  }

  /**
   * Bit 0x1: the click listener changed; 0x2: full rebind. All bits set, so hasPendingBindings is
   * true from construction.
   */
  private long mDirtyFlags = -1L;

  public InlandMeShopVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // The mapper hands the root over as an array; its tag is "layout/inland_me_shop_vip_0".
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private InlandMeShopVipBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Only root[0] is given to the base as the root view. The cast order of slots 1 to 9 must
    // match the put order in sViewsWithIds.
    super(bindingComponent, root[0], 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    root[0].setTag(null);
    setRootTag(root);
    // Overwrites the initial -1 with 0x2, so the first rebind sets the listeners even if
    // setClickListener was never called, passing null.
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
    // 3 is the variable id the other bindings of this module use for their click listener.
    if (3 == variableId) {
        // A non-listener object here throws ClassCastException; null is passed through and clears
        // the listeners at the next rebind.
        setClickListener((View.OnClickListener) variable);
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Uses id 3, the same id setVariable accepts, so observers of the property hear about the
    // change.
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
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and after a setter they
    // are 0x1. Either value makes the test true, so a full rebind also reapplies the listener.
    if ((dirtyFlags & 0x3L) != 0) {
        this.layoutShortidxGrade.setOnClickListener(clickListener);
        this.layoutVipGrade.setOnClickListener(clickListener);
    }
  }
}
