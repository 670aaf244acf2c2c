/*
 * Binds the message home screen. It finds the views in the inflated tree, stores them in the
 * parent fields and pushes the click listener into them. Setters record what changed as bits in
 * mDirtyFlags under the object lock, then request a rebind. executeBindings later takes and clears
 * those bits in one step and applies only the affected values. After that it runs the pending
 * bindings of the included system-message layout. The constructor calls invalidateAll, which
 * forces the first full pass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

public class FragmentImHomeMessageBindingImpl extends FragmentImHomeMessageBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The lookup uses fifteen slots. Slot 2 is the LinearLayout passed up as llContainer, and
        // it includes layout_system_message, whose binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"layout_system_message"},
            new int[] {3},
            new int[] {com.zalveren.multiwater.R.layout.layout_system_message});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have an id but no bound value, and each id maps to its fixed slot in the
        // bindings array.
        sViewsWithIds.put(com.zalveren.multiwater.R.id.appBarLayout, 4);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_total_read, 5);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.rl_messagetype_lottery, 6);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.iv_lottery_msg, 7);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.iv_unread_lottery, 8);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_sysytem_title_lottery, 9);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_sysytem_content_lottery, 10);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.rl_chat_list, 11);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.iv_title_head, 12);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_chat_title, 13);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.rc_list_message, 14);
    }
    private final android.widget.RelativeLayout mboundView0;

    public FragmentImHomeMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentImHomeMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, which matches the single case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.zalveren.miaolive.databinding.LayoutSystemMessageBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.tg.base.view.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // ivFirst, llContainer and the root carried tags for the lookup, and these tags are
        // cleared once the views are held in fields.
        this.ivFirst.setTag(null);
        this.llContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full pass. It meets the 0x6 test in executeBindings, so the
                // listener is applied again.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its views are redone when executeBindingsOn runs.
        systemMessageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout alone is enough to report pending bindings.
        if (systemMessageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the click listener. Any other id returns false and leaves the state
        // unchanged.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        systemMessageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSystemMessageLayout((com.zalveren.miaolive.databinding.LayoutSystemMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSystemMessageLayout(com.zalveren.miaolive.databinding.LayoutSystemMessageBinding SystemMessageLayout, int fieldId) {
        // Only field id 0 of the included binding sets bit 0x1. Other ids return false, which
        // means no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A setter that runs during this
            // pass therefore marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // This block runs when the listener changed (0x2) or on a full pass (0x4), and a change
        // only in the child (0x1) skips it. For example, after setClickListener the flags are 0x2,
        // and 0x2 & 0x6 = 0x2, so both targets receive the listener, even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            systemMessageLayout.setClickListener(clickListener);
            this.ivFirst.setOnClickListener(clickListener);
        }
        // The child's pending bindings run in this same pass, whatever the flags are.
        executeBindingsOn(systemMessageLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): systemMessageLayout
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
