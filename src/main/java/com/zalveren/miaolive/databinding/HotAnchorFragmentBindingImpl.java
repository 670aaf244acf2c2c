/*
 * Connects the hot anchor screen's layout to its state. mapBindings collects eleven slots,
 * including two inflated copies of the recommendation layout inside the recommend container. The
 * setters store the empty flag or click listener, set a dirty bit and request a rebind;
 * executeBindings then takes and clears the bits under the lock and updates only the views those
 * bits cover. Changes reported by either child binding set their own bits. Invalidation, pending
 * checks, the lifecycle owner and binding passes are all forwarded to both children.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zalveren.multiwater.R;
import com.zhpan.bannerview.BannerViewPager;

public class HotAnchorFragmentBindingImpl extends HotAnchorFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots in total. Slot 4, the recommend container, holds two includes
        // whose bindings land in slots 5 and 6, which the constructor casts to the two child
        // bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4, 
            new String[] {"hot_rec_anchor_view", "hot_rec_anchor_view"},
            new int[] {5, 6},
            new int[] {R.layout.hot_rec_anchor_view, R.layout.hot_rec_anchor_view});
        // These views are found by id rather than by binding tag and go into slots 7 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stickyLayout, 7);
        sViewsWithIds.put(R.id.cl_video, 8);
        sViewsWithIds.put(R.id.ad_bannerViewPage, 9);
        sViewsWithIds.put(R.id.anchor_recycler_view, 10);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public HotAnchorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings inflates the two includes and fills every slot before the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HotAnchorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two local fields: index 0 is the first child binding and index 1 the
        // second, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (BannerViewPager) bindings[9]
            , (StickyRecyclerView) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (HotRecAnchorViewBinding) bindings[5]
            , (HotRecAnchorViewBinding) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (StickyLayout) bindings[7]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.listContainer.setTag(null);
        this.recommendLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.wanFeng.setTag(null);
        setRootTag(root);
        // Runs last because it reaches into both children, which must already be stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. executeBindings tests it through the 0x28 and
                // 0x30 masks, so both view updates run; for example, 0x20 & 0x28 is 0x20, which is
                // nonzero.
                mDirtyFlags = 0x20L;
        }
        // The children keep their own dirty flags, so each is invalidated separately.
        recAnchorFirst.invalidateAll();
        recAnchorSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in either child also counts, even when this binding's own flags are zero.
        if (recAnchorFirst.hasPendingBindings()) {
            return true;
        }
        if (recAnchorSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 12, 7 and 3 select the title, the empty flag and the click listener; any other id
        // leaves variableSet false and returns it.
        if (12 == variableId) {
            setTitle((String) variable);
        }
        else if (7 == variableId) {
            // Unboxing the Object here means a null value for id 7 throws NullPointerException.
            setShowEmpty((boolean) variable);
        }
        else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        // Only stores the title; no dirty bit is set and no rebind is requested.
        this.mTitle = Title;
    }
    @Override
    public void setShowEmpty(boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            // 0x8 is the empty-flag bit, which the 0x28 mask in executeBindings picks up.
            mDirtyFlags |= 0x8L;
        }
        // Uses id 7, the same one setVariable maps to this setter, so listeners on that property
        // are told.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x10 is the listener bit, which the 0x30 mask in executeBindings picks up.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, so their bindings follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        recAnchorFirst.setLifecycleOwner(lifecycleOwner);
        recAnchorSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the first child and field 1 the second; any other index reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeRecAnchorFirst((HotRecAnchorViewBinding) object, fieldId);
            case 1 :
                return onChangeRecAnchorSecond((HotRecAnchorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecAnchorFirst(HotRecAnchorViewBinding RecAnchorFirst, int fieldId) {
        // Only field id 0 dirties this binding, by setting 0x1 for the first child; other field
        // ids return false and leave the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRecAnchorSecond(HotRecAnchorViewBinding RecAnchorSecond, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x2 marks a change reported by the second child.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter that runs during the pass sets
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the copy, so a setter running at this moment may already show
        // here and will also schedule its own pass.
        boolean showEmpty = mShowEmpty;
        View.OnClickListener clickListener = mClickListener;
        int androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowEmpty = false;

        // 0x28 combines the empty-flag bit 0x8 and the invalidate-all bit 0x20.
        if ((dirtyFlags & 0x28L) != 0) {

                if ((dirtyFlags & 0x28L) != 0) {
                    // The branch bits go onto the local copy only; the stored flags were already
                    // reset to zero.
                    if (showEmpty) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showEmpty)
                androidxDatabindingViewDataBindingSafeUnboxShowEmpty = ViewDataBinding.safeUnbox(showEmpty);
            // read androidx.databinding.ViewDataBinding.safeUnbox(showEmpty) ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowEmpty) ? (View.GONE) : (View.VISIBLE));

            // read androidx.databinding.ViewDataBinding.safeUnbox(showEmpty) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // When showEmpty is true, listContainer becomes GONE and swipeRefreshLayout VISIBLE; when
        // it is false the reverse holds, so exactly one of the two is shown.
        if ((dirtyFlags & 0x28L) != 0) {

            this.listContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewGONEViewVISIBLE);
            this.swipeRefreshLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowEmptyViewVISIBLEViewGONE);
        }
        // 0x30 combines the listener bit 0x10 and the invalidate-all bit 0x20.
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener clears any click listener set on wanFeng.
            this.wanFeng.setOnClickListener(clickListener);
        }
        // The children are bound after this binding's own views, each running only if its own
        // flags are pending.
        executeBindingsOn(recAnchorFirst);
        executeBindingsOn(recAnchorSecond);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
