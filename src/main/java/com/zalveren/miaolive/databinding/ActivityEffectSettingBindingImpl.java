/*
 * Keeps three clickable layouts wired to one shared click listener. The public constructor maps
 * the root and thirteen views into a fourteen-slot array, and the private one casts those slots
 * into the base class fields. Later changes flow through mDirtyFlags: setClickListener sets bit
 * 0x1 and invalidateAll sets 0x2, and both call requestRebind. executeBindings then takes and
 * clears the bits under the lock before touching views.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class ActivityEffectSettingBindingImpl extends ActivityEffectSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds slots 4 to 13, which are found by id; slot 0 is the root, and slots 1 to 3 are the
     * three layouts that mapBindings finds by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.vip_effect, 5);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.vip_image, 6);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.guard_effect, 7);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.guard_image, 8);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.unable_effect, 9);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.enable_image, 10);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.layout_preview, 11);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_preview, 12);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.iv_preview, 13);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityEffectSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityEffectSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[10], (TextView) bindings[7],
                (ImageView) bindings[8], (ConstraintLayout) bindings[2], (ImageView) bindings[13],
                (LinearLayout) bindings[11], (TextView) bindings[4], (TextView) bindings[12],
                (TextView) bindings[9], (ConstraintLayout) bindings[3], (TextView) bindings[5],
                (ImageView) bindings[6], (ConstraintLayout) bindings[1]);
        // The tagged layouts and the root have their binding tags cleared once mapped, and
        // setRootTag then stores this binding on the root.
        this.layoutOne.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted; any other id changes nothing and returns false.
        if (10 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Doing the OR under the lock keeps bit 0x2 if a full invalidation is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter called during the pass sets a
            // fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 fires on a new listener or a full invalidation; a null listener is passed to
        // all three layouts as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutOne.setOnClickListener(clickListener);
            this.layoutTwo.setOnClickListener(clickListener);
            this.layoutThree.setOnClickListener(clickListener);
        }
    }

}
