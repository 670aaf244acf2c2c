/*
 * Locates the eight views of a search result row under a RelativeLayout root and passes them, cast
 * to their widget types, to ItemSearchBinding. mapBindings fills a nine-slot array from the ids in
 * viewIdMap. The constructor reorders the slots into the superclass argument order, then tags the
 * root and requests a first pass. No data is bound, so that pass only clears the dirty flag.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.zalveren.multiwater.R;

public class ItemSearchBindingImpl extends ItemSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.user_head, 1);
        viewIdMap.put(R.id.user_live_type, 2);
        viewIdMap.put(R.id.liveAnimationIv, 3);
        // Written out in full, but it is the same R class as the others; fills slot 4, cast to
        // LinearLayout below.
        viewIdMap.put(com.zalveren.multiwater.R.id.name_layout, 4);
        viewIdMap.put(R.id.user_nick, 5);
        viewIdMap.put(R.id.user_sex, 6);
        viewIdMap.put(R.id.user_grade_level, 7);
        viewIdMap.put(R.id.user_sign, 8);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and ids 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private ItemSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 3, liveAnimationIv, comes first and slot 1,
        // the avatar, fourth, so changing the map means updating these casts.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (GradeLevelView) bindings[7]
                , (CircleImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[8]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules executeBindings.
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
            // Only clears the flag; no view is written.
            dirtyFlags = 0;
        }
    }
}
