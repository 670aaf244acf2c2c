/*
 * Binds the fans-group join screen. The joined flag drives the visibility of container, and the
 * click listener is set on button. Setters set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and applies only what changed. The
 * binding has no observable fields and no includes, so the flags are the only record of pending
 * work.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class FragmentJoinFansgroupBindingImpl extends FragmentJoinFansgroupBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. iv_empty and recycler_view are found by id alone, at
        // slots 3 and 4, and get no bound values.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    private final ConstraintLayout mboundView0;

    public FragmentJoinFansgroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentJoinFansgroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.button.setTag(null);
        // button and container carried lookup tags, and these are cleared once the views are held
        // in fields.
        this.container.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full pass, which meets both the 0x5 test and the 0x6 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 takes the joined flag as a boxed Boolean and id 3 takes the listener. Any other id
        // returns false.
        if (7 == variableId) {
            setJoined((boolean) variable);
        }
        else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJoined(boolean Joined) {
        this.mJoined = Joined;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean joined = mJoined;
        android.view.View.OnClickListener clickListener = mClickListener;
        // This starts at 0, the value of View.VISIBLE. It is only used after the 0x5 test, and
        // that test also assigns it.
        int valueHideBtnForFragmentJoinFansgroupJavaLangBooleanFalseViewVISIBLEViewGONE = 0;

        // A joined change or a full pass recomputes the visibility. For example, setJoined(true)
        // gives flags 0x1, and 0x1 & 0x5 is not 0, so container becomes GONE; setJoined(false)
        // makes it VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(joined) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read joined ? View.GONE : View.VISIBLE
                valueHideBtnForFragmentJoinFansgroupJavaLangBooleanFalseViewVISIBLEViewGONE = ((joined) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // This runs on a listener change or a full pass. A change only to joined leaves the
        // button's listener as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        // This uses the same test as the computation above, so the value computed there is applied
        // here.
        if ((dirtyFlags & 0x5L) != 0) {

            this.container.setVisibility(valueHideBtnForFragmentJoinFansgroupJavaLangBooleanFalseViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): joined
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): joined ? View.GONE : View.VISIBLE
        flag 4 (0x10L): joined ? View.GONE : View.VISIBLE
    flag mapping end*/
}
