/*
 * Maps a root, a content layout found by its binding tag and a list found by id, and turns the
 * hidden flag into the content layout's visibility. setHidden sets dirty bit 0x1 and invalidateAll
 * sets bit 0x2, and both request a rebind. executeBindings takes and clears the bits under the
 * lock before applying the visibility, so a change made during a pass schedules another.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.multiwater.R;

public class ActivityLotteryRecordBindingImpl extends ActivityLotteryRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 is mapped by id; slot 1, the content layout, comes from its binding tag.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityLotteryRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3 holds the root, the content layout and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLotteryRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1],
                (LoadMoreRecyclerView) bindings[2]);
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
        if (7 == variableId) {
            // Id 7 is unboxed to boolean, so a null value fails here; any other id returns false.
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
            // Doing the OR keeps bit 0x2 if a full invalidation is still pending.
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
                // View.GONE is 8 and View.VISIBLE is 0, so hidden true yields 8 and otherwise the
                // initial 0 stays.
                hiddenViewGONE = 0x8;
            }
        }

        // Runs on a flag change or a full invalidation, which the constructor's invalidateAll
        // ensures for the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentLayout.setVisibility(hiddenViewGONE);
        }
    }

}
