/*
 * Builds DiscoveryFragmentBinding from an inflated discovery layout. A static table maps 15 view
 * ids to slots 1 to 15. mapBindings walks the view tree once and fills a 16-slot array, with slot
 * 0 for the root, and the private constructor casts each slot into the matching superclass field.
 * No layout expression reads data, so the dirty-flag cycle only records that a pass is pending,
 * and executeBindings writes nothing to the views.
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

/**
 * Apart from what the superclass declares, mDirtyFlags is the only mutable state this class holds.
 */
public class DiscoveryFragmentBindingImpl extends DiscoveryFragmentBinding {
  /**
   * No included layouts are declared, so mapBindings has none to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indices the private constructor reads; for example,
    // R.id.game_icon_view goes to slot 5, which is cast to PhotoView for gameIconView.
    sViewsWithIds.put(R.id.active_header, 1);
    sViewsWithIds.put(R.id.active_recycler_view, 2);
    sViewsWithIds.put(R.id.game_center_layout, 3);
    sViewsWithIds.put(R.id.game_entry, 4);
    sViewsWithIds.put(R.id.game_icon_view, 5);
    sViewsWithIds.put(R.id.game_name_text, 6);
    sViewsWithIds.put(R.id.lottery_badge, 7);
    sViewsWithIds.put(R.id.lottery_count_text, 8);
    sViewsWithIds.put(R.id.lottery_entry, 9);
    sViewsWithIds.put(R.id.lottery_single_count_text, 10);
    sViewsWithIds.put(R.id.lottery_single_entry, 11);
    sViewsWithIds.put(R.id.rank_recycler_view, 12);
    sViewsWithIds.put(R.id.stickyLayout, 13);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 14);
    sViewsWithIds.put(R.id.top_bar, 15);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public DiscoveryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the root plus the 15 ids registered above, and the size must cover the highest slot,
    // 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private DiscoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed local fields, since nothing in this layout is watched for changes.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.app.ui.view.StickyRecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[4]
        , (com.tg.base.view.PhotoView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (com.app.ui.view.StickyLayout) bindings[13]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
        , (android.view.View) bindings[15]
        );
    // The root is cast to LinearLayout, so the layout's root must be one, or this throws
    // ClassCastException.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules one pass, and that pass only clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits start value with a single pending bit, and hasPendingBindings
        // stays true until executeBindings clears it.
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
    // No variable id is handled, so setting a variable by id always reports false; callers use
    // setClickListener directly.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // No expression of the layout reads it, so it is only stored.
    this.mClickListener = clickListener;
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
  }
}
