/*
 * Binds the chat room manager row, a LinearLayout root with a head image and two labels, and turns
 * a tap anywhere on the root into a call to the row's click handler. mapBindings fills four slots,
 * slots 1 to 3 go to the base class, and invalidateAll sets bit 0x4 and requests a rebind. On that
 * rebind executeBindings swaps the flags for zero under the lock and, seeing bit 0x4, installs the
 * root's click listener. The handler and position are plain fields that the listener reads on each
 * click.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.multiwater.R;

public class ItemChatRoomManagerBindingImpl extends ItemChatRoomManagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_user_head, 1);
    sViewsWithIds.put(R.id.tv_idx, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemChatRoomManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the head image, index and name.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemChatRoomManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tg.base.view.PhotoView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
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
    // Only id 13 is handled, going to setPosition, so the click handler can be set only through
    // setClickHandler. A value that isn't an Integer throws ClassCastException.
    if (13 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Marks nothing dirty, so no rebind follows a handler change.
   */
  @Override
  public void setClickHandler(@Nullable ItemClickListener clickHandler) {
    // Read at click time by the row's click listener.
    this.mClickHandler = clickHandler;
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    // Read at click time by the row's click listener.
    this.mPosition = position;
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
    // Each full rebind installs a fresh listener on the root, replacing the previous one; if the
    // bit is clear, the old listener stays.
    if ((dirtyFlags & 0x4L) != 0) {
      // A row click goes to the bound handler with the bound position, both read at click time.
      this.mboundView0.setOnClickListener(v -> {
        ItemClickListener clickHandler = mClickHandler;
        Integer position = mPosition;
        if (clickHandler != null && position != null) {
          clickHandler.onClick(v, position);
        }
      });
    }
  }
}
