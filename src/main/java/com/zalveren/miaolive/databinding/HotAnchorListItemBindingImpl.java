/*
 * Builds an anchor list card binding. mapBindings finds eleven child views by id and places them
 * in slots 1 to 11, with the CardView root in slot 0; the constructor hands them to the base in
 * its parameter order. An Anchor can be set through variable id 8 and is stored. A binding pass
 * writes nothing to the views and only clears the dirty flag.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Anchor;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.multiwater.R;

public class HotAnchorListItemBindingImpl extends HotAnchorListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor. For example, iv_lock in
        // slot 11 becomes lockIcon and tv_view_num in slot 9 becomes tvViewNum.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sd_anchor_cover, 1);
        sViewsWithIds.put(R.id.tv_family, 2);
        sViewsWithIds.put(R.id.iv_overseas, 3);
        sViewsWithIds.put(R.id.iv_anchor_label, 4);
        sViewsWithIds.put(R.id.iv_red_packet_icon, 5);
        sViewsWithIds.put(R.id.iv_game_icon, 6);
        sViewsWithIds.put(R.id.ll_area, 7);
        sViewsWithIds.put(R.id.tv_area, 8);
        sViewsWithIds.put(R.id.tv_view_num, 9);
        sViewsWithIds.put(R.id.tv_nickname, 10);
        sViewsWithIds.put(R.id.iv_lock, 11);
    }

    public HotAnchorListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HotAnchorListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as cardRoot, which is why cardRoot has its tag cleared
        // below.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (PhotoView) bindings[4]
            , (PhotoView) bindings[6]
            , (ImageView) bindings[11]
            , (CircleImageView) bindings[3]
            , (PhotoView) bindings[5]
            , (LinearLayout) bindings[7]
            , (PhotoView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        // Clears the root's lookup tag before setRootTag records this binding on the root view.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // In this binding, 0x2 stands for a full rebind and replaces the all-ones start
                // value.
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
        // Id 8 is the anchor; any other id returns false so the caller can tell it was not
        // accepted.
        if (8 == variableId) {
            setAnchor((Anchor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnchor(@Nullable Anchor Anchor) {
        // Only stores the reference, with no dirty bit, no notify and no rebind, so the views stay
        // as they are.
        this.mAnchor = Anchor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flags; the anchor is not written to any view here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
