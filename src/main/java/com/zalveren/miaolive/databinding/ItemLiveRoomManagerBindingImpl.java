/*
 * Locates the six children of a ConstraintLayout-rooted room-manager item and passes them to
 * ItemLiveRoomManagerBinding. viewIds gives each id a slot, and mapBindings fills a 7-slot array
 * from the inflated root. The private constructor casts the slots, reorders them into the
 * superclass parameter order and stores this binding on the root. No variables are bound, so
 * executeBindings only resets the dirty flag that invalidateAll sets.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.view.CircleImageView;
import com.zalveren.multiwater.R;

public class ItemLiveRoomManagerBindingImpl extends ItemLiveRoomManagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Slots follow this put order: head 1, whose_room 2, duty 3, user type 4, enter room 5 and
        // setting button 6.
        viewIds.put(R.id.user_head_room, 1);
        viewIds.put(R.id.whose_room, 2);
        viewIds.put(R.id.duty, 3);
        viewIds.put(R.id.iv_user_type, 4);
        viewIds.put(R.id.enter_my_room, 5);
        viewIds.put(R.id.setting_manager, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemLiveRoomManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 7 covers the six child slots plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    private ItemLiveRoomManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, duty is the first argument but sits in slot 3, so bindings[3] comes first;
        // setting_manager at slot 6 must be a Button or this cast fails.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[5], (ImageView) bindings[4], (Button) bindings[6], (CircleImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag records this binding on the root.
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
        // Returns true for any id and keeps nothing.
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
            // The flag is cleared under the lock so that a concurrent hasPendingBindings sees a
            // consistent value.
            this.dirtyFlags = 0;
        }
    }
}
