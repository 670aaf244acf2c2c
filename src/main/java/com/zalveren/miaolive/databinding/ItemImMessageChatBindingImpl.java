/*
 * Wires a chat message list item whose root is a SlidingButtonView. Compared with the friend row,
 * it adds a background view and an iv_rare_number image. viewIds gives the thirteen child ids
 * slots 1 to 13, and mapBindings fills a 14-slot array. The private constructor casts the slots
 * and passes them in the superclass parameter order. No variables are bound, so a rebind only
 * clears the dirty flag set by invalidateAll.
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

public class ItemImMessageChatBindingImpl extends ItemImMessageChatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.cl_content, 1);
        viewIds.put(R.id.view_chat_bg, 2);
        viewIds.put(R.id.iv_friend_head, 3);
        viewIds.put(R.id.tv_count, 4);
        viewIds.put(R.id.tv_friend_name, 5);
        viewIds.put(R.id.tv_message, 6);
        viewIds.put(R.id.user_sex, 7);
        // iv_rare_number sits at slot 8, which pushes iv_star to 9 and every later id one higher
        // than in the friend row; the constructor's indexes use these shifted numbers.
        viewIds.put(R.id.iv_rare_number, 8);
        viewIds.put(R.id.iv_star, 9);
        viewIds.put(R.id.tv_time, 10);
        viewIds.put(R.id.tv_gochat, 11);
        viewIds.put(R.id.line, 12);
        viewIds.put(R.id.tv_delete, 13);
    }

    // views
    @NonNull
    private final com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView rootView;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemImMessageChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 14 is the highest slot, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }

    private ItemImMessageChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two ImageView casts, slot 8 (iv_rare_number) and slot 7 (user_sex), sit at different
        // argument positions; swapping them would still compile but would wire the wrong views.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (CircleImageView) bindings[3], (ImageView) bindings[8], (GradeLevelView) bindings[9], (View) bindings[12], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[10], (ImageView) bindings[7], (View) bindings[2]);
        this.rootView = (com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView) bindings[0];
        // The tag is cleared before setRootTag attaches this binding to the root.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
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
        // Returns true for any id and stores nothing.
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
            // Resetting the flag is the whole rebind, since no view values depend on variables.
            this.dirtyFlags = 0;
        }
    }
}
