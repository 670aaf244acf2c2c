/*
 * Keeps one TextView in step with the notice held in a view model's LiveData. setViewModel or
 * invalidateAll set a dirty bit and ask for a rebind, and the base class later calls
 * executeBindings. That method reads the LiveData, registers it as observed field 0 and writes the
 * notice text. When the LiveData's value changes, onFieldChange sets its own bit so the text is
 * bound again. mDirtyFlags, guarded by this object's monitor, is the only state these calls share.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;

/**
 * Binds the voice room's notice, LiveData on the RoomViewModel, into the dialog's text. Dirty
 * bits: 0x1 the notice, 0x2 the view model (and a full refresh).
 */
public class DialogVoiceRoomNoticeBindingImpl extends DialogVoiceRoomNoticeBinding {
  /**
   * No included layouts are declared, so mapBindings has none to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * The size 2 passed to mapBindings covers slot 0, the root LinearLayout, and slot 1.
   */
  public DialogVoiceRoomNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 1 is the notice text, found by its layout tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogVoiceRoomNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: the notice LiveData.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView1 = (TextView) bindings[1];
    // Clears the layout tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first executeBindings reads the view model and sets the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 bit is dropped; that loses nothing,
        // because executeBindings reads the notice on every pass whatever bits are set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts, and the flags are read under the same lock that setViewModel and
        // onFieldChange use to write them.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is recognised, so this always returns false; the view model reaches this
    // binding only through setViewModel.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable Object viewModel) {
    // Any object is accepted, but executeBindings treats one that is not a RoomViewModel like null
    // and clears the text.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only fieldId 0, a change of the notice LiveData's value, asks for a rebind.
    if (localFieldId == 0 && fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before any value is read, so a change that lands during this pass sets
        // a bit again and leads to a later rebind instead of being lost.
        mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<VoiceRoomNotice> notice = null;
    if (mViewModel instanceof RoomViewModel) {
        // read viewModel.voiceNoticeLiveData
        notice = ((RoomViewModel) mViewModel).getVoiceNoticeLiveData();
    }
    // This also runs with null, so a previous view model's LiveData stops being observed.
    updateLiveDataRegistration(0, notice);
    // A null LiveData, a LiveData with no value yet, or a notice whose text is null all end in
    // setText(null), which leaves the view empty.
    VoiceRoomNotice value = notice != null ? notice.getValue() : null;
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, value != null ? value.getNotice() : null);
  }
}
