/*
 * Binds a red packet member row to its views: a ConstraintLayout root, an avatar, two text views
 * and two image views, each found by view id. The public constructor has mapBindings walk the root
 * and fill a six-slot array. The private constructor casts those slots into the superclass fields
 * and keeps slot 0 as the root. No variables are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;
import com.zalveren.multiwater.R;

public class ItemRedPacketMemberBindingImpl extends ItemRedPacketMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so
        // these ids take 1 to 5.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.civ_member_head, 1);
        viewIdMap.put(R.id.tv_member_name, 2);
        viewIdMap.put(R.id.tv_member_number, 3);
        viewIdMap.put(R.id.iv_member_coin, 4);
        viewIdMap.put(R.id.iv_member_heat, 5);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemRedPacketMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private ItemRedPacketMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1; either value is non-zero, so a first binding pass is
        // pending and scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only clears the flag, so hasPendingBindings reports false once a pass has run.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
