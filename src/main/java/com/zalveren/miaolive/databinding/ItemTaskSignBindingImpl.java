/*
 * Binds one sign-in day item and routes taps on its sign icon to an ItemClickListener. The
 * constructor maps nine views, creates a PositionClickListener with source 1 that calls back into
 * onPositionClick, and sets dirty bit 0x4. The first executeBindings sees that bit and attaches
 * the listener to the icon. Later setDay or setClickListener calls set bit 0x1 or 0x2 and request
 * a rebind, but the listener is not reattached, because onPositionClick reads the current day and
 * listener at the moment of each tap.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class ItemTaskSignBindingImpl extends ItemTaskSignBinding implements com.zalveren.miaolive.listener.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The sign icon at slot 1 has no id entry here. Apart from the root, it is the only view
        // whose tag the constructor clears. Every other slot from 2 to 8 matches one cast in the
        // private constructor, with tv_sign_bg becoming the ImageView ivSignBg.
        sViewsWithIds.put(R.id.tv_day, 2);
        sViewsWithIds.put(R.id.tv_sign_bg, 3);
        sViewsWithIds.put(R.id.iv_sign_current_day, 4);
        sViewsWithIds.put(R.id.iv_sign_coin_state, 5);
        sViewsWithIds.put(R.id.tv_coin_num, 6);
        sViewsWithIds.put(R.id.view_sign_progress1, 7);
        sViewsWithIds.put(R.id.view_grey_dot, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener tapListener;

    public ItemTaskSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the sign icon at 1 and the seven mapped views at 2 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    private ItemTaskSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[7]
        );
        this.ivSignIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Source id 1 is the value onPositionClick receives for icon taps. The listener is built
        // before invalidateAll, so the field is set when the scheduled pass attaches it.
        this.tapListener = new com.zalveren.miaolive.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the only bit executeBindings acts on, and only this method sets it. So
            // the icon's click listener is attached on the first pass after construction or after
            // any later invalidateAll.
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
        // 13 and 3 are the same ids that setDay and setClickListener pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller this layout has no
        // such variable.
        if (13 == variableId) {
            setDay((Integer) variable);
        } else      if (3 == variableId) {
            setClickListener((com.zalveren.miaolive.base.ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDay(@Nullable Integer Day) {
        this.day = Day;
        synchronized (this) {
            // Bit 0x1 only schedules a pass and executeBindings does not test it; the new day is
            // picked up at the next tap.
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
        java.lang.Integer day = this.day;
        com.zalveren.miaolive.base.ItemClickListener clickListener = this.clickListener;
        // Example: right after construction dirtyFlags is 0x4, so the listener is set. After a
        // later setDay alone it is 0x1, the test fails and no view is touched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivSignIcon.setOnClickListener(this.tapListener);
        }
    }

    // Forwards a click on the sign icon to the bound listener together with the day.
    @Override
    public final void onPositionClick(int sourceId, android.view.View view) {
        java.lang.Integer day = this.day;
        com.zalveren.miaolive.base.ItemClickListener clickListener = this.clickListener;
        boolean hasClickListener = false;

        // A null listener makes the tap do nothing, while a null day is still forwarded as is.
        hasClickListener = (clickListener) != (null);
        if (hasClickListener) {
            clickListener.onClick(view, day);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): day
        flag 1 (0x2L): clickListener
        flag mapping end*/
}
