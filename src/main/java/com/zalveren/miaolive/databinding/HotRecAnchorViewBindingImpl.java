/*
 * Builds the recommended anchor block binding, either standalone or as one of the two includes of
 * the hot anchor screen. Three child views are found by id, and the HomeAnchorView root fills slot
 * 0. There are no variables, so when the parent forwards invalidation, pending checks or a binding
 * pass, the only effect is on the dirty flag.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.ui.view.HomeAnchorView;
import com.zalveren.miaolive.ui.view.HomeVideoCircularView;
import com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout;
import com.zalveren.multiwater.R;

public class HotRecAnchorViewBindingImpl extends HotRecAnchorViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // hbcl in slot 3 becomes barrageLayout, sd_head in slot 2 becomes sdHead, and videoView in
        // slot 1 becomes videoView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.sd_head, 2);
        sViewsWithIds.put(R.id.hbcl, 3);
    }

    public HotRecAnchorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HotRecAnchorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HomeBarrageControlLayout) bindings[3]
            , (PhotoView) bindings[2]
            , (HomeAnchorView) bindings[0]
            , (HomeVideoCircularView) bindings[1]
            );
        this.homeAnchorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Also set when the parent's invalidateAll forwards here; the parent's
                // hasPendingBindings then sees this child as pending until its pass runs.
                mDirtyFlags = 0x1L;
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
            // This binding holds no variables: any id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Runs when the parent calls executeBindingsOn, and only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
