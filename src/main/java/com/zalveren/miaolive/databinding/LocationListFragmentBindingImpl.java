/*
 * Connects the location-list fragment layout to its typed fields. mapBindings walks the inflated
 * tree and fills an eleven-slot array, and the private constructor casts each slot to the field's
 * type. The layout declares no variables, so the dirty word only records that a full rebind is
 * due, and executeBindings clears it without touching any view. invalidateAll, hasPendingBindings
 * and executeBindings all use the object's lock around the dirty word.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zalveren.multiwater.R;
import com.zhpan.bannerview.BannerViewPager;

public class LocationListFragmentBindingImpl extends LocationListFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the array indexes used in the constructor below; slot 0 is the root and
        // slots 1 to 10 are these ids. For example, ad_bannerViewPage takes slot 9, which becomes
        // bannerViewPager, and fragmeLayout takes slot 3, which becomes fragmentLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_nearby_nodata, 1);
        sViewsWithIds.put(R.id.tv_local, 2);
        sViewsWithIds.put(R.id.fragmeLayout, 3);
        sViewsWithIds.put(R.id.ll_common_nodata, 4);
        sViewsWithIds.put(R.id.tv_goupdate, 5);
        sViewsWithIds.put(R.id.swipe_layout, 6);
        sViewsWithIds.put(R.id.stickyLayout, 7);
        sViewsWithIds.put(R.id.layout_banner, 8);
        sViewsWithIds.put(R.id.ad_bannerViewPage, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    // views
    private final FrameLayout rootLayout;

    public LocationListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LocationListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BannerViewPager) bindings[9]
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (StickyRecyclerView) bindings[10]
            , (StickyLayout) bindings[7]
            , (SwipeRefreshLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // The root FrameLayout comes from slot 0; its tag is cleared, and setRootTag then tags the
        // root view with this binding.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full flag and asks for a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
