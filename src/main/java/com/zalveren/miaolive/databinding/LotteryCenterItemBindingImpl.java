/*
 * Binds a lottery-center list item so that a tap on its clickable text calls the item handler with
 * the item's position. The constructor wraps this object in a PositionClickListener with source id
 * 1, and executeBindings attaches it to the text only on a full rebind (bit 0x10). Because
 * onPositionClick reads position and handler at tap time, later setPosition or setHandler calls
 * need no new listener; they only mark bits 0x2 and 0x4 and request a rebind. setActivity and
 * setResult just store their values.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.listener.PositionClickListener;
import com.zalveren.miaolive.model.LotteryCenterModel;
import android.app.Activity;

public class LotteryCenterItemBindingImpl extends LotteryCenterItemBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The clickable text in slot 1 has no id entry here; it is found by its binding tag, and
        // the constructor clears that tag.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.prize_value, 3);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.sent, 4);
        sViewsWithIds.put(com.zalveren.multiwater.R.id.prize_time, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    // listeners
    private final View.OnClickListener clickCallback;

    public LotteryCenterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LotteryCenterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is icon 2, clickableText 1, prizeTime 5, prizeValue 3 and sent 4, matching
        // the ids above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new PositionClickListener(this, 1);
        // clickCallback must exist before invalidateAll, because the rebind that invalidateAll
        // requests attaches clickCallback to the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // The ids are 1 for activity, 13 for position, 3 for handler and 4 for result, and other
        // ids return false. A variable of the wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setActivity((Activity) variable);
        }
        else if (13 == variableId) {
            setPosition((Integer) variable);
        }
        else if (3 == variableId) {
            setHandler((ItemClickListener) variable);
        }
        else if (4 == variableId) {
            setResult((LotteryCenterModel.ResultBean) variable);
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
    public void setActivity(Activity Activity) {
        // Stores the activity without setting a dirty bit, notifying or requesting a rebind.
        this.activity = Activity;
    }

    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setHandler(ItemClickListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setResult(LotteryCenterModel.ResultBean Result) {
        this.result = Result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = this.position;
        ItemClickListener handler = this.handler;
        // Only the full bit matters here. The listener does not depend on position or handler, so
        // a pass started by setPosition alone (dirty 0x2) changes no view.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clickableText.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , View view) {
        // localize variables for thread safety

        // handler != null
        boolean handlerNotNull = false;
        // position
        Integer position = this.position;
        // handler
        ItemClickListener handler = this.handler;

        // If no handler is set, the tap is ignored; position may still be null and is passed as is
        // to handler.onClick.
        handlerNotNull = (handler) != (null);
        if (handlerNotNull) {
            handler.onClick(view, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): position
        flag 2 (0x4L): handler
        flag 4 (0x10L): null
    flag mapping end*/
}
