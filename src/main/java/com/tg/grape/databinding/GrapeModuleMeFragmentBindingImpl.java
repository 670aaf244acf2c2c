/*
 * Binds a layout rooted in a NestedScrollView. mapBindings fills 40 view slots, and the private
 * constructor passes 39 of them to the base class and keeps the root. executeBindings sets the one
 * variable, clickListener, as the OnClickListener of nine views. There are no included layouts and
 * no observed fields, so the only state is mDirtyFlags: setClickListener and invalidateAll set it
 * under the object lock, and executeBindings reads and clears it. invalidateAll at the end of
 * construction schedules the first pass.
 */
package com.tg.grape.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.grape.BR;
import com.tg.grape.R;

public class GrapeModuleMeFragmentBindingImpl extends GrapeModuleMeFragmentBinding {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by layout id go into slots 10 to 39. Slots 0 to 9 hold the root and the nine
     * tagged views that get the click listener.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_sign, 10);
        sViewsWithIds.put(R.id.iv_signed, 11);
        sViewsWithIds.put(R.id.tv_sign, 12);
        sViewsWithIds.put(R.id.user_nick, 13);
        sViewsWithIds.put(R.id.tv_vip_title, 14);
        sViewsWithIds.put(R.id.tv_vip_date, 15);
        sViewsWithIds.put(R.id.ll_follow_fans, 16);
        sViewsWithIds.put(R.id.view_divider, 17);
        sViewsWithIds.put(R.id.alv_anchor_level, 18);
        sViewsWithIds.put(R.id.user_grade_level, 19);
        sViewsWithIds.put(R.id.iv_potential, 20);
        sViewsWithIds.put(R.id.fans, 21);
        sViewsWithIds.put(R.id.profile_fans_rank, 22);
        sViewsWithIds.put(R.id.guard_rank, 23);
        sViewsWithIds.put(R.id.guard3, 24);
        sViewsWithIds.put(R.id.guard2, 25);
        sViewsWithIds.put(R.id.guard1, 26);
        sViewsWithIds.put(R.id.iv_idx, 27);
        sViewsWithIds.put(R.id.title_user_idx, 28);
        sViewsWithIds.put(R.id.iv_beautify, 29);
        sViewsWithIds.put(R.id.user_idx, 30);
        sViewsWithIds.put(R.id.coin, 31);
        sViewsWithIds.put(R.id.profile_usercash_arrow, 32);
        sViewsWithIds.put(R.id.user_cash, 33);
        sViewsWithIds.put(R.id.user_cash_value, 34);
        sViewsWithIds.put(R.id.view_divider_kid, 35);
        sViewsWithIds.put(R.id.iv_car, 36);
        sViewsWithIds.put(R.id.tv_car, 37);
        sViewsWithIds.put(R.id.ll_mounts, 38);
        sViewsWithIds.put(R.id.recycler_view, 39);
    }

    /**
     * Bit 0x1 means clickListener changed and 0x2 means everything is invalid. The field starts
     * with all bits set until invalidateAll writes 0x2.
     */
    private long mDirtyFlags = -1L;

    public GrapeModuleMeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the highest slot index, 39, plus one; a new view needs both a new slot and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private GrapeModuleMeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing is observed, which is why onFieldChange returns false. Each
        // cast index must match the slot that sViewsWithIds or the layout tags give the view.
        super(bindingComponent, root, 0
                , (com.tg.base.view.AnchorLevelView) bindings[18]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[21]
                , (com.tg.base.view.CircleImageView) bindings[26]
                , (com.tg.base.view.CircleImageView) bindings[25]
                , (com.tg.base.view.CircleImageView) bindings[24]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[32]
                , (androidx.recyclerview.widget.RecyclerView) bindings[39]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[12]
                , (com.tg.base.view.TwoLineTextView) bindings[5]
                , (com.tg.base.view.TwoLineTextView) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[33]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[34]
                , (com.tg.base.view.GradeLevelView) bindings[19]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.tg.base.view.PhotoView) bindings[1]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[35]
        );
        // The tags of these views served only to locate them in mapBindings and are cleared here.
        // setRootTag then stores this binding on the root.
        this.ivHeadIcon.setTag(null);
        this.llBalance.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlMeProfile.setTag(null);
        this.titleLayout.setTag(null);
        this.tvSubTwoLineText.setTag(null);
        this.tvTwoLineText.setTag(null);
        this.userCashLayout.setTag(null);
        this.userLiveLayout.setTag(null);
        this.userPhoto.setTag(null);
        setRootTag(root);
        // First pass: the flags become 0x2, so the next executeBindings sets mClickListener, still
        // null at this point, on the nine views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing is enough, because 0x2 alone satisfies the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings to ask, so only this object's flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.clickListener is accepted. Other ids return false without changing anything, and
        // a value that is not an OnClickListener fails the cast.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Marks the listener dirty. notifyPropertyChanged then tells property-change
            // callbacks, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked block keeps a concurrent setClickListener from losing
        // its bit: it either lands in this snapshot or stays for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the snapshot, so a listener set meanwhile is applied now, and its leftover
        // bit causes one more pass that sets the same listener again.
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after setClickListener the flags are 0x1, and 0x1 & 0x3 = 0x1, so all nine
        // views are updated together; with flags 0 nothing is set. A null listener removes the
        // listener from all nine.
        if ((dirtyFlags & 0x3L) != 0) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field change is ever handled, so this returns false for
        // every call.
        return false;
    }
}
