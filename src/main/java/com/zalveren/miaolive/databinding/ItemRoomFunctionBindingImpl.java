/*
 * Locates the views of a room function item and hands them to ItemRoomFunctionBinding. mapBindings
 * walks the root and fills a five-slot array by view id. The private constructor casts slots 1 to
 * 4 into the fields and keeps slot 0 as the ConstraintLayout root. Nothing is bound to data, so
 * invalidateAll only sets one dirty bit and executeBindings only clears it.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.yy.router_core.R;

public class ItemRoomFunctionBindingImpl extends ItemRoomFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // This id comes from a different R class than the other three; if it does not match an id
        // in the inflated layout, slot 1 stays null and so does the layout field.
        viewIdMap.put(R.id.layout, 1);
        viewIdMap.put(com.zalveren.multiwater.R.id.tv_func_photo, 2);
        viewIdMap.put(com.zalveren.multiwater.R.id.tv_func_image, 3);
        viewIdMap.put(com.zalveren.multiwater.R.id.iv_func_dot, 4);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemRoomFunctionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private ItemRoomFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (PhotoView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings reports true until the first pass runs.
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
        synchronized (this) {
            // Only resets the flag; no view is written.
            dirtyFlags = 0;
        }
    }
}
