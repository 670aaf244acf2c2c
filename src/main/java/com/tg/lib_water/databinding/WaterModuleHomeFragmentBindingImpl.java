/*
 * Concrete binding for the home layout. The constructor maps fifteen views with mapBindings: the
 * root coordinator layout goes in slot 0 and two views without id entries go in slots 1 and 2. It
 * then clears their tags and calls invalidateAll. Two of the setters record a value, set a bit in
 * mDirtyFlags and request a rebind; executeBindings later snapshots and clears the bits under the
 * lock and applies only the parts whose bits are set. Bit 0x2 is visibility, 0x4 the click
 * listener and 0x8 a full invalidation.
 */
package com.tg.lib_water.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tg.base.view.ExpandCoordinatorLayout;
import com.tg.base.view.HomeViewPager;
import com.tg.lib_water.BindingIds;
import com.tg.lib_water.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public class WaterModuleHomeFragmentBindingImpl extends WaterModuleHomeFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 3 to 14 only; slots 0 to 2 hold views that have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.lltop, 4);
        sViewsWithIds.put(R.id.rl_home_toolbar, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.iv_message, 8);
        sViewsWithIds.put(R.id.iv_red_dot, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.frame, 11);
        sViewsWithIds.put(R.id.layout_bottom_active, 12);
        sViewsWithIds.put(R.id.ad_bannerViewPage2, 13);
        sViewsWithIds.put(R.id.indicator_view, 14);
    }

    public WaterModuleHomeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WaterModuleHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BannerViewPager) bindings[13]
            , (AppBarLayout) bindings[3]
            , (ExpandCoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[11]
            , (IndicatorView) bindings[14]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (FrameLayout) bindings[2]
            , (TabLayout) bindings[6]
            , (TextView) bindings[7]
            , (HomeViewPager) bindings[10]
            );
        // These are the three views mapBindings reached without an id entry; their tags are
        // cleared once they are held in fields.
        this.coordinatorLayout.setTag(null);
        this.ivRoomAction.setTag(null);
        this.statusbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces both the visibility and the click branches of executeBindings, since
                // the masks 0xa and 0xc each contain it.
                mDirtyFlags = 0x8L;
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
        if (BindingIds.paddingTopBrId == variableId) {
            // The cast throws ClassCastException if the value is not an Integer; null passes
            // through.
            setPaddingTop((Integer) variable);
        }
        else if (BindingIds.visibleBrId == variableId) {
            setVisibility((Integer) variable);
        }
        else if (BindingIds.clickBrId == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaddingTop(@Nullable Integer PaddingTop) {
        // Only stores the value: no dirty bit, property notification or rebind follows, and
        // executeBindings never reads it.
        this.mPaddingTop = PaddingTop;
    }
    @Override
    public void setVisibility(@Nullable Integer Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            // Setting the bit before requestRebind makes the pending pass re-apply visibility; the
            // lock keeps this update from interleaving with the snapshot in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.visibleBrId);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.clickBrId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int visibilityValue = 0;
        synchronized(this) {
            // Copying and resetting inside the lock means a setter that runs during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer visibility = mVisibility;
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null Integer into 0, which View.setVisibility reads as VISIBLE.
            // Example: after only setVisibility the flags are 0x2, and 0x2 & 0xa is nonzero, so
            // this runs.
            visibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(visibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both views share the one listener; passing null removes any listener they had.
            this.ivRoomAction.setOnClickListener(clickListener);
            this.statusbar.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivRoomAction.setVisibility(visibilityValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
