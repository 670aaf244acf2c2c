/*
 * Binds a two-button item whose ConstraintLayout root is held by the base class rather than here.
 * Taps on either button go to an ItemClickListener with the current position. The constructor maps
 * six views, creates PositionClickListener instances with source ids 1 and 2 pointing back to
 * onPositionClick, and sets dirty bit 0x4 so the first executeBindings attaches them. Setting the
 * position or listener later only sets bit 0x1 or 0x2 and requests a rebind, since taps read both
 * fields when they occur.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class ItemUpperWheatVoiceBindingImpl extends ItemUpperWheatVoiceBinding implements com.zalveren.miaolive.listener.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Here the name is at slot 4 and llRoot at 5, the reverse of ItemUpperWheatBindingImpl.
        // The casts in the private constructor follow this table, not that one.
        sViewsWithIds.put(R.id.iv_user_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.llRoot, 5);
    }

    @Nullable
    private final android.view.View.OnClickListener btnSecondClickListener;
    @Nullable
    private final android.view.View.OnClickListener btnPrimaryClickListener;

    public ItemUpperWheatVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, primary 1, secondary 2, avatar 3, name 4, llRoot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private ItemUpperWheatVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the base class as rootLayout, so the root's tag is cleared through that
        // field below.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (com.tg.base.view.CircleImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Ids 2 and 1 are the secondary and primary source values that onPositionClick tests.
        this.btnSecondClickListener = new com.zalveren.miaolive.listener.PositionClickListener(this, 2);
        this.btnPrimaryClickListener = new com.zalveren.miaolive.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit executeBindings reacts to, and any later invalidateAll
            // reattaches the same listener objects.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 and 3 are the ids that setPosition and setClickListener notify with; anything else
        // returns false.
        if (13 == variableId) {
            setPosition((Integer) variable);
        } else      if (3 == variableId) {
            setClickListener((com.zalveren.miaolive.base.ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        // Bit 0x1 schedules a pass but changes no view, because the position is read when a button
        // is tapped.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.zalveren.miaolive.base.ItemClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = this.position;
        com.zalveren.miaolive.base.ItemClickListener clickListener = this.clickListener;
        // Example: bits 0x4 on the first pass attach both listeners. Bits 0x3 after setting both
        // variables skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnPrimary.setOnClickListener(this.btnPrimaryClickListener);
            this.btnSecondary.setOnClickListener(this.btnSecondClickListener);
        }
    }

    // Both buttons forward the click to the bound listener together with the position.
    @Override
    public final void onPositionClick(int sourceId, android.view.View view) {
        java.lang.Integer position = this.position;
        com.zalveren.miaolive.base.ItemClickListener clickListener = this.clickListener;
        boolean hasClickListener = false;

        // Other source ids are ignored. Both cases pass the tapped view so the listener can tell
        // the buttons apart.
        switch(sourceId) {
            case 1: {
                // A null listener means the tap is dropped, while a null position is forwarded as
                // is.
                hasClickListener = (clickListener) != (null);
                if (hasClickListener) {
                    clickListener.onClick(view, position);
                }
                break;
            }
            case 2: {
                hasClickListener = (clickListener) != (null);
                if (hasClickListener) {
                    clickListener.onClick(view, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): clickListener
        flag mapping end*/
}
