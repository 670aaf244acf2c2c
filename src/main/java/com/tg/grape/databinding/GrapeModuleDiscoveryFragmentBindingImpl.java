/*
 * Finds the discovery page's sixteen views, the root plus fifteen ids, with mapBindings at
 * construction. It hands fifteen of them to the base class and clears the root's tag. After that
 * it runs a dirty-flag cycle: setClickListener or invalidateAll set a bit under the lock and
 * request a rebind. executeBindings then reads and clears the bits and sets the current listener
 * on the happy game, magic game and lottery layouts. The other twelve views get nothing from this
 * class.
 */
package com.tg.grape.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.tg.base.view.PhotoView;
import com.tg.grape.BR;
import com.tg.grape.R;

/**
 * Hands the click listener to the game, magic game and lottery entries.
 */
public class GrapeModuleDiscoveryFragmentBindingImpl extends GrapeModuleDiscoveryFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.sticky_layout, 3);
    sViewsWithIds.put(R.id.default_entry_layout, 4);
    sViewsWithIds.put(R.id.happy_game_layout, 5);
    sViewsWithIds.put(R.id.iv_game_icon, 6);
    sViewsWithIds.put(R.id.tv_game_name, 7);
    sViewsWithIds.put(R.id.default_entry_divider, 8);
    sViewsWithIds.put(R.id.magic_game_layout, 9);
    sViewsWithIds.put(R.id.magic_game_divider, 10);
    sViewsWithIds.put(R.id.rl_lottery, 11);
    sViewsWithIds.put(R.id.tv_lottery_count, 12);
    sViewsWithIds.put(R.id.rank_recycler_view, 13);
    sViewsWithIds.put(R.id.active_title_layout, 14);
    sViewsWithIds.put(R.id.active_recycler_view, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1: the click listener changed; 0x2: full rebind. All bits set, so hasPendingBindings is
   * true from construction.
   */
  private long mDirtyFlags = -1L;

  public GrapeModuleDiscoveryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the array size: slot 0 for the root and slots 1 to 15 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private GrapeModuleDiscoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index follows sViewsWithIds; for example, R.id.iv_game_icon is slot 6, and bindings[6]
    // becomes gameIconView. A view of another type under that id makes the cast throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (StickyRecyclerView) bindings[15]
        , (RelativeLayout) bindings[14]
        , (View) bindings[8]
        , (LinearLayout) bindings[4]
        , (PhotoView) bindings[6]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[12]
        , (RelativeLayout) bindings[11]
        , (View) bindings[10]
        , (RelativeLayout) bindings[9]
        , (RecyclerView) bindings[13]
        , (SwipeRefreshLayout) bindings[2]
        , (StickyLayout) bindings[3]
        , (RelativeLayout) bindings[1]
        );
    // The root is a LinearLayout here and stays private, since the base class has no field for it.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit; requestRebind leaves the actual view updates to a later
        // executeBindings.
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
    // BR.clickListener is the clickListener id in this module's BR.
    if (BR.clickListener == variableId) {
      // A null variable casts fine and removes the listener from the three layouts on the next
      // pass.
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
    // Observers of this binding hear of the change before the rebind is requested.
    notifyPropertyChanged(BR.clickListener);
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
        // Setting the flags to zero under the lock makes hasPendingBindings false until a setter
        // marks a new bit.
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Either bit is enough: 0x1 is set after a listener change, 0x2 after invalidateAll, and the
    // initial -1 has both.
    if ((dirtyFlags & 0x3L) != 0) {
        this.happyGameLayout.setOnClickListener(clickListener);
        this.magicGameLayout.setOnClickListener(clickListener);
        this.lotteryLayout.setOnClickListener(clickListener);
    }
  }
}
