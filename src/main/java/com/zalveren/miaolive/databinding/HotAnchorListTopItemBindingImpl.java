/*
 * Builds the top anchor card binding. Eight views are found by id and placed in slots 1 to 8, the
 * ConstraintLayout root sits in slot 0, and the private constructor casts each slot to its field.
 * Setting the anchor through id 8 stores it, and a binding pass only clears the dirty flag.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Anchor;
import com.tg.base.view.AnchorLevelView;
import com.tg.base.view.PhotoView;
import com.zalveren.multiwater.R;

public class HotAnchorListTopItemBindingImpl extends HotAnchorListTopItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot order is fixed by these puts and must agree with the constructor casts. For
        // example, alv_anchor_level in slot 7 is passed as the first view argument,
        // alvAnchorLevel.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.sd_anchor_cover, 2);
        sViewsWithIds.put(R.id.tv_family, 3);
        sViewsWithIds.put(R.id.tv_area, 4);
        sViewsWithIds.put(R.id.tv_distance, 5);
        sViewsWithIds.put(R.id.tv_view_num, 6);
        sViewsWithIds.put(R.id.alv_anchor_level, 7);
        sViewsWithIds.put(R.id.tv_nickname, 8);
    }

    public HotAnchorListTopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HotAnchorListTopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Root slot 0 is passed as clAnchor, so clAnchor is the layout root and gets the tag
        // clearing below.
        super(bindingComponent, root, 0
            , (AnchorLevelView) bindings[7]
            , (CardView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (PhotoView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        this.clAnchor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the start state for a full pass; it replaces the all-ones initial field
                // value, which holds only until the constructor gets here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the same anchor id the list item binding uses; other ids return false.
        if (8 == variableId) {
            setAnchor((Anchor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnchor(@Nullable Anchor Anchor) {
        // Stores the anchor only; it sets no dirty bit and schedules nothing.
        this.mAnchor = Anchor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
