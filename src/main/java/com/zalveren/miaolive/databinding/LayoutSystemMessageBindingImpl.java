/*
 * Concrete binding for the system message layout. It applies one variable, the click listener, to
 * the LinearLayout root. Setting the listener stores it, sets dirty bit 1, notifies property
 * observers of id 3 and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and installs the listener on the root only when the bit is set.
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

public class LayoutSystemMessageBindingImpl extends LayoutSystemMessageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public LayoutSystemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only the root is mapped, so the count is 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private LayoutSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The initial invalidate makes the first pass install whatever listener is set, even null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Id 3 is clickListener, as in the including fragment_im_home_message binding.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // For example, setVariable(3, listener) stores the listener and returns true, while
    // setVariable(5, x) changes nothing and returns false. A non-listener value under id 3 throws
    // ClassCastException.
    if (3 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // The field is written before the flag, so the next executeBindings reads the new listener.
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 3 changed. This is separate from the view
    // update that follows.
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
        // Copying and clearing under the lock means a setClickListener during this pass sets the
        // bit again, so its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The field is read outside the lock; a null value removes any listener set earlier.
    View.OnClickListener clickListener = mClickListener;
    // The whole system message row is one tap target.
    if ((dirtyFlags & 0x1L) != 0) {
        // Runs only when bit 1 was dirty; a pass with no pending change leaves the root's listener
        // as it is.
        this.mboundView0.setOnClickListener(clickListener);
    }
  }
}
