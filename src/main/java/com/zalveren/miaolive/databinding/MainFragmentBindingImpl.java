/*
 * Binds the main live-room layer to one click listener and drives the included anchor preview
 * binding alongside it. The public constructor has mapBindings walk the root into a 17-slot array
 * using the static include and id tables. The private constructor casts those slots into the
 * parent's view fields. setClickListener sets bit 0x1 and invalidateAll sets 0x2, and each
 * requests a rebind. executeBindings takes and clears the flags under the object lock, puts the
 * listener on five views when either bit is set, and always ends by running the include's pending
 * bindings.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import com.zalveren.miaolive.ui.view.AnchorRecyclerView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;
import com.zalveren.miaolive.ui.view.HorizontalSlideLayout;
import com.zalveren.multiwater.R;

/**
 * Binds the live room's main layer. The click listener goes to the room id, the close button, the
 * private-anchor icon, the online count and the anchor preview; the follow-push switch waits in a
 * ViewStub until it is first shown.
 */
public class MainFragmentBindingImpl extends MainFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // The anchor preview is included in the root (slot 0) and its binding takes slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(0,
        new String[] {"public_anchor_preview_view"},
        new int[] {5},
        new int[] {R.layout.public_anchor_preview_view});
    // Slots 1 to 4 are the clickable views, found by their binding tags; the views below have
    // only an id.
    sViewsWithIds = new SparseIntArray();
    // Slots 6 to 14 here must match the indices the private constructor casts, for example
    // R.id.main_root in slot 6 becomes the HorizontalSlideLayout argument. A mismatched slot would
    // fail the cast at construction.
    sViewsWithIds.put(R.id.main_root, 6);
    sViewsWithIds.put(R.id.top_layer_layout, 7);
    sViewsWithIds.put(R.id.layout_anchor_list, 8);
    sViewsWithIds.put(R.id.ll_bottom, 9);
    sViewsWithIds.put(R.id.tv_date, 10);
    sViewsWithIds.put(R.id.tv_family_name, 11);
    sViewsWithIds.put(R.id.iv_living, 12);
    sViewsWithIds.put(R.id.count_animator_view, 13);
    sViewsWithIds.put(R.id.vs_follow_push_switch, 14);
  }

  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final ImageView ivClose;

  /**
   * Bit 0x1: the click listener changed; 0x2: full rebind. All bits set, so hasPendingBindings is
   * true from construction.
   */
  private long mDirtyFlags = -1L;

  public MainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an Object array indexed by slot number: views are found by tag or id,
    // and slot 5 holds the include's binding object rather than a view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must follow the parent constructor's parameter order. The stub in slot 14
    // is wrapped in a ViewStubProxy so it can be inflated later.
    super(bindingComponent, root, 0
        , (AnchorRecyclerView) bindings[8]
        , (CountAnimatorView) bindings[13]
        , (ImageView) bindings[3]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[4]
        , (PublicAnchorPreviewViewBinding) bindings[5]
        , (LinearLayout) bindings[9]
        , (HorizontalSlideLayout) bindings[6]
        , (FrameLayout) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[14])
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout and binding tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.ivClose = (ImageView) bindings[2];
    this.ivClose.setTag(null);
    this.thirdText.setTag(null);
    this.firstImage.setTag(null);
    this.linearLayout.setTag(null);
    // Links the stub proxy to this binding so that a layout inflated from it later is attached to
    // this binding.
    this.viewStub.setContainingBinding(this);
    setRootTag(root);
    // This runs in the constructor, so the first executeBindings sees bit 0x2 and sets every
    // listener, even if the click listener is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment overwrites any pending 0x1 bit. Nothing is lost, because 0x2 alone
        // already passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    // The include is invalidated as well, so the next pass refreshes both bindings together rather
    // than only this one.
    anchorPreviewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // This binding reports pending work while the included preview binding is still dirty, even if
    // its own flags are clear.
    if (anchorPreviewBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the click variable id the module's other bindings use for their click listener.
    if (3 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
        // For example, after construction has been executed, the flags are 0. This call makes them
        // 0x1, and 0x1 & 0x3 is nonzero, so the next pass reapplies the new listener.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include follows the same lifecycle owner as this binding, so both are governed by the
    // same owner.
    anchorPreviewBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The flags are copied and zeroed under the lock. A setClickListener call arriving after
        // this point sets its bit again and schedules another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The listener is read once, so all five views get the same instance in this pass. A null
    // listener clears their click handlers.
    View.OnClickListener listener = clickListener;
    if ((dirtyFlags & 0x3L) != 0) {
        this.thirdText.setOnClickListener(listener);
        this.ivClose.setOnClickListener(listener);
        this.firstImage.setOnClickListener(listener);
        this.linearLayout.setOnClickListener(listener);
        this.anchorPreviewBinding.getRoot().setOnClickListener(listener);
    }
    // This runs whether or not the flags were set here, because the include keeps its own dirty
    // state.
    executeBindingsOn(anchorPreviewBinding);
  }
}
