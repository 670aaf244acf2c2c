/*
 * Shows a lottery record's creation time in createTimeText. setResult stores the model, sets dirty
 * bit 0x1, notifies variable id 4 and requests a rebind. When bit 0x1 or the full bit 0x2 is set,
 * executeBindings reads getCreate_At from the current result and writes it through
 * TextViewBindingAdapter.setText. The other three text views are only exposed as fields and get no
 * bound values.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.multiwater.R;

public class LotteryRecordItemBindingImpl extends LotteryRecordItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // createTimeText has no id here; it occupies slot 1 by its binding tag, and lottery_get
        // sits at slot 4.
        sViewsWithIds.put(R.id.prize_value, 2);
        sViewsWithIds.put(R.id.sent, 3);
        sViewsWithIds.put(R.id.lottery_get, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LotteryRecordItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LotteryRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes lotteryGet, slot 1 createTimeText, slot 2 prizeValue and slot 3 sent.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the result variable; any other id returns false.
        if (4 == variableId) {
            setResult((LotteryRecordModel.ResultBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setResult(LotteryRecordModel.ResultBean Result) {
        this.result = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LotteryRecordModel.ResultBean result = this.result;
        // This stays null when result is null, and that null is still passed to setText.
        String resultCreate_At = null;

        // Mask 0x3 is the result bit 0x1 plus the full bit 0x2. For example, after setResult alone
        // the dirty word is 0x1, and 0x1 & 0x3 is nonzero, so the time is read and written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (result != null) {
                    // read result.Create_At
                    resultCreate_At = result.getCreate_At();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.createTimeText, resultCreate_At);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): null
    flag mapping end*/
}
