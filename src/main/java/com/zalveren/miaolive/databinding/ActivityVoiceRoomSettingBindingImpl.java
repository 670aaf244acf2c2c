/*
 * Binds the voice-room settings screen to a view model, an Integer index and a click listener.
 * Each setter ORs its own bit into mDirtyFlags and asks for a rebind, and a change to the view
 * model's room-info LiveData comes back through onFieldChange as bit 0x1. executeBindings takes a
 * snapshot of the bits and then sets the room picture, the name and three switches from the room
 * info. It also shows or hides five rows based on the index. Nine rows each carry a
 * PositionClickListener with a fixed position, and onPositionClick sends each of those positions
 * to whatever click listener is current at click time.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.listener.PositionClickListener;
import com.zalveren.multiwater.R;

/**
 * Implementing PositionClickCallback lets the nine PositionClickListener instances built in the
 * constructor call back into onPositionClick on this object.
 */
public class ActivityVoiceRoomSettingBindingImpl extends ActivityVoiceRoomSettingBinding implements PositionClickListener.PositionClickCallback {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without binding expressions are listed here, placed at slots 15 and 16 of the
     * bindings array. mapBindings finds the views that do have expressions (slots 0 to 14) through
     * their layout tags, and the constructor then clears those tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_room_pic, 15);
        sViewsWithIds.put(R.id.tv_room_pwd, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each listener field holds the position given in its name. The listeners are built once and
     * attached to the rows only when the full-rebind bit 0x10 is set.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * 17 is the size of the bindings array: slots 0 to 14 come from tags and slots 15 and 16 come
     * from sViewsWithIds.
     */
    public ActivityVoiceRoomSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observed fields. Only local field 0, the roomInfo
     * LiveData, is watched. The casts must match the order of the superclass constructor's
     * parameters, not the slot numbers.
     */
    private ActivityVoiceRoomSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.tg.base.view.PhotoView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Clearing the tags that mapBindings used means these views no longer carry binding
        // markers after setup.
        this.adminLayout.setTag(null);
        this.hostLayout.setTag(null);
        this.kickLayout.setTag(null);
        this.muteLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameLayout.setTag(null);
        this.noticeLayout.setTag(null);
        this.ownerLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.logoView.setTag(null);
        this.timeLayout.setTag(null);
        this.micSwitch.setTag(null);
        this.lockSwitch.setTag(null);
        this.soundSwitch.setTag(null);
        this.titleText.setTag(null);
        // setRootTag ties this binding to the root view, so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 5);
        // The second argument becomes the position passed to onPositionClick. The numbers 1 to 9
        // must stay in step with the case labels there.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback4 = new PositionClickListener(this, 4);
        // This sets the full-rebind bit before any setter runs, so the first pass binds listeners,
        // visibility and room info.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing replaces the bits with 0x10 alone. 0x10 lies inside
                // both masks 0x13 and 0x14 and is tested on its own, so every group in
                // executeBindings runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the initial all-ones value, which exists only
            // until the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The numeric variable ids map to view model (20), index (9) and click listener (3). Any
        // other id returns false so the caller knows this layout has no such variable, and nothing
        // is stored.
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM) variable);
        }
        else if (9 == variableId) {
            setIndex((java.lang.Integer) variable);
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
    public void setViewModel(@Nullable com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM ViewModel) {
        // Bit 0x2 falls in mask 0x13. The next pass therefore calls getRoomInfo again and moves
        // the LiveData observation to the new view model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        // Bit 0x4 falls in mask 0x14, so only the row-visibility group runs again.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x8 is not in any mask that executeBindings checks, so no view changes. The new
        // listener takes effect because onPositionClick reads mClickListener at click time.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the slot filled by updateLiveDataRegistration(0, ...) in
        // executeBindings. No other slot exists.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoomInfo((androidx.lifecycle.MutableLiveData<com.zalveren.miaolive.model.ChatRoomFollowInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRoomInfo(androidx.lifecycle.MutableLiveData<com.zalveren.miaolive.model.ChatRoomFollowInfo> ViewModelRoomInfo, int fieldId) {
        // When fieldId is 0, the LiveData value itself changed. Setting 0x1 makes the next pass
        // read the room info again, and returning true tells the base class that a rebind is
        // needed.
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
        // The bits are copied and cleared under the lock. A setter that runs during binding then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRoomInfoRoomName = null;
        androidx.lifecycle.MutableLiveData<com.zalveren.miaolive.model.ChatRoomFollowInfo> viewModelRoomInfo = null;
        com.zalveren.miaolive.model.ChatRoomFollowInfo viewModelRoomInfoValue = null;
        boolean viewModelRoomInfoValueWheat8IntBoolean = false;
        com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM viewModel = mViewModel;
        java.lang.String viewModelRoomInfoRoomPic = null;
        boolean viewModelRoomInfoValueGiftSumIntBoolean = false;
        int indexIs100Visibility = 0;
        java.lang.Integer index = mIndex;
        int viewModelRoomInfoValueWheat8 = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        int viewModelRoomInfoValueGiftSum = 0;
        int indexValue = 0;
        boolean indexIs100 = false;
        int viewModelRoomInfoValueIsAuto = 0;
        boolean viewModelRoomInfoValueIsAutoIntBoolean = false;
        boolean indexIs100Or90 = false;

        // This group runs on a room-info change (0x1), a view-model change (0x2) or a full rebind
        // (0x10).
        if ((dirtyFlags & 0x13L) != 0) {


                // A null view model leaves viewModelRoomInfo null. Every value derived from it
                // then keeps its default of 0, false or null.
                if (viewModel != null) {
                    // read viewModel.roomInfo
                    viewModelRoomInfo = viewModel.getRoomInfo();
                }
            // This runs even when the LiveData is null, so slot 0 always tracks the current view
            // model's LiveData. With null, observation of the earlier LiveData stops.
            updateLiveDataRegistration(0, viewModelRoomInfo);


            if (viewModelRoomInfo != null) {
                // read viewModel.roomInfo.getValue()
                viewModelRoomInfoValue = viewModelRoomInfo.getValue();
            }


            // A null room-info value leaves the three flags at 0 and the name and picture null.
            // Only exactly 1 counts as on: an isAuto of 1 checks the switch, while 0 or 2 leaves
            // it unchecked.
            if (viewModelRoomInfoValue != null) {
                // read viewModel.roomInfo.getValue().isWheat8
                viewModelRoomInfoValueWheat8 = viewModelRoomInfoValue.getIsWheat8();
                // read viewModel.roomInfo.getValue().roomName
                viewModelRoomInfoRoomName = viewModelRoomInfoValue.getRoomName();
                // read viewModel.roomInfo.getValue().isGiftSum
                viewModelRoomInfoValueGiftSum = viewModelRoomInfoValue.getIsGiftSum();
                // read viewModel.roomInfo.getValue().roomPic
                viewModelRoomInfoRoomPic = viewModelRoomInfoValue.getRoomPic();
                // read viewModel.roomInfo.getValue().isAuto
                viewModelRoomInfoValueIsAuto = viewModelRoomInfoValue.getIsAuto();
            }


            // read viewModel.roomInfo.getValue().isWheat8 == 1
            viewModelRoomInfoValueWheat8IntBoolean = viewModelRoomInfoValueWheat8 == 1;
            // read viewModel.roomInfo.getValue().isGiftSum == 1
            viewModelRoomInfoValueGiftSumIntBoolean = viewModelRoomInfoValueGiftSum == 1;
            // read viewModel.roomInfo.getValue().isAuto == 1
            viewModelRoomInfoValueIsAutoIntBoolean = viewModelRoomInfoValueIsAuto == 1;
        }
        // This group runs on an index change (0x4) or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {



                // read index == 100
                indexValue = ViewDataBinding.safeUnbox(index);
                // safeUnbox turns a null index into 0, so a null index hides the rows just as any
                // value other than 100 or 90 does.
                indexIs100 = (indexValue) == (100);
            // This repeats the outer test, so it always holds here. It records the branch taken in
            // bits 0x100/0x400 or 0x80/0x200, and only 0x200 is read later.
            if((dirtyFlags & 0x14L) != 0) {
                if(indexIs100) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read index == 100 ? View.VISIBLE : View.GONE
                indexIs100Visibility = indexIs100 ? View.VISIBLE : View.GONE;

            // The index is compared with 90 only when it is not 100. For example, index 90 gives
            // true, index 100 skips the test, and index 5 gives false.
            if ((dirtyFlags & 0x200L) != 0) {
                // read index == 90
                indexIs100Or90 = ((indexValue) == (90));
            }
        }

        // This visibility is set only by the block below, and that block runs under the same 0x14
        // condition as the setVisibility calls that use it.
        int indexIs100Or90Visibility = 0;

        if ((dirtyFlags & 0x14L) != 0) {

                // Index 100 forces the combined flag to true. The password row is therefore
                // visible for 100 or 90, while the other four rows need exactly 100. With index 90
                // only the password row shows.
                if(indexIs100) {
                    indexIs100Or90 = true;
                }

                // read index == 100 ? true : index == 90
            if((dirtyFlags & 0x14L) != 0) {
                // Bits 0x40 and 0x20 record the branch taken, but nothing after this point reads
                // them.
                if(indexIs100Or90) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (index == 100 ? true : index == 90) ? View.VISIBLE : View.GONE
                indexIs100Or90Visibility = indexIs100Or90 ? View.VISIBLE : View.GONE;
        }
        // The listeners never change, so they are attached only on a full rebind and not on every
        // variable change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.adminLayout.setOnClickListener(mCallback4);
            this.hostLayout.setOnClickListener(mCallback1);
            this.kickLayout.setOnClickListener(mCallback6);
            this.muteLayout.setOnClickListener(mCallback2);
            this.nameLayout.setOnClickListener(mCallback5);
            this.noticeLayout.setOnClickListener(mCallback8);
            this.ownerLayout.setOnClickListener(mCallback7);
            this.passwordLayout.setOnClickListener(mCallback9);
            this.timeLayout.setOnClickListener(mCallback3);
        }
        // All five visibilities come from one index. Host, mute, name and time use the
        // index-equals-100 result, and password uses the 100-or-90 result.
        if ((dirtyFlags & 0x14L) != 0) {

            this.hostLayout.setVisibility(indexIs100Visibility);
            this.muteLayout.setVisibility(indexIs100Visibility);
            this.nameLayout.setVisibility(indexIs100Visibility);
            this.passwordLayout.setVisibility(indexIs100Or90Visibility);
            this.timeLayout.setVisibility(indexIs100Visibility);
        }
        // These views are set only after the room info is read, in the same 0x13 group.
        if ((dirtyFlags & 0x13L) != 0) {

            // The picture string goes straight to the image helper. When the room info is missing,
            // the string is null.
            com.zalveren.miaolive.util.ImageUtil.setPhotoImage(this.logoView, viewModelRoomInfoRoomPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelRoomInfoRoomName);
            // isAuto drives micSwitch, isWheat8 drives lockSwitch and isGiftSum drives
            // soundSwitch, each checked only when the value is exactly 1.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.micSwitch, viewModelRoomInfoValueIsAutoIntBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lockSwitch, viewModelRoomInfoValueWheat8IntBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.soundSwitch, viewModelRoomInfoValueGiftSumIntBoolean);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int position, android.view.View view) {
        // Every case does the same thing: it reads mClickListener and, if it is not null, calls it
        // with the clicked view. The position is not passed on, so the listener must tell rows
        // apart by the view. A position outside 1 to 9 does nothing.
        switch (position) {
            // Position 5 is mCallback5, which is attached to nameLayout.
            case 5: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                // Checking a local copy means that a setClickListener(null) running between the
                // check and the call cannot cause a null dereference. With no listener set, the
                // click is ignored.
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
            // Position 1 is mCallback1, which is attached to hostLayout.
            case 1: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
            // Position 8 is mCallback8, which is attached to noticeLayout.
            case 8: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
            // Position 6 is mCallback6, which is attached to kickLayout.
            case 6: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
            // Position 2 is mCallback2, which is attached to muteLayout.
            case 2: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
            // Position 9 is mCallback9, which is attached to passwordLayout.
            case 9: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
            // Position 3 is mCallback3, which is attached to timeLayout.
            case 3: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
            // Position 7 is mCallback7, which is attached to ownerLayout.
            case 7: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
            // Position 4 is mCallback4, which is attached to adminLayout.
            case 4: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerNotNull = false;



                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.roomInfo
        0x2L: viewModel
        0x4L: index
        0x8L: clickListener
        0x10L: rebind everything
        0x20L, 0x40L: (index == 100 ? true : index == 90) ? View.VISIBLE : View.GONE
        0x80L, 0x100L: index == 100 ? View.VISIBLE : View.GONE
        0x200L, 0x400L: index == 100 ? true : index == 90
    flag mapping end*/
}
