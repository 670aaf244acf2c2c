/*
 * Generated binding for the toolbar layout. It finds the views through mapBindings, records which
 * variables changed in a bitmask, and writes them to the views when executeBindings runs. Bit 0x1
 * marks visibility, 0x2 the click listener, and 0x4 a full rebind set by invalidateAll. Each
 * setter ORs in its bit and requests a rebind. executeBindings takes and clears the mask under the
 * lock, then applies only what the mask covers.
 */
package com.example.lib_wanfeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.lib_wanfeng.BindingVariables;
import com.example.lib_wanfeng.R;

public class WanfengHomeToolbarLayoutBindingImpl extends WanfengHomeToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with these ids fill slots 6 to 8 of the 9-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_message, 7);
        sViewsWithIds.put(R.id.iv_red_dot, 8);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public WanfengHomeToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WanfengHomeToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout; slot 2 is a TextView with no public field, kept as
        // mboundView2.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[5]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[6]
        );
        // Tags are cleared once the views are taken from the bindings array; setRootTag then
        // records this binding on the root view.
        this.ivAction.setTag(null);
        this.ivLogo.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbarRoot.setTag(null);
        this.flContainer.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings applies both variables even if
        // neither was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bits are replaced by 0x4, which both the 0x5 and 0x6
            // masks include.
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
        if (BindingVariables.VISIBLE == variableId) {
            // Values are cast directly, so one of the wrong type throws ClassCastException; any id
            // other than VISIBLE or CLICK returns false.
            setVisibility((Integer) variable);
        } else if (BindingVariables.CLICK == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisibility(@Nullable Integer Visibility) {
        this.visibility = Visibility;
        synchronized (this) {
            // Marks only the visibility bit; requestRebind leaves the view update to a later
            // executeBindings rather than doing it now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.VISIBLE);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout has no observable fields, so a field change never marks it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // visibility
        java.lang.Integer visibility = this.visibility;
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // visibility as int, 0 when not set
        int visibilityValue = 0;

        // 0x5 is the visibility bit 0x1 or the full-rebind bit 0x4; safeUnbox turns null into 0,
        // which is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            visibilityValue = ViewDataBinding.safeUnbox(visibility);
        }

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is the listener bit 0x2 or the full-rebind bit 0x4; the same listener, possibly
            // null, goes on ivAction, ivLogo, flContainer and divider.
            this.ivAction.setOnClickListener(clickListener);
            this.ivLogo.setOnClickListener(clickListener);
            this.flContainer.setOnClickListener(clickListener);
            this.divider.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setVisibility(visibilityValue);
            // For example, after setVisibility(View.GONE) the mask is 0x1, so only mboundView2 and
            // divider change visibility and the click listeners are left as they were.
            this.divider.setVisibility(visibilityValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
