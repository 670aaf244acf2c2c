/*
 * Builds the concrete binding for the profile and shop panel. mapBindings fills a 26-slot array:
 * slot 0 is the LinearLayout root, slot 6 holds the included VIP layout's binding as described by
 * sIncludes, and the other slots hold the views in sViewsWithIds. Every step of the rebind cycle
 * also reaches the included binding: invalidation, the pending check, the lifecycle owner and
 * executeBindings. This panel writes no views itself, but the included layout still gets its own
 * pass.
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

public class ItemMeShopBindingImpl extends ItemMeShopBinding {
  /**
   * Unlike the plain rows, this layout has an include, so it needs an IncludedLayouts table rather
   * than null.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The layouts included in the root (slot 0), with the slots their bindings take.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    // For parent slot 0, the root, one include is described: its layout name, the slot 6 where its
    // binding goes, and its layout resource. mapBindings puts a binding object in slot 6, which is
    // why the constructor casts that slot to InlandMeShopVipBinding.
    sIncludes.setIncludes(0,
        new String[] {"inland_me_shop_vip"},
        new int[] {6},
        new int[] {R.layout.inland_me_shop_vip});
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor_level, 1);
    sViewsWithIds.put(R.id.guard_avatar1, 2);
    sViewsWithIds.put(R.id.guard_avatar2, 3);
    sViewsWithIds.put(R.id.guard_avatar3, 4);
    sViewsWithIds.put(R.id.image_view, 5);
    // Slot 6 is skipped here because sIncludes already assigns it to the included layout.
    sViewsWithIds.put(R.id.iv_first_pay, 7);
    sViewsWithIds.put(R.id.iv_gender, 8);
    sViewsWithIds.put(R.id.iv_user_label, 9);
    sViewsWithIds.put(R.id.layer_view, 10);
    sViewsWithIds.put(R.id.rv_menu, 11);
    sViewsWithIds.put(R.id.rv_shop, 12);
    sViewsWithIds.put(R.id.shop_panel, 13);
    sViewsWithIds.put(R.id.text_view, 14);
    sViewsWithIds.put(R.id.tv_label, 15);
    sViewsWithIds.put(R.id.tv_level, 16);
    sViewsWithIds.put(R.id.tv_user_fans, 17);
    sViewsWithIds.put(R.id.tv_user_follow, 18);
    sViewsWithIds.put(R.id.user_cash_layout, 19);
    sViewsWithIds.put(R.id.user_cash_num, 20);
    sViewsWithIds.put(R.id.user_guard_rank, 21);
    sViewsWithIds.put(R.id.user_head, 22);
    sViewsWithIds.put(R.id.user_idx, 23);
    sViewsWithIds.put(R.id.user_level, 24);
    sViewsWithIds.put(R.id.user_name, 25);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemMeShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 covers slots 0 to 25; the id map uses up to 25 and the include uses 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ItemMeShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts run from slot 1 to 25 in the base constructor's parameter order, with slot 6 cast
    // as a binding. The local field count is 0 because nothing is observed.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.zalveren.miaolive.databinding.InlandMeShopVipBinding) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.view.View) bindings[21]
        , (com.tg.base.view.PhotoView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.view.View) bindings[24]
        , (android.widget.TextView) bindings[25]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the base constructor has registered includeVip, so invalidateAll can safely call
    // into it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is set; any non-zero value means this binding is pending.
        mDirtyFlags = 0x2L;
    }
    // The included binding keeps its own flags, so it is invalidated separately. The flag above
    // only covers this binding.
    includeVip.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending for this binding too, even when its
    // own flags are clear.
    if (includeVip.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Always false, so a click listener sent through this generic path is not stored. Only
    // setClickListener stores it.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  /**
   * It sets no dirty bit and requests no rebind, so a new listener never causes a pass.
   */
  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // No expression of the layout reads it, so it is only stored.
    this.mClickListener = clickListener;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding is passed the same owner, so both use one lifecycle.
    includeVip.setLifecycleOwner(lifecycleOwner);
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
    // Runs the included binding's pending work as part of this pass, after this binding's own
    // flags are cleared.
    executeBindingsOn(includeVip);
  }
}
