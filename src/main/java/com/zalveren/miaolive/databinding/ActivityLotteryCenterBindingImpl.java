/*
 * Turns the hidden flag into the visibility of the content layout. setHidden stores the flag, sets
 * dirty bit 0x1, notifies observers and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits under the lock and, if either bit is set, applies
 * GONE or VISIBLE. The title and list are found by id, while the content layout at slot 1 is found
 * by its binding tag.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.multiwater.R;

public class ActivityLotteryCenterBindingImpl extends ActivityLotteryCenterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityLotteryCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4 holds the root, the content layout, the title and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityLotteryCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1],
                (LoadMoreRecyclerView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Cleared after mapping because contentLayout was located through its binding tag.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 7 is the only one accepted; a null value fails when unboxed to boolean, and any other
        // id returns false.
        if (7 == variableId) {
            setHidden((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHidden(boolean Hidden) {
        this.mHidden = Hidden;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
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
        // Stays 0, the value of View.VISIBLE, unless hidden is true.
        int hiddenViewGONE = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean hidden = mHidden;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (hidden) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (hidden) {
                // 8 is the value of View.GONE. For example, setHidden(true) leaves flags at 0x1,
                // so the layout is set to 8; hidden false leaves it at 0.
                hiddenViewGONE = 0x8;
            }
        }

        // Mask 0x3 covers both a changed flag and a full invalidation, so the first pass after
        // construction always applies the visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentLayout.setVisibility(hiddenViewGONE);
        }
    }

}
