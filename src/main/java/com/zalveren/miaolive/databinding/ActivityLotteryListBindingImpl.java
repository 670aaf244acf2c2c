/*
 * Maps a scrolling root and seventeen id-mapped views into an eighteen-slot array and passes the
 * seventeen children to the base class in its parameter order. executeBindings touches no views
 * and only clears the dirty flag. The hidden value taken by setHidden is stored but not read by
 * this class, so setting it neither flags nor rebinds anything. hasPendingBindings reads the flag
 * under the same lock the other methods use.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.multiwater.R;

public class ActivityLotteryListBindingImpl extends ActivityLotteryListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 17 are found by id; slot 0 is the root, cast to NestedScrollView below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.station_group, 1);
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.tv_full_lottery_title, 4);
        sViewsWithIds.put(R.id.left_line, 5);
        sViewsWithIds.put(R.id.right_line, 6);
        sViewsWithIds.put(R.id.tv_count_down, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_lottery_name, 9);
        sViewsWithIds.put(R.id.tv_gift_num, 10);
        sViewsWithIds.put(R.id.tv_condition_title, 11);
        sViewsWithIds.put(R.id.guide_line, 12);
        sViewsWithIds.put(R.id.bottom_bg, 13);
        sViewsWithIds.put(R.id.tv_lottery_room_name, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
        sViewsWithIds.put(R.id.no_data, 16);
        sViewsWithIds.put(R.id.room_group, 17);
    }

    private final NestedScrollView rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityLotteryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 18 holds the root plus seventeen id-mapped views; every slot must match a cast in
        // the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityLotteryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 3 comes
        // first and slot 8 last; a change to the layout needs both lists kept in step.
        super(bindingComponent, root, 0, (View) bindings[3], (View) bindings[13],
                (Barrier) bindings[12], (View) bindings[5], (LinearLayout) bindings[16],
                (LoadMoreRecyclerView) bindings[15], (View) bindings[6], (Group) bindings[17],
                (Group) bindings[1], (View) bindings[2], (TextView) bindings[11],
                (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[10],
                (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[8]);
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; executeBindings does not test bits here, it just
            // clears them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 routes to setHidden; a null value fails when unboxed to boolean, and any other id
        // returns false.
        if (7 == variableId) {
            setHidden((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHidden(boolean hidden) {
        // Only assigns the field; unlike setters that set a dirty bit and call requestRebind, this
        // one schedules no pass.
        this.hidden = hidden;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
