/*
 * Builds the ad list item binding from an inflated CardView root. mapBindings finds the four child
 * views by id and places them in slots 1 to 4, with the root in slot 0. The private constructor
 * casts each slot into its base field. There are no variables, so after the constructor's
 * invalidateAll the only binding work is resetting the dirty flag.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.zalveren.multiwater.R;

public class HotAdListItemBindingImpl extends HotAdListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and the slots must match the casts
        // in the private constructor. For example, ad_content goes to slot 4 and is passed as the
        // first view argument, adContent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_logo, 1);
        sViewsWithIds.put(R.id.ad_num, 2);
        sViewsWithIds.put(R.id.ad_title, 3);
        sViewsWithIds.put(R.id.ad_content, 4);
    }
    @NonNull
    private final CardView mboundView0;

    public HotAdListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotAdListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange has no cases and returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (PhotoView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the lookup tag on the root card before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 stands for a full rebind; it replaces the all-ones start value and is
                // cleared again by executeBindings.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This pass touches no view and only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
