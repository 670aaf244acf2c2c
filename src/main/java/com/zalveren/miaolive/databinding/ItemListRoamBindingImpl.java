/*
 * Locates the three children of a RelativeLayout-rooted row and passes them to
 * ItemListRoamBinding. viewIds assigns global_name, global_num and iv_right_icon to slots 1 to 3,
 * and mapBindings fills a 4-slot array from the root. The constructor forwards those slots in
 * order and marks the binding dirty. A rebind only clears the flag.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.multiwater.R;

public class ItemListRoamBindingImpl extends ItemListRoamBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.global_name, 1);
        viewIds.put(R.id.global_num, 2);
        // iv_right_icon is cast only to View, so any widget type at that id passes the cast.
        viewIds.put(R.id.iv_right_icon, 3);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemListRoamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 4 covers the root at 0 and the three children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private ItemListRoamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the superclass argument order here, so no reordering is needed.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[3]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared so that setRootTag can attach this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while ignoring the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
