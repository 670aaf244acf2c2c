/*
 * Binds the room-setting layout by pulling its views into a 14-slot array, handing them to the
 * base binding's fields and attaching one click listener to the enter button and six row layouts.
 * Changes go through a dirty-flag word. setClickListener sets bit 0x1 and invalidateAll sets bit
 * 0x2. requestRebind then schedules executeBindings, which takes and clears the flags under the
 * object's lock before it touches any view. Views that carry an id but no binding are registered
 * in sViewsWithIds, so mapBindings places them in slots 8 to 13.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.zalveren.multiwater.R;

public class ActivityRoomSettingBindingImpl extends ActivityRoomSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices in the bindings array; for example tv_room_name lands in
     * bindings[8], which the constructor then casts to TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_room_name, 8);
        sViewsWithIds.put(R.id.iv_room_logo, 9);
        sViewsWithIds.put(R.id.tv_notice_title, 10);
        sViewsWithIds.put(R.id.tv_room_notice, 11);
        sViewsWithIds.put(R.id.tv_room_time, 12);
        sViewsWithIds.put(R.id.group_owner, 13);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityRoomSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the length of the array and must be larger than the highest slot used, 13;
        // mapBindings fills slots 0 to 7 from the layout and slots 8 to 13 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRoomSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle; the casts must follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Group) bindings[13]
            , (PhotoView) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        // The tags that located these views during mapping are cleared once the views are held in
        // fields.
        this.btnEnterRoom.setTag(null);
        this.layout1.setTag(null);
        this.layout2.setTag(null);
        this.layout3.setTag(null);
        this.layout4.setTag(null);
        this.layout5.setTag(null);
        this.layout6.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings pass finds all
        // seven views ready and attaches the listener, still null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 is dropped; this loses nothing because
        // executeBindings rebinds on either bit (mask 0x3): 0x2 & 0x3 = 2, which is non-zero.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change; that method resets
            // the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids it does not own so the caller can tell the value was not applied;
        // an object under id 3 that is not a View.OnClickListener makes the cast throw
        // ClassCastException.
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
        // The field is written before the flag is raised, so the pass scheduled by requestRebind
        // always reads the new listener; notifyPropertyChanged(3) informs observers of the
        // bindable property.
        this.clickListener = ClickListener;
        synchronized(this) {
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
        // Reading and zeroing together under the lock means a flag set by another thread after
        // this point starts a new pass instead of being wiped out here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy gives all seven views the same listener even if the field changes during
        // the pass.
        View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is passed through as well, so clearing the listener also clears it
            // on every view.
            this.btnEnterRoom.setOnClickListener(clickListener);
            this.layout1.setOnClickListener(clickListener);
            this.layout2.setOnClickListener(clickListener);
            this.layout3.setOnClickListener(clickListener);
            this.layout4.setOnClickListener(clickListener);
            this.layout5.setOnClickListener(clickListener);
            this.layout6.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
