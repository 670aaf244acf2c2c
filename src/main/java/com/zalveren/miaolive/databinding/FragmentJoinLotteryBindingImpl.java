/*
 * Binds the lottery join screen. It looks up the views, hands them to the parent fields and drives
 * one included progress layout. No variables are bound, so executeBindings only clears its flags
 * and runs the included binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach into the included binding. This way the child is refreshed,
 * queried and observed together with the screen.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

public class FragmentJoinLotteryBindingImpl extends FragmentJoinLotteryBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The lookup uses nineteen slots. The ConstraintLayout at slot 1 includes
        // include_lottery_progress, and that binding lands in slot 2 and is passed up as
        // lotteryProgress.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"include_lottery_progress"},
            new int[] {2},
            new int[] {com.zalveren.multiwater.R.layout.include_lottery_progress});
        // Every other view is found by id alone, at slots 3 to 18, and none of them gets a bound
        // value.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_title, 3);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.title_bg, 4);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_in_room_title, 5);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_all_room_title, 6);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.left_line, 7);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.right_line, 8);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_count_down, 9);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_lottery_name, 10);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_gift_num, 11);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_condition_title, 12);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.rl_check, 13);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.iv_done, 14);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.check, 15);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.join, 16);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_join_num, 17);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.iv_close, 18);
    }
    private final android.widget.LinearLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentJoinLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentJoinLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, which matches the single case onFieldChange handles for the
        // included binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (com.zalveren.miaolive.databinding.IncludeLotteryProgressBinding) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            );
        // The root LinearLayout and the ConstraintLayout that holds the include are not public
        // fields, so they are kept here. Their lookup tags are cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 tracks a value here, so 0x2 serves as the full-pass marker.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes every forced pass redo its views, including the
        // first one.
        lotteryProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report pending bindings.
        if (lotteryProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout observes with the same lifecycle owner.
        lotteryProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLotteryProgress((com.zalveren.miaolive.databinding.IncludeLotteryProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotteryProgress(com.zalveren.miaolive.databinding.IncludeLotteryProgressBinding lotteryProgress, int fieldId) {
        // Field id 0 of the child sets bit 0x1 and returns true. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound value reads the flags, so they are simply cleared. The child still runs below
        // on every pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(lotteryProgress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lotteryProgress
        flag 1 (0x2L): null
    flag mapping end*/
}
