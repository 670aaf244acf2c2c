/*
 * Wires one View.OnClickListener variable onto the action image and the four action texts of the
 * join-fans-group dialog. setClickListener records bit 0x1 and invalidateAll records bit 0x2.
 * executeBindings takes and clears the mask under the lock and, if either bit is set, assigns the
 * current listener to all five views. The remaining views are only looked up by id and handed to
 * the base class.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class DialogJoinFansGroupBindingImpl extends DialogJoinFansGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id use indices 6 to 11; indices 1 to 5 are the tagged views that receive
        // the listener, and 0 is the root.
        sViewsWithIds.put(R.id.tv_voice_fans_title, 6);
        sViewsWithIds.put(R.id.rcv_voice_fans_anchor, 7);
        sViewsWithIds.put(R.id.ll_anchor_card, 8);
        sViewsWithIds.put(R.id.civ_anchor_head, 9);
        sViewsWithIds.put(R.id.ff_fans_group_flag, 10);
        sViewsWithIds.put(R.id.tv_voice_fans_privileges, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogJoinFansGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, five tagged views and six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogJoinFansGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved: the listener is a plain field, so onFieldChange never
        // fires.
        super(bindingComponent, root, 0
            , (com.tg.base.view.CircleImageView) bindings[9]
            , (com.zalveren.miaolive.ui.view.FansGroupFlagView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.actionImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondActionText.setTag(null);
        this.firstActionText.setTag(null);
        this.thirdActionText.setTag(null);
        this.fourthActionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just the invalidation bit, which the
                // 0x3 check in executeBindings still picks up.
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
        // Id 3 is the click-listener variable; any other id is reported as not set.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Taking and clearing the mask together means a listener set during a pass marks a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both a new listener (0x1) and full invalidation (0x2). After construction the
        // mask is 0x2, so 0x2 & 0x3 is nonzero and all five views receive whatever listener is
        // stored, null included.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionImage.setOnClickListener(clickListener);
            this.secondActionText.setOnClickListener(clickListener);
            this.firstActionText.setOnClickListener(clickListener);
            this.thirdActionText.setOnClickListener(clickListener);
            this.fourthActionText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
