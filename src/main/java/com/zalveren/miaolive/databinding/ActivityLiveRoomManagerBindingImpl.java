/*
 * Maps the root and two id-mapped views into a three-slot array, passes the two children to the
 * base class and keeps the root as a FrameLayout. Binding has no variables or expressions, so
 * executeBindings only clears the dirty flag that invalidateAll set in the constructor.
 * hasPendingBindings reports that flag under the same lock.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.multiwater.R;

public class ActivityLiveRoomManagerBindingImpl extends ActivityLiveRoomManagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_result_layout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
    }

    /**
     * Filled from slot 0 with a FrameLayout cast; a root of another type would fail this cast with
     * ClassCastException.
     */
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityLiveRoomManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3: the root at slot 0, then the two id-mapped views at slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLiveRoomManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's binding tag after mapping, then stores this binding on the root.
        this.rootLayout.setTag(null);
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
        // Returns true for any id and stores nothing.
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
