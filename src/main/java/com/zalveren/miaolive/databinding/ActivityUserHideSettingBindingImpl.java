/*
 * Binds the user-hide setting layout by mapping five views: root at slot 0, the two rows at slots
 * 1 and 2, and the two switches at slots 3 and 4 found by id. Each row gets a
 * PositionClickListener built around this object (position 1 for enterRow, 2 for roomRow),
 * attached once when invalidateAll sets flag 0x2. onPositionClick reads clickListener at click
 * time and forwards the clicked row, so a listener set later through setClickListener applies
 * without rebinding.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.listener.PositionClickListener;
import com.zalveren.multiwater.R;

public class ActivityUserHideSettingBindingImpl extends ActivityUserHideSettingBinding implements
        PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The switches have no binding of their own and are found by id, taking slots 3 and 4.
        sViewsWithIds.put(R.id.switch_room, 3);
        sViewsWithIds.put(R.id.switch_enter, 4);
    }

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public ActivityUserHideSettingBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Five slots cover the root, the two rows and the two switches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityUserHideSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Order follows the base constructor: slot 2 is the room row, slot 1 the enter row, slot 4
        // the room switch and slot 3 the enter switch.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (SwitchCompat) bindings[4]
                , (SwitchCompat) bindings[3]
        );
        this.enterRow.setTag(null);
        this.roomRow.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, the bit executeBindings needs to attach the row callbacks.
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
        // Only id 3 is recognised; other ids return false, and a non-listener object under id 3
        // throws ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the click listener variable
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Flag 0x1 does not trigger any view update in executeBindings; the callbacks pick up
            // the new value when a row is clicked.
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
        // Taking and clearing under the lock keeps a flag set by another thread from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Rows are wired only on a full invalidation, since their callbacks never change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.enterRow.setOnClickListener(mCallback1);
            this.roomRow.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int __position, View view) {
        View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // Both cases do the same thing; any other position falls through and does nothing.
        switch (__position) {
            case 1: {
                clickListener = this.clickListener;
                // A null listener makes the click a no-op rather than a NullPointerException.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 2: {
                clickListener = this.clickListener;
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
