/*
 * Builds the panel binding from an inflated layout. mapBindings collects 22 views using the
 * id-to-slot table; slots 1 to 21 go to the parent constructor in its parameter order, and slot 0
 * is kept as the root LinearLayout. The three views that setClickHandler wires are not in the
 * table, so that method finds them with findViewById on every call. invalidateAll and
 * executeBindings only set and clear the dirty flags, since no view gets a value from data.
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

public class ViewSupertubeKitBindingImpl extends ViewSupertubeKitBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bandwidth_tv, 1);
    sViewsWithIds.put(R.id.client_ip_tv, 2);
    sViewsWithIds.put(R.id.delayTv, 3);
    sViewsWithIds.put(R.id.dist_ip_tv, 4);
    sViewsWithIds.put(R.id.drop_frame_tv, 5);
    sViewsWithIds.put(R.id.fps_tv, 6);
    sViewsWithIds.put(R.id.hits_tv, 7);
    sViewsWithIds.put(R.id.ip_location_tv, 8);
    sViewsWithIds.put(R.id.node_id_tv, 9);
    sViewsWithIds.put(R.id.open_node_tv, 10);
    sViewsWithIds.put(R.id.play_type_tv, 11);
    sViewsWithIds.put(R.id.pull_ip_tv, 12);
    sViewsWithIds.put(R.id.push_ip_tv, 13);
    sViewsWithIds.put(R.id.push_node_tv, 14);
    sViewsWithIds.put(R.id.reconnect_count_tv, 15);
    sViewsWithIds.put(R.id.resolution_tv, 16);
    sViewsWithIds.put(R.id.scroll_view, 17);
    sViewsWithIds.put(R.id.status_tv, 18);
    sViewsWithIds.put(R.id.stream_url_tv, 19);
    sViewsWithIds.put(R.id.total_duration_tv, 20);
    sViewsWithIds.put(R.id.valid_duration_tv, 21);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ViewSupertubeKitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the root plus 21 mapped ids, one above the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ViewSupertubeKitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose class does not match its cast fails here with a ClassCastException; for
    // example, slot 17 must be a ScrollView.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ScrollView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the -1 start value with 0x2 and schedules a rebind; executeBindings later clears
    // the flags to 0.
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
        // Any set bit counts, so the binding reports pending work from construction until the
        // first executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    variableSet = false;
    // Returns false for every id; the click handler can be set only by calling setClickHandler
    // directly.
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
    // The close, refresh and change-CDN buttons report to it.
    this.mClickHandler = clickHandler;
    // Each call searches the view tree again from the root. Calling with a new handler replaces
    // the old listener on all three views, and calling with null removes it. The dirty flags are
    // untouched, so no rebind follows.
    getRoot().findViewById(R.id.closeTv).setOnClickListener(clickHandler);
    getRoot().findViewById(R.id.refreshTv).setOnClickListener(clickHandler);
    getRoot().findViewById(R.id.changeCdnTv).setOnClickListener(clickHandler);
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
