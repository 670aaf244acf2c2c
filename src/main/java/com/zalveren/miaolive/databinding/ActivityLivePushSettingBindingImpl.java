/*
 * Maps five views by id, plus the root, to their slots and hands them to the base class, where the
 * root itself serves as the swipe-refresh field. No variables or expressions exist, so the
 * dirty-flag cycle of invalidateAll, requestRebind and executeBindings only clears the flag. That
 * ends the pending state set up by the constructor, which hasPendingBindings reports under the
 * same lock.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout;
import com.zalveren.multiwater.R;

public class ActivityLivePushSettingBindingImpl extends ActivityLivePushSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 5 are found by id; slot 0, the root, is not listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.layout_switch_all, 2);
        sViewsWithIds.put(R.id.switch_all, 3);
        sViewsWithIds.put(R.id.tv_push_title, 4);
        sViewsWithIds.put(R.id.recycler_anchore, 5);
    }

    private long mDirtyFlags = -1L;

    public ActivityLivePushSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 holds the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLivePushSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2],
                (LoadMoreRecyclerView) bindings[5], (SimpleSwipeRefreshLayout) bindings[0],
                (SwitchCompat) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        // Slot 0 is the root, so there is no separate root field; its binding tag is cleared
        // through swipeRefresh before setRootTag stores this binding on it.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Accepts any id, ignores the value and always returns true.
        boolean variableSet = true;
        return variableSet;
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
