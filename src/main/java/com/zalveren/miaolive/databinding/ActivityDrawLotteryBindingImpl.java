/*
 * Concrete binding for the draw-lottery layout. It maps 12 slots of views, one of them the
 * lottery-info include, and passes its lifecycle owner and rebind work on to that include. The
 * constructor hands the mapped views to the base class with one local field, the include. It then
 * clears the tags of the root, the collapsing toolbar and the content layout, and calls
 * invalidateAll. invalidateAll, hasPendingBindings and executeBindings each act on this binding
 * first and then on layoutLotteryInfo. A change the include reports for field 0 sets dirty bit 1.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalveren.multiwater.R;

public class ActivityDrawLotteryBindingImpl extends ActivityDrawLotteryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CollapsingToolbarLayout mboundView1;
    private long mDirtyFlags;

    static {
        // 12 slots: the root, the views with ids, the untagged-id content views, and the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include is a child of the view in slot 1, the collapsing toolbar; it inflates
        // include_draw_lottery and its binding is stored in slot 5.
        sIncludes.setIncludes(1, new String[]{"include_draw_lottery"}, new int[]{5}, new int[]{R.layout.include_draw_lottery});
        sViewsWithIds = new SparseIntArray();
        // Slots 3, 4 and 6–11 come from ids; slots 0, 1, 2 and 5 are filled by tag or by the
        // include.
        sViewsWithIds.put(R.id.gift_panel, 3);
        sViewsWithIds.put(R.id.gift_500_panel, 4);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.confirm_gift, 9);
        sViewsWithIds.put(R.id.gift_hide_layout, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
    }

    public ActivityDrawLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityDrawLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the include is local field 0, which onFieldChange routes to
        // onIncludeChange.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[6], (LinearLayout) bindings[2], (Button) bindings[9], (Button) bindings[11], (FrameLayout) bindings[10], (View) bindings[4], (View) bindings[3], (IncludeDrawLotteryBinding) bindings[5], (CoordinatorLayout) bindings[0], (TabLayout) bindings[7], (ViewPager) bindings[8]);
        // invalidateAll replaces this with 2 at the end of the constructor; both values count as
        // pending.
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag((Object) null);
        this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        // coordinatorLayout is the root in slot 0, so its tag is cleared before setRootTag records
        // this binding on it.
        this.coordinatorLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // Invalidating the include as well means the next pass refreshes both, not just the
        // parent.
        this.layoutLotteryInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The parent stays pending while the include still has work, even when its own flags are
        // clear.
        if (this.layoutLotteryInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes the same lifecycle owner as the parent.
        this.layoutLotteryInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onIncludeChange((IncludeDrawLotteryBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludeChange(IncludeDrawLotteryBinding IncludeDrawLottery, int fieldId) {
        // Field id 0 is BR._all, which reports that the whole include changed.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is kept apart from the 2 set by invalidateAll; any non-zero value counts
                // as pending.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the include runs, so a change that arrives
            // during that run sets a fresh bit.
            this.mDirtyFlags = 0L;
        }

        // Runs the include's pending bindings as part of this pass rather than waiting for its own
        // frame.
        ViewDataBinding.executeBindingsOn(this.layoutLotteryInfo);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; every id reports as set and nothing is stored.
        return true;
    }
}
