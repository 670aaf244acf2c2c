/*
 * Binds the chat room anchor row: the root LinearLayout, topRoot passed up to the base class, and
 * six further views whose clicks are routed to the row's click handler. The constructor maps eight
 * slots, keeps slots 2 to 7 in clickViews and calls invalidateAll, which sets bit 0x4 and requests
 * a rebind. executeBindings copies and clears the flags under the lock, and when bit 0x4 is set it
 * attaches one shared listener to every click view. setClickHandler and setPosition just store
 * values; the listener reads them when a click happens, so updating them needs no rebind.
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

public class ItemChatRoomAnchorBindingImpl extends ItemChatRoomAnchorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_root, 1);
    sViewsWithIds.put(R.id.root_view, 2);
    sViewsWithIds.put(R.id.root_view2, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.iv_up_chat, 5);
    sViewsWithIds.put(R.id.include_status_3, 6);
    sViewsWithIds.put(R.id.iv_optimum, 7);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The seat views whose clicks go to the click handler with the row position.
   */
  @NonNull
  private final View[] clickViews;

  /**
   * Reads the handler and the position at click time, so a rebind needs no new listener.
   */
  private final View.OnClickListener seatClickListener = v -> {
    ItemClickListener clickHandler = mClickHandler;
    Integer position = mPosition;
    // If either value is still null the click is dropped silently; with position 3 a tap calls
    // onClick(view, 3).
    if (clickHandler != null && position != null) {
      clickHandler.onClick(v, position);
    }
  };

  public ItemChatRoomAnchorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemChatRoomAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Slots 2 to 7 in id-map order; the handler receives whichever of these six views was clicked.
    this.clickViews = new View[]{(View) bindings[2], (View) bindings[3], (View) bindings[4],
        (View) bindings[5], (View) bindings[6], (View) bindings[7]};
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
    // Only id 13 is accepted, and it is routed to setPosition. Any other id returns false, so
    // setVariable never sets the click handler. A non-Integer value throws ClassCastException,
    // while null is stored as is.
    if (13 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No dirty bit is set here, so hasPendingBindings is unaffected by a new handler.
   */
  @Override
  public void setClickHandler(@Nullable ItemClickListener clickHandler) {
    // Read at click time by seatClickListener.
    this.mClickHandler = clickHandler;
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    // Read at click time by seatClickListener.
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
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached on a full rebind; the listener forwards to whatever handler is bound then.
      for (View view : clickViews) {
        if (view != null) {
          view.setOnClickListener(seatClickListener);
        }
      }
    }
  }
}
