/*
 * Binds the guard list row. mapBindings fills a 10-slot array from the root LinearLayout and the
 * nine ids in sViewsWithIds, and the constructor casts these into the superclass fields. It also
 * wires the copy button, looked up by id outside the bindings array, to report clicks and the row
 * position to the handler variable. Handler and position are plain fields read at click time, so a
 * new handler takes effect without a rebind. executeBindings only clears the dirty flags.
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

public class GuardMeListItemBindingImpl extends GuardMeListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contact_action, 1);
    sViewsWithIds.put(R.id.iv_gender, 2);
    sViewsWithIds.put(R.id.iv_head, 3);
    sViewsWithIds.put(R.id.iv_medal, 4);
    sViewsWithIds.put(R.id.level_view, 5);
    sViewsWithIds.put(R.id.tv_contact, 6);
    sViewsWithIds.put(R.id.tv_guard_name, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tv_remain_time, 9);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public GuardMeListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the root slot plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private GuardMeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.tg.base.view.PhotoView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.tg.base.view.GradeLevelView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // The copy button reports its click and the row position to the handler variable.
    root.findViewById(R.id.tv_copy_weixin).setOnClickListener(v -> {
      // Both values are read when the click happens, not when the listener is created, so later
      // setHandler or setPosition calls apply. With a handler of another type or a null position,
      // the click does nothing.
      if (mHandler instanceof com.zalveren.miaolive.base.ItemClickListener && mPosition != null) {
        ((com.zalveren.miaolive.base.ItemClickListener) mHandler).onClick(v, mPosition);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This binding's invalidate value is 0x4; any nonzero value keeps hasPendingBindings true.
        mDirtyFlags = 0x4L;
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
    // Only position is reachable by id. The handler can be set only through setHandler, so
    // setVariable returns false for every other id.
    if (13 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    // No expression of the layout reads it, so it is only stored.
    this.mPosition = position;
  }

  @Override
  public void setHandler(@Nullable Object handler) {
    // No expression of the layout reads it, so it is only stored.
    this.mHandler = handler;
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
