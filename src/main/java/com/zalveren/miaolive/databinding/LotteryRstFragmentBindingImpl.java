/*
 * Lets a text view in a dialog's layout close that dialog. The constructor finds the root and the
 * text by binding tag, creates a PositionClickListener with source id 1 around this object, and
 * calls invalidateAll. The full bit 0x2 then makes executeBindings attach that listener to the
 * text. A tap reaches onPositionClick, which calls dismiss on the fragment that was last set.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.listener.PositionClickListener;
import androidx.fragment.app.DialogFragment;

public class LotteryRstFragmentBindingImpl extends LotteryRstFragmentBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView dismissText;

    // listeners
    private final View.OnClickListener clickCallback;

    public LotteryRstFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are two slots, the root in 0 and dismissText in 1, both found by tag because no id
        // map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LotteryRstFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dismissText = (TextView) bindings[1];
        this.dismissText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new PositionClickListener(this, 1);
        // clickCallback is created before invalidateAll, so the pass that invalidateAll requests
        // has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the fragment variable; other ids return false.
        if (5 == variableId) {
            setFragment((DialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(DialogFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Setting the fragment marks bit 0x1, but executeBindings only acts on 0x2, so a new
            // fragment rebinds nothing; the callback reads the field at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogFragment fragment = this.fragment;
        if ((dirtyFlags & 0x2L) != 0) {
            this.dismissText.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , View view) {
        // localize variables for thread safety

        // fragment != null
        boolean fragmentNotNull = false;
        // fragment
        DialogFragment fragment = this.fragment;

        // A tap before any fragment is set, or after it is set to null, does nothing.
        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {
            fragment.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
