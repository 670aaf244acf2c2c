/*
 * Maps a scrolling root and one text view found by id, hands the text view to the base class and
 * keeps the root as a ScrollView. With no variables or expressions, executeBindings only resets
 * the flag set by invalidateAll, so hasPendingBindings turns false after the first scheduled pass.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class ActivityLotteryInfoBindingImpl extends ActivityLotteryInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is found by id; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_content, 1);
    }

    private final ScrollView scrollRoot;

    private long mDirtyFlags = -1L;

    public ActivityLotteryInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds the root and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityLotteryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the root's binding tag after mapping, then stores this binding on the root.
        this.scrollRoot.setTag(null);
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
        // Accepts any id, ignores the value and returns true.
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
