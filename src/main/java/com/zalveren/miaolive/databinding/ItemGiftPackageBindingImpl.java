/*
 * Finds the five child views of a RelativeLayout-rooted gift package item and passes them to
 * ItemGiftPackageBinding. viewIds gives each id a slot, and mapBindings fills a 6-slot array from
 * the inflated root. The private constructor casts the slots into the superclass order, clears the
 * root tag and stores this binding on the root. It then marks everything dirty; a rebind only
 * resets that flag.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.view.PhotoView;
import com.zalveren.multiwater.R;

public class ItemGiftPackageBindingImpl extends ItemGiftPackageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.iv_select, 1);
        // Here grid_item_img takes slot 2 and grid_item_price slot 4, the reverse of
        // ItemGiftBindingImpl, so the constructor reads bindings[2] for the PhotoView.
        viewIds.put(R.id.grid_item_img, 2);
        viewIds.put(R.id.tv_gift_name, 3);
        viewIds.put(R.id.grid_item_price, 4);
        viewIds.put(R.id.tv_giftNum, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;

    public ItemGiftPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 6 covers the root at 0 and the children at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private ItemGiftPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to arguments as follows: 2 is the picture, 4 the price, 1 the selection image,
        // 3 the name and 5 the count.
        super(bindingComponent, root, 0, (PhotoView) bindings[2], (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared so that setRootTag can record this binding on the root.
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
        // Returns true for any id without keeping the value.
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
