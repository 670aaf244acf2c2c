/*
 * Binds the user search layout. mapBindings fills 8 slots: slot 1 is the search icon, found by its
 * tag, slot 2 is the included no-result binding and slots 3 to 7 come from view ids.
 * setClickListener or setVariable(3, ...) stores a listener and sets bit 2. On the next pass the
 * listener goes only onto the search icon, and the included binding then runs its own pass. Bit 4
 * is a full refresh and bit 1 tracks changes to the included binding.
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

public class FragmentSearchUserBindingImpl extends FragmentSearchUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The included layout sits directly under the root, at index 0, and its binding goes to
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_search_no_result"},
            new int[] {2},
            new int[] {R.layout.view_search_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_list, 3);
        sViewsWithIds.put(R.id.search_user_list, 4);
        sViewsWithIds.put(R.id.flow_search_record, 5);
        sViewsWithIds.put(R.id.ll_recommend, 6);
        sViewsWithIds.put(R.id.recommend_list, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentSearchUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSearchUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in parameter order, not slot order. For example, contentList comes
        // from slot 3 and the included binding from slot 2.
        super(bindingComponent, root, 1
            , (com.zalveren.miaolive.ui.view.LoadMoreRecyclerView) bindings[3]
            , (com.google.android.material.internal.FlowLayout) bindings[5]
            , (com.zalveren.miaolive.databinding.ViewSearchNoResultBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zalveren.miaolive.ui.view.LoadMoreRecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the search icon were found by their tags, so only those tags are
        // cleared.
        this.searchIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 4 discards any bits already set. The next pass still reapplies the
                // listener because 4 & 6 is non-zero.
                mDirtyFlags = 4;
        }
        // Refreshes the included binding along with this one.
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
        // Pending work in the included binding makes this binding pending too.
        if (noResultView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3, the click listener, is accepted; any other id returns false.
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
            // Bit 2 gives 2 & 6 = 2 on the next pass, so the search icon gets the new listener.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding.
        noResultView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView2((com.zalveren.miaolive.databinding.ViewSearchNoResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView2(com.zalveren.miaolive.databinding.ViewSearchNoResultBinding mboundView2, int fieldId) {
        // Field id 0 means the whole included binding changed. The resulting bit 1 is outside mask
        // 6, so it only marks the binding pending.
        if (fieldId == 0) {
            synchronized(this) {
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
            // The flags are taken and cleared atomically, so a concurrent change sets new bits for
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Only the search icon takes the listener. Other clickable views in this layout are not
        // wired here.
        if ((dirtyFlags & 6) != 0) {
            this.searchIcon.setOnClickListener(clickListener);
        }
        // Runs the included binding's pending work at the end of every pass.
        executeBindingsOn(noResultView);
    }
}
