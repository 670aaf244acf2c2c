/*
 * Connects CampaignItemFragmentBinding to its five views through mapBindings and otherwise does
 * nothing. It has no variables or observed fields, so a binding pass only clears the dirty flag.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class CampaignItemFragmentBindingImpl extends CampaignItemFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The four child views are found through these ids at slots 1 to 4. The root at slot 0 is
    // found through its tag.
    sViewsWithIds.put(R.id.tv_campaign_time, 1);
    sViewsWithIds.put(R.id.iv_campaign_logo, 2);
    sViewsWithIds.put(R.id.tv_campaign_state, 3);
    sViewsWithIds.put(R.id.tv_campaign_title, 4);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public CampaignItemFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 5 slots, matching the five views passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CampaignItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (com.tg.base.view.CircleImageView) bindings[2]
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    , (android.widget.TextView) bindings[3]
    , (android.widget.TextView) bindings[1]
    , (android.widget.TextView) bindings[4]
    );
    // Only the root carried a binding tag, so it is the only tag cleared.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 just marks that a pass is due. That pass sets no views.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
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
