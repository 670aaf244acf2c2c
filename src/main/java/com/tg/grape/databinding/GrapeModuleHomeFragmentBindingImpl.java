/*
 * Binds the home layout, whose root is an ExpandCoordinatorLayout, and forwards its single
 * click-listener variable into the included toolbar binding. The public constructor has
 * mapBindings fill a 7-slot array. The private constructor passes those slots to the base class,
 * and invalidateAll queues the first pass. Setters and change callbacks OR bits into mDirtyFlags
 * under the object lock. executeBindings takes and clears those bits, pushes the listener to
 * toolbarLayout when needed, and then runs the included binding's own pending work.
 */
package com.tg.grape.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tg.base.view.ExpandCoordinatorLayout;
import com.tg.grape.BR;
import com.tg.grape.R;

public class GrapeModuleHomeFragmentBindingImpl extends GrapeModuleHomeFragmentBinding {

    /**
     * Describes the one included layout: slot 1, the app bar, contains grape_home_toolbar_layout,
     * and that layout's binding object goes into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have no binding expression to slots 3 to 6, so mapBindings
     * can still hand them to the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ExpandCoordinatorLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[]{"grape_home_toolbar_layout"},
                new int[]{2},
                new int[]{R.layout.grape_home_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 3);
        sViewsWithIds.put(R.id.layout_bottom_active, 4);
        sViewsWithIds.put(R.id.ad_bannerViewPage2, 5);
        sViewsWithIds.put(R.id.indicator_view, 6);
    }

    /**
     * Bit 0x1 means the included toolbar binding changed, 0x2 means clickListener changed and 0x4
     * means everything is invalid. The field starts with all bits set, and the constructor's
     * invalidateAll then replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;

    public GrapeModuleHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GrapeModuleHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the included toolbar binding,
        // which onFieldChange relies on. Each cast index must match the slot that mapBindings
        // filled for that view.
        super(bindingComponent, root, 1
                , (com.zhpan.bannerview.BannerViewPager) bindings[5]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (com.tg.grape.databinding.GrapeHomeToolbarLayoutBinding) bindings[2]
                , (com.zhpan.indicator.IndicatorView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
        );
        // Clears the tags mapBindings used to find these views. setRootTag then stores this
        // binding on the root view.
        this.appbarLayout.setTag(null);
        this.mboundView0 = (com.tg.base.view.ExpandCoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone takes the listener branch in
            // executeBindings (0x4 & 0x6 != 0).
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its views are refreshed in the same
        // pass.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar binding counts as pending here, because executeBindings
        // runs it through executeBindingsOn.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.clickListener; any other id changes nothing and reports false.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the bindable property, then schedules executeBindings, where bit
        // 0x2 makes the listener get forwarded.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included toolbar binding.
            case 0:
                return onChangeToolbarLayout((com.tg.grape.databinding.GrapeHomeToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(com.tg.grape.databinding.GrapeHomeToolbarLayoutBinding toolbarLayout, int fieldId) {
        // Only a whole-binding change (BR._all) of the toolbar sets bit 0x1 and reports a change;
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a concurrent setter either lands in this snapshot
        // or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after setClickListener the flags are 0x2, and 0x2 & 0x6 = 0x2, so the listener
        // is forwarded. If only the toolbar changed (0x1), 0x1 & 0x6 = 0 and this step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarLayout.setClickListener(clickListener);
        }
        // Runs on every pass and executes whatever the toolbar binding has pending, including a
        // listener just set above.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both bindings follow one owner.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }
}
