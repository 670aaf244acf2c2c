/*
 * Builds the voice list binding and binds one variable, the click listener, onto four tagged
 * FrameLayouts that have no id. mapBindings fills eleven slots: slot 0 is the root, slots 1 to 6
 * come from the id table and go to the parent, and slots 7 to 10 are the frames kept here.
 * setClickListener, or setVariable with id 3, stores the listener, marks bit 0x1 dirty and
 * requests a rebind. executeBindings then copies the stored listener onto all four frames.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

public class VoiceListFragmentBindingImpl extends VoiceListFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor_icon, 1);
    sViewsWithIds.put(R.id.fans_icon, 2);
    sViewsWithIds.put(R.id.rich_icon, 3);
    sViewsWithIds.put(R.id.tabLayout, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.voice_icon, 6);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  // The four rank entries, slots 7 to 10 (tags binding_7 to binding_10), each opening its rank.
  @NonNull
  private final android.widget.FrameLayout mboundView7;

  @NonNull
  private final android.widget.FrameLayout mboundView8;

  @NonNull
  private final android.widget.FrameLayout mboundView9;

  @NonNull
  private final android.widget.FrameLayout mboundView10;

  public VoiceListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 counts the root, the six mapped ids and the four tagged frames in slots 7 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private VoiceListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tg.base.view.PhotoView) bindings[1]
        , (com.tg.base.view.PhotoView) bindings[2]
        , (com.tg.base.view.PhotoView) bindings[3]
        , (com.zalveren.miaolive.ui.view.StyleTabLayout) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[5]
        , (com.tg.base.view.PhotoView) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView7 = (android.widget.FrameLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.FrameLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.FrameLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.mboundView10 = (android.widget.FrameLayout) bindings[10];
    this.mboundView10.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the same id that setClickListener passes to notifyPropertyChanged. A value that is not
    // an OnClickListener throws on the cast, and any other id returns false and changes nothing.
    if (3 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
        // The OR keeps a pending full-rebind bit 0x2 if one is already set, so both causes are
        // seen in the next pass.
        mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 3 changed, then schedules executeBindings.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and clears the flags under the lock, so a change made while the views are being
        // updated sets fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once, so all four frames get the same listener even if setClickListener runs in the
    // meantime.
    View.OnClickListener clickListener = mClickListener;
    // 0x3 covers a new clickListener (0x1) or a full rebind (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: after setClickListener alone, dirtyFlags is 0x1, and 0x1 & 0x3 is 1. After
        // invalidateAll it is 0x2, and 0x2 & 0x3 is 2. Either way all four frames get the
        // listener, and a null listener removes theirs.
        this.mboundView7.setOnClickListener(clickListener);
        this.mboundView8.setOnClickListener(clickListener);
        this.mboundView9.setOnClickListener(clickListener);
        this.mboundView10.setOnClickListener(clickListener);
    }
  }
}
