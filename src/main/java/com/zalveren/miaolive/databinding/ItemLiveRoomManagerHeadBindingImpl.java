/*
 * Locates a LinearLayout-rooted section header and its two children, and passes all three to
 * ItemLiveRoomManagerHeadBinding. mapBindings fills a 3-slot array: the root goes in slot 0, and
 * room_section and view_line go in slots 1 and 2. The constructor forwards them without
 * reordering. It keeps no root field of its own and uses the inherited rootLayout instead.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.multiwater.R;

public class ItemLiveRoomManagerHeadBindingImpl extends ItemLiveRoomManagerHeadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.room_section, 1);
        viewIds.put(R.id.view_line, 2);
    }

    // dirty flags
    private long dirtyFlags = -1L;

    public ItemLiveRoomManagerHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 3 covers the root plus the two mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ItemLiveRoomManagerHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root itself, becomes the superclass's rootLayout field.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (View) bindings[2]);
        // This is the inherited field just assigned from bindings[0], the same view as root, so
        // its tag is cleared before setRootTag stores this binding there.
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
        // Returns true for any id without storing the value.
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
            // No view values depend on variables, so clearing the flag completes the rebind.
            this.dirtyFlags = 0;
        }
    }
}
