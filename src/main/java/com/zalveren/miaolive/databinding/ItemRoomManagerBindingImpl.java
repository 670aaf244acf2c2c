/*
 * Finds the avatar and name views of a room manager item and passes them to
 * ItemRoomManagerBinding. mapBindings fills a three-slot array with the root first. The
 * constructor casts slots 1 and 2, tags the root and requests the first pass. With no variables,
 * the dirty flag is a single bit that invalidateAll sets and executeBindings clears.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;
import com.zalveren.multiwater.R;

public class ItemRoomManagerBindingImpl extends ItemRoomManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // iv_head goes into slot 1 and tv_name into slot 2, matching the order of the casts below.
        viewIdMap.put(R.id.iv_head, 1);
        viewIdMap.put(R.id.tv_name, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemRoomManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ItemRoomManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[1]
                , (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 1; either value is non-zero, so a pass is pending.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings turns false after a pass.
            dirtyFlags = 0;
        }
    }
}
