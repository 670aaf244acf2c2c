/*
 * Locates the rank view and avatar of a setting manager item and accepts a LiveRoom for it.
 * mapBindings fills a three-slot array, and the LinearLayout root in slot 0 becomes the superclass
 * rootLayout rather than a local field. setVariable with id 8 routes to setRoom, which only stores
 * the room. executeBindings writes nothing to the views, so the flags only mark whether a pass is
 * pending.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.multiwater.R;

public class ItemSettingManagerBindingImpl extends ItemSettingManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // item_rank fills slot 1 and user_head slot 2.
        viewIdMap.put(R.id.item_rank, 1);
        viewIdMap.put(R.id.user_head, 2);
    }

    private long dirtyFlags = -1;

    public ItemSettingManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ItemSettingManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rankView is cast only to View, so any widget carrying item_rank fits.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (LinearLayout) bindings[0]
                , (CircleImageView) bindings[2]);
        // rootLayout is the superclass field set from slot 0 above, so clearing its tag has to
        // follow the super call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        boolean variableSet = true;
        // Any other id returns false, telling the caller the value was not taken.
        if (8 == variableId) {
            setRoom((LiveRoom) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoom(@Nullable LiveRoom room) {
        // Stores the room only; dirtyFlags and the rebind schedule are left as they were.
        this.room = room;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag.
            dirtyFlags = 0;
        }
    }
}
