/*
 * Generated binding for the home fragment layout, which includes the toolbar layout and forwards
 * its click listener to it. Dirty bits: 0x1 means the toolbar changed, 0x2 paddingTop, 0x4 the
 * click listener, and 0x8 a full rebind set by invalidateAll. executeBindings takes and clears the
 * mask, applies the top padding to the coordinator layout and the listener to the toolbar binding,
 * and then runs the toolbar's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all pass down to the toolbar binding.
 */
package com.example.lib_wanfeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.lib_wanfeng.BindingVariables;
import com.example.lib_wanfeng.R;

public class WanfengModuleHomeFragmentBindingImpl extends WanfengModuleHomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has 11 slots. The toolbar include sits inside slot 1, the collapsing toolbar
        // layout, and its binding goes in slot 2; layout name, slot index and layout resource are
        // given in parallel arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"wanfeng_home_toolbar_layout"}, new int[]{2}, new int[]{R.layout.wanfeng_home_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 10 are filled by views with these ids; slot 0 is the root coordinator layout.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.lltop, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.frame, 7);
        sViewsWithIds.put(R.id.layout_bottom_active, 8);
        sViewsWithIds.put(R.id.ad_bannerViewPage2, 9);
        sViewsWithIds.put(R.id.indicator_view, 10);
    }

    // views
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;

    public WanfengModuleHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WanfengModuleHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which onFieldChange treats as the toolbar binding.
        super(bindingComponent, root, 1
                , (com.zhpan.bannerview.BannerViewPager) bindings[9]
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.tg.base.view.ExpandCoordinatorLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[7]
                , (com.example.lib_wanfeng.databinding.WanfengHomeToolbarLayoutBinding) bindings[2]
                , (com.zhpan.indicator.IndicatorView) bindings[10]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (com.tg.base.view.HomeViewPager) bindings[6]
        );
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit 0x8, which both the 0xa and 0xc
            // masks include, and then invalidates the toolbar so both bindings rebind.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs it
        // through executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.PADDING_TOP == variableId) {
            // A value of the wrong type throws ClassCastException; VISIBLE is not handled here, so
            // it returns false.
            setPaddingTop((Integer) variable);
        } else if (BindingVariables.CLICK == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPaddingTop(@Nullable Integer PaddingTop) {
        this.paddingTop = PaddingTop;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.PADDING_TOP);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.CLICK);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner, so both bindings observe under one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.example.lib_wanfeng.databinding.WanfengHomeToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(WanfengHomeToolbarLayoutBinding Toolbar, int fieldId) {
        // Only a change reported with the ALL id (0) sets bit 0x1; other property ids return
        // false. Bit 0x1 is in neither mask in executeBindings, so it only causes a pass that runs
        // the toolbar's bindings.
        if (fieldId == BindingVariables.ALL) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // paddingTop
        java.lang.Integer paddingTop = this.paddingTop;
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // paddingTop as int, 0 when not set
        int paddingTopValue = 0;

        // 0xa is the paddingTop bit 0x2 or the full-rebind bit 0x8. For example, after
        // setPaddingTop(48) the mask is 0x2, so the coordinator layout gets a top padding of 48
        // and the listener step is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                if (paddingTop != null) {
                    // read paddingTop
                    paddingTopValue = paddingTop;
                }
        }

        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.coordinatorLayout, paddingTopValue);
        }
        // 0xc is the listener bit 0x4 or the full-rebind bit 0x8; the toolbar's setter then sets
        // its own bit 0x2 and requests a rebind.
        if ((dirtyFlags & 0xcL) != 0) {

                this.toolbar.setClickListener(clickListener);
        }
        // Runs after the listener is handed over, so the toolbar applies it in this same pass.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
