/*
 * Binds the settings screen by mapping 18 views and wiring fourteen of them to
 * PositionClickListener objects, each built around this object and a fixed position from 1 to 14.
 * Those callbacks are attached only on a full invalidation (flag 0x2). A click reaches
 * onPositionClick, which reads the current clickListener at that moment, so replacing the listener
 * through setClickListener takes effect without rewiring any view. The clicked view itself is
 * forwarded to the listener, so one listener serves every row and tells them apart by the view it
 * receives.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.listener.PositionClickListener;
import com.zalveren.multiwater.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three views are reached only by id and get no click callback; they fill slots 15 to
     * 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hide_line, 15);
        sViewsWithIds.put(R.id.message_filter, 16);
        sViewsWithIds.put(R.id.update_line, 17);
    }
    // views
    private final ScrollView mboundView0;
    /**
     * The two TextViews in slots 3 and 7 are not exposed by the base class but still get click
     * callbacks (positions 3 and 7).
     */
    private final TextView mboundView3;
    private final TextView mboundView7;
    // listeners
    private final View.OnClickListener mCallback14;
    /**
     * Each callback is created once in the constructor and reused by every binding pass.
     */
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots cover indices 0 to 17; 0 to 14 come from the layout and 15 to 17 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slot numbers here run out of
        // sequence.
        super(bindingComponent, root, 0
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (View) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (SwitchCompat) bindings[16]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (View) bindings[17]
            , (TextView) bindings[9]
            );
        this.blackListRow.setTag(null);
        this.bindingRow.setTag(null);
        this.clearCacheRow.setTag(null);
        this.dialLayout.setTag(null);
        this.hideText.setTag(null);
        this.loginOutText.setTag(null);
        this.messageRemindRow.setTag(null);
        this.modifyPasswordRow.setTag(null);
        this.myAccountRow.setTag(null);
        this.noticeSettingRow.setTag(null);
        this.noticeText.setTag(null);
        this.versionRow.setTag(null);
        // Root and the two unexposed text views are kept privately so executeBindings can attach
        // callbacks to them.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new PositionClickListener(this, 14);
        mCallback12 = new PositionClickListener(this, 12);
        mCallback10 = new PositionClickListener(this, 10);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback13 = new PositionClickListener(this, 13);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit executeBindings tests before it attaches the callbacks.
                mDirtyFlags = 0x2L;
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
        // Only id 3 is accepted; any other id returns false and leaves state unchanged.
        boolean variableSet = true;
        // 3 is the id of the click listener variable
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is not tested by executeBindings, so this pass rewires nothing; the new
            // listener is picked up at the next click because onPositionClick reads the field
            // then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and zero together under the lock so concurrent flag updates start a fresh pass
        // rather than vanishing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // The callbacks never change, so they are attached only when bit 0x2 is set, which happens
        // through invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view gets its own position; for example blackListRow uses callback 13 and
            // versionRow uses callback 9.
            this.blackListRow.setOnClickListener(mCallback13);
            this.bindingRow.setOnClickListener(mCallback1);
            this.clearCacheRow.setOnClickListener(mCallback10);
            this.dialLayout.setOnClickListener(mCallback8);
            this.hideText.setOnClickListener(mCallback4);
            this.loginOutText.setOnClickListener(mCallback5);
            this.messageRemindRow.setOnClickListener(mCallback14);
            this.modifyPasswordRow.setOnClickListener(mCallback6);
            this.myAccountRow.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback7);
            this.noticeSettingRow.setOnClickListener(mCallback12);
            this.noticeText.setOnClickListener(mCallback11);
            this.versionRow.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int __position, View view) {
        // only the positions 1 to 14 are bound to views
        if (__position < 1 || __position > 14) {
            return;
        }
        // The listener is read at click time; for example a tap on versionRow arrives with
        // position 9, passes the range check and calls clickListener.onClick(versionRow).
        View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // Clicks that arrive before any listener is set are ignored instead of throwing a
        // NullPointerException.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
