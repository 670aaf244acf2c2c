/*
 * Concrete edit profile binding that maps eleven views into slots 1 to 11 and attaches one click
 * listener to the editable rows. Views reach the superclass's public fields through the array
 * built by mapBindings. The click listener bypasses the dirty-flag cycle, because setClickListener
 * attaches it directly to each row, while invalidateAll and executeBindings only set and clear a
 * flag. Calling setClickListener again replaces the listener on every row, and passing null
 * removes it.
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

public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cover_examine_text, 1);
    sViewsWithIds.put(R.id.head_photo1, 2);
    sViewsWithIds.put(R.id.head_photo2, 3);
    sViewsWithIds.put(R.id.head_photo3, 4);
    sViewsWithIds.put(R.id.idx_text, 5);
    sViewsWithIds.put(R.id.live_time_text, 6);
    sViewsWithIds.put(R.id.nickname_text, 7);
    sViewsWithIds.put(R.id.phone_row, 8);
    sViewsWithIds.put(R.id.phone_text, 9);
    sViewsWithIds.put(R.id.sex_text, 10);
    sViewsWithIds.put(R.id.sign_text, 11);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 12 is the root plus the eleven mapped ids; moving an index in sViewsWithIds past 11
    // requires raising this number too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order here must match both the indices registered above and the superclass
    // parameter order, or a cast fails or a field receives the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.tg.base.view.PhotoView) bindings[2]
        , (com.tg.base.view.PhotoView) bindings[3]
        , (com.tg.base.view.PhotoView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only being non-zero matters: executeBindings writes nothing, so this just makes
        // hasPendingBindings true until the next pass.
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
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    // The rows the fragment's onClick handles report their clicks to it.
    for (int id : new int[]{R.id.head, R.id.head2, R.id.head3, R.id.nickname_layout, R.id.idx_layout,
            R.id.sex_layout, R.id.sign_layout, R.id.phone_layout, R.id.real_name_layout}) {
      // Runs immediately on the calling thread rather than in a rebind pass, and each of the nine
      // ids must be present under the root because the lookup result is used directly.
      getRoot().findViewById(id).setOnClickListener(clickListener);
    }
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
