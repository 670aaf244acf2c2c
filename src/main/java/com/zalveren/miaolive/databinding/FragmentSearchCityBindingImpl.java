/*
 * Binds the city search layout. mapBindings fills 8 slots: slots 1 to 3 come from layout tags,
 * slot 4 holds the included no-result binding and slots 5 to 7 come from view ids. A click
 * listener set through setClickListener or setVariable(3, ...) marks bit 2. executeBindings then
 * puts that listener on the search icon and both flow layouts and afterwards runs the included
 * binding. Bit 4 is a full refresh and bit 1 means the included binding changed.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalveren.multiwater.R;

public class FragmentSearchCityBindingImpl extends FragmentSearchCityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) places the included layout directly under the root, and its binding
        // is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_search_no_result"},
            new int[] {4},
            new int[] {R.layout.view_search_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_list, 5);
        sViewsWithIds.put(R.id.search_city_list, 6);
        sViewsWithIds.put(R.id.city_list, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentSearchCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSearchCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves index 0 for observing the included binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.internal.FlowLayout) bindings[3]
            , (com.zalveren.miaolive.databinding.ViewSearchNoResultBinding) bindings[4]
            , (com.zalveren.miaolive.ui.view.LoadMoreRecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.internal.FlowLayout) bindings[2]
            );
        // These three views, and the root, were located through layout tags, so each tag is
        // cleared after capture.
        this.hotFlow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchIcon.setTag(null);
        this.historyFlow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-refresh bit. Because 4 & 6 is non-zero, the next pass reapplies
                // the listener.
                mDirtyFlags = 4;
        }
        // The included binding has its own dirty state and needs its own invalidation.
        noResultView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (noResultView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the click listener, and other ids return false. The cast throws if a caller
        // passes something that is not an OnClickListener.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Example: a new listener sets bit 2, and 2 & 6 = 2, so the three views get it on the
            // next pass.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner.
        noResultView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding registered by the base class.
                return onChangeMboundView4((com.zalveren.miaolive.databinding.ViewSearchNoResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView4(com.zalveren.miaolive.databinding.ViewSearchNoResultBinding mboundView4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 is not tested by mask 6. It only keeps the binding pending until
                    // executeBindingsOn runs.
                    mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a change made during the
            // pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 6 fires on a listener change (bit 2) or a full refresh (bit 4). A null listener is
        // applied as well, which clears any earlier one.
        if ((dirtyFlags & 6) != 0) {
            this.hotFlow.setOnClickListener(clickListener);
            this.searchIcon.setOnClickListener(clickListener);
            this.historyFlow.setOnClickListener(clickListener);
        }
        // Runs on every pass so that the included binding applies its own pending changes.
        executeBindingsOn(noResultView);
    }
}
