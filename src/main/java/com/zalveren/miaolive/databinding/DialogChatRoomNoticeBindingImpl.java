/*
 * Keeps a chat-room notice dialog in step with a RoomViewModel: the room name LiveData fills
 * roomNameText, and the getNotice() text of the current notice object fills noticeText. The
 * view-model setter, the two LiveData change callbacks and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the mask under the lock
 * and recomputes just the texts whose bits are set. As it recomputes, it re-registers both
 * LiveData observers, so swapping the view model moves observation to the new LiveData objects.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogChatRoomNoticeBindingImpl extends DialogChatRoomNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogChatRoomNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree for 3 tagged views and stores them by index: 0 is
        // the root ConstraintLayout, 1 the room name text and 2 the notice text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogChatRoomNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for the room name LiveData and slot 1 for the
        // notice LiveData, the same numbers that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noticeText.setTag(null);
        this.roomNameText.setTag(null);
        setRootTag(root);
        // Starts with everything marked stale so the first binding pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in both 0xd and 0xe, so this one bit makes the next pass
                // refresh both texts; it also replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the only variable this layout declares; any other id returns false so the
        // caller can tell the value was not applied.
        if (14 == variableId) {
            setRoomViewModel((com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomViewModel(@Nullable com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel RoomViewModel) {
        this.mRoomViewModel = RoomViewModel;
        synchronized(this) {
            // Bit 0x4 sits in both 0xd and 0xe, so a new view model, even null, recomputes both
            // texts and re-points both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; other
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onRoomNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onNoticeChanged((androidx.lifecycle.MutableLiveData<com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice>) object, fieldId);
        }
        return false;
    }
    private boolean onRoomNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> RoomViewModelRoomName, int fieldId) {
        // Field id 0 means the LiveData value itself changed; returning true tells the base class
        // to schedule a rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoticeChanged(androidx.lifecycle.MutableLiveData<com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice> RoomViewModelChatRoomNoticeMutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a change that lands during
            // binding sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String aString = null;
        com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel roomViewModel = mRoomViewModel;
        androidx.lifecycle.MutableLiveData<com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice> roomViewModelChatRoomNoticeMutableLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> roomViewModelRoomName = null;
        java.lang.String roomViewModelChatRoomNoticeMutableLiveDataGetValueNotice = null;
        com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice roomViewModelChatRoomNoticeMutableLiveDataGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: the name LiveData changed, the view model changed, or
            // everything was invalidated. If only the notice changed, the mask is 0x2 and 0x2 &
            // 0xd is 0, so the room name is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (roomViewModel != null) {
                    // read roomViewModel.roomName
                    roomViewModelRoomName = roomViewModel.getRoomNameLiveData();
                }
                // Registering null when there is no view model drops the observer on the LiveData
                // previously held in slot 0.
                updateLiveDataRegistration(0, roomViewModelRoomName);


                // read roomViewModel.roomName.getValue()
                aString = roomViewModelRoomName != null ? roomViewModelRoomName.getValue() : null;
            }
            // 0xe is 0x2 | 0x4 | 0x8, the notice counterpart of the check above.
            if ((dirtyFlags & 0xeL) != 0) {

                if (roomViewModel != null) {
                    // read roomViewModel.getChatRoomNoticeMutableLiveData()
                    roomViewModelChatRoomNoticeMutableLiveData = roomViewModel.getChatRoomNoticeMutableLiveData();
                }
                updateLiveDataRegistration(1, roomViewModelChatRoomNoticeMutableLiveData);


                // A missing view model, LiveData or notice leaves the text null instead of
                // throwing.
                if (roomViewModelChatRoomNoticeMutableLiveData != null) {
                    // read roomViewModel.getChatRoomNoticeMutableLiveData().getValue()
                    roomViewModelChatRoomNoticeMutableLiveDataGetValue = roomViewModelChatRoomNoticeMutableLiveData.getValue();
                }


                if (roomViewModelChatRoomNoticeMutableLiveDataGetValue != null) {
                    // read roomViewModel.getChatRoomNoticeMutableLiveData().getValue().Notice
                    roomViewModelChatRoomNoticeMutableLiveDataGetValueNotice = roomViewModelChatRoomNoticeMutableLiveDataGetValue.getNotice();
                }
            }
        }
        // The writes use the same masks as the reads, so a view is only touched when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, roomViewModelChatRoomNoticeMutableLiveDataGetValueNotice);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomNameText, aString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomViewModel.roomName
        flag 1 (0x2L): roomViewModel.chatRoomNoticeMutableLiveData
        flag 2 (0x4L): roomViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
