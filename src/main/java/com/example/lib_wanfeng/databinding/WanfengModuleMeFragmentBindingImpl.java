/*
 * Concrete binding for the profile layout. The static table maps 27 view ids to slots 1 to 27;
 * mapBindings fills a 28-slot array from the inflated tree, slot 0 being the root, and the
 * constructor hands slots 1 to 27 to the superclass in that order. A dirty mask records what
 * changed: setClickListener sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and
 * clears the mask under the lock, then pushes the listener onto nine views when either bit is set.
 */
package com.example.lib_wanfeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.example.lib_wanfeng.BindingVariables;
import com.example.lib_wanfeng.R;

public class WanfengModuleMeFragmentBindingImpl extends WanfengModuleMeFragmentBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match the bindings index used in the private constructor; a mismatch
    // casts the wrong view.
    sViewsWithIds.put(R.id.alv_anchor_level, 1);
    sViewsWithIds.put(R.id.guard1, 2);
    sViewsWithIds.put(R.id.guard2, 3);
    sViewsWithIds.put(R.id.guard3, 4);
    sViewsWithIds.put(R.id.guard_rank, 5);
    sViewsWithIds.put(R.id.iv_head_icon, 6);
    sViewsWithIds.put(R.id.iv_potential, 7);
    sViewsWithIds.put(R.id.iv_signed, 8);
    sViewsWithIds.put(R.id.ll_balance, 9);
    sViewsWithIds.put(R.id.ll_mounts, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
    sViewsWithIds.put(R.id.rl_me_profile, 12);
    sViewsWithIds.put(R.id.title_layout, 13);
    sViewsWithIds.put(R.id.title_user_idx, 14);
    sViewsWithIds.put(R.id.tv_sub_two_line_text, 15);
    sViewsWithIds.put(R.id.tv_two_line_text, 16);
    sViewsWithIds.put(R.id.tv_vip_date, 17);
    sViewsWithIds.put(R.id.tv_vip_title, 18);
    sViewsWithIds.put(R.id.user_cash_layout, 19);
    sViewsWithIds.put(R.id.user_cash_value, 20);
    sViewsWithIds.put(R.id.user_grade_level, 21);
    sViewsWithIds.put(R.id.user_idx, 22);
    sViewsWithIds.put(R.id.user_live_layout, 23);
    sViewsWithIds.put(R.id.user_nick, 24);
    sViewsWithIds.put(R.id.user_photo, 25);
    sViewsWithIds.put(R.id.user_sign, 26);
    sViewsWithIds.put(R.id.view_divider_kid, 27);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root, which has no id; held here only to clear its tag.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public WanfengModuleMeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 slots: the root plus the 27 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private WanfengModuleMeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast fixes the slot's view type; a layout whose view at that id has another type fails
    // here with ClassCastException.
    super(bindingComponent, root, 0
        , (com.tg.base.view.AnchorLevelView) bindings[1]
        , (com.tg.base.view.CircleImageView) bindings[2]
        , (com.tg.base.view.CircleImageView) bindings[3]
        , (com.tg.base.view.CircleImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.tg.base.view.TwoLineTextView) bindings[15]
        , (com.tg.base.view.TwoLineTextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (com.tg.base.view.GradeLevelView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (com.tg.base.view.PhotoView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.view.View) bindings[27]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can later be found from the view.
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x2 and schedules the first bind, so the views get
    // the current listener, null if setClickListener was never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Plain assignment discards a pending 0x1; the pass still runs, since 0x2 alone passes the 0x3
    // test.
    synchronized(this) {
        // 0x1 clickListener, 0x2 invalidate all.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a bind is still due; the lock pairs with the writers, so a flag
        // set on another thread is seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the CLICK variable is known; any other id returns false and changes nothing, and a
    // non-listener object for CLICK fails with ClassCastException.
    if (BindingVariables.CLICK == variableId) {
        setClickListener((View.OnClickListener) variable);
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        // OR keeps an invalidateAll that is still pending.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers first, then schedules the rebind that applies the new listener.
    notifyPropertyChanged(BindingVariables.CLICK);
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
        // Reading and clearing in one locked step means a setter called during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once, so all nine views get the same listener even if it changes during the pass.
    View.OnClickListener clickListener = this.clickListener;

    // The profile, balance, follow/fans counts and live entries take the fragment's listener.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null clickListener here clears the views' previous listener.
        this.ivHeadIcon.setOnClickListener(clickListener);
        this.llBalance.setOnClickListener(clickListener);
        this.rlMeProfile.setOnClickListener(clickListener);
        this.titleLayout.setOnClickListener(clickListener);
        this.tvSubTwoLineText.setOnClickListener(clickListener);
        this.tvTwoLineText.setOnClickListener(clickListener);
        this.userCashLayout.setOnClickListener(clickListener);
        this.userLiveLayout.setOnClickListener(clickListener);
        this.userPhoto.setOnClickListener(clickListener);
    }
  }
}
