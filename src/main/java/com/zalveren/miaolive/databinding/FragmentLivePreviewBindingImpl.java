/*
 * Binds the live preview screen. After one lookup pass it applies a top padding to the root layout
 * and one click listener to thirteen controls. Each setter writes its field, sets a bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings later snapshots and clears the
 * flags and applies only the groups whose bits are set. Bit 0x4 stands for a full pass, and
 * invalidateAll sets it from the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public class FragmentLivePreviewBindingImpl extends FragmentLivePreviewBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so there is no child binding to invalidate, query or run.
        sIncludes = null;
        // Only layoutShare, tvLiveTip, groupShare and ivRoomLock are found by id, at slots 14 to
        // 17. They get no bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalveren.multiwater.R.id.layout_share, 14);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.tv_live_tip, 15);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.group_share, 16);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.iv_room_lock, 17);
    }

    public FragmentLivePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 slots in total: the views with bindings occupy 0 to 13, and the id-only views 14 to
        // 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentLivePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which matches
        // onFieldChange returning false. rootLayout is slot 0, the root of the tree.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            );
        // The bound views no longer need their lookup tags once held directly. The four id-only
        // views are not touched.
        this.btnBeautyFace.setTag(null);
        this.camera.setTag(null);
        this.exit.setTag(null);
        this.facebook.setTag(null);
        this.ivGiftRoom.setTag(null);
        this.line.setTag(null);
        this.local.setTag(null);
        this.moments.setTag(null);
        this.qq.setTag(null);
        this.rootLayout.setTag(null);
        this.start.setTag(null);
        this.wechat.setTag(null);
        this.weibo.setTag(null);
        this.zone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 meets both the 0x5 padding test and the 0x6 listener test, so a full pass
                // sets both the padding and the listeners.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 11 takes an Integer or null and id 3 takes a listener. Other ids return false and
        // change nothing.
        if (11 == variableId) {
            setTopPadding((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopPadding(java.lang.Integer TopPadding) {
        // The value is stored before its bit is set, so the pass that sees bit 0x1 also reads the
        // new padding.
        this.mTopPadding = TopPadding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setter that races with
            // this pass marks bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer topPadding = mTopPadding;
        int viewTopPaddingRootLayoutAndroidPaddingTopTopPaddingInt0 = 0;
        android.view.View.OnClickListener clickListener = mClickListener;

        // This runs when the padding changed or on a full pass. safeUnbox turns null into 0, so
        // setTopPadding(null) gives a top padding of 0 and setTopPadding(48) gives 48.
        if ((dirtyFlags & 0x5L) != 0) {
            viewTopPaddingRootLayoutAndroidPaddingTopTopPaddingInt0 = androidx.databinding.ViewDataBinding.safeUnbox(topPadding);
        }
        // This runs when the listener changed or on a full pass. The same listener, or null to
        // clear it, goes to all thirteen controls, and a change only to the padding skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnBeautyFace.setOnClickListener(clickListener);
            this.camera.setOnClickListener(clickListener);
            this.exit.setOnClickListener(clickListener);
            this.facebook.setOnClickListener(clickListener);
            this.ivGiftRoom.setOnClickListener(clickListener);
            this.line.setOnClickListener(clickListener);
            this.local.setOnClickListener(clickListener);
            this.moments.setOnClickListener(clickListener);
            this.qq.setOnClickListener(clickListener);
            this.start.setOnClickListener(clickListener);
            this.wechat.setOnClickListener(clickListener);
            this.weibo.setOnClickListener(clickListener);
            this.zone.setOnClickListener(clickListener);
        }
        // This uses the same test as the unboxing above. setPaddingTop replaces only the top edge
        // and keeps the left, right and bottom padding.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.rootLayout, viewTopPaddingRootLayoutAndroidPaddingTopTopPaddingInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topPadding
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
