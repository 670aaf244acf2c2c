/*
 * Wires a list item whose root is a SlidingButtonView to the eleven child views that the
 * superclass exposes as fields. The static viewIds table gives each view id an array slot.
 * mapBindings walks the inflated tree and fills a 12-slot array. The private constructor then
 * casts each slot and passes it to the superclass constructor. No variables are bound:
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears
 * that flag, so hasPendingBindings turns false after the first pass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.zalveren.multiwater.R;

public class ItemFriendBindingImpl extends ItemFriendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Slots 1 to 11 follow this put order, not the order of the superclass constructor's
        // arguments, so the casts below must use these numbers; slot 0 holds the root, read back
        // as bindings[0].
        viewIds.put(R.id.cl_content, 1);
        viewIds.put(R.id.iv_friend_head, 2);
        viewIds.put(R.id.tv_count, 3);
        viewIds.put(R.id.tv_friend_name, 4);
        viewIds.put(R.id.tv_message, 5);
        viewIds.put(R.id.user_sex, 6);
        viewIds.put(R.id.iv_star, 7);
        viewIds.put(R.id.tv_time, 8);
        viewIds.put(R.id.tv_gochat, 9);
        viewIds.put(R.id.line, 10);
        viewIds.put(R.id.tv_delete, 11);
    }

    // views
    @NonNull
    private final com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView rootView;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 12 is one more than the highest slot, 11, so every index read in the
        // private constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private ItemFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot: slot 7 (iv_star) goes in as a
        // GradeLevelView and slot 6 (user_sex) as an ImageView, and a different type in the layout
        // would throw ClassCastException here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (CircleImageView) bindings[2], (GradeLevelView) bindings[7], (View) bindings[10], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[8], (ImageView) bindings[6]);
        this.rootView = (com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending; the field starts at -1, so it is already
            // nonzero before the constructor's first call lands here.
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
        // Returns true for any variable id and stores nothing.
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
            // The flag is cleared under the same lock as the writes in invalidateAll, so
            // hasPendingBindings sees either the set value or 0.
            this.dirtyFlags = 0;
        }
    }
}
