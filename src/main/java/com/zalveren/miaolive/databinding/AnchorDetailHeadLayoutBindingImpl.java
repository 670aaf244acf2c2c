/*
 * Connects AnchorDetailHeadLayoutBinding to its inflated views and keeps the click listener
 * applied. setClickListener sets bit 0x1 and requests a rebind. executeBindings then gives the
 * same listener to llContent and tvLiveFlag whenever 0x1 or the full-rebind bit 0x2 is set. There
 * are no observed fields, so onFieldChange never triggers a rebind.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class AnchorDetailHeadLayoutBindingImpl extends AnchorDetailHeadLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids have no binding expressions and are placed at slots 3 to 12. Slots 0 to 2 (root,
    // llContent, tvLiveFlag) are found through layout tags, which the constructor later clears.
    sViewsWithIds.put(R.id.iv_video_head, 3);
    sViewsWithIds.put(R.id.bvp_head, 4);
    sViewsWithIds.put(R.id.iv_live, 5);
    sViewsWithIds.put(R.id.tv_live, 6);
    sViewsWithIds.put(R.id.ll_user_sign, 7);
    sViewsWithIds.put(R.id.img_areaId, 8);
    sViewsWithIds.put(R.id.iv_user_signing, 9);
    sViewsWithIds.put(R.id.tv_sign, 10);
    sViewsWithIds.put(R.id.tv_nick_name, 11);
    sViewsWithIds.put(R.id.tv_status, 12);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public AnchorDetailHeadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the size of the bindings array, one slot for each view passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private AnchorDetailHeadLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 local fields means no LiveData or observable is watched, which is why onFieldChange
    // has nothing to handle.
    super(bindingComponent, root, 0
    , (com.zhpan.bannerview.BannerViewPager) bindings[4]
    , (android.widget.ImageView) bindings[8]
    , (android.widget.ImageView) bindings[5]
    , (android.widget.ImageView) bindings[9]
    , (com.tg.base.view.PhotoView) bindings[3]
    , (android.widget.LinearLayout) bindings[1]
    , (android.widget.LinearLayout) bindings[7]
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    , (android.widget.TextView) bindings[2]
    , (android.widget.TextView) bindings[6]
    , (android.widget.TextView) bindings[11]
    , (android.widget.TextView) bindings[10]
    , (com.zalveren.miaolive.ui.view.AnchorStatusView) bindings[12]
    );
    // Only the three tagged views need their tags cleared. The others were found through
    // sViewsWithIds.
    this.llContent.setTag(null);
    this.root.setTag(null);
    this.tvLiveFlag.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-rebind bit. Together with 0x1 it makes up mask 0x3, so the first
        // pass sets the listener even if setClickListener was never called.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 3 is the click listener, the only variable this layout has. Any other id returns false
      // and nothing is stored.
      if (3 == variableId) {
        setClickListener((View.OnClickListener) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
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
    // Copying and clearing the bits under the lock means a setter that runs mid-pass leaves fresh
    // bits for another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;

    // Both views always get the same listener. For example, setClickListener(null) sets 0x1, so
    // both then receive null and the earlier listener is removed.
    if ((dirtyFlags & 0x3L) != 0) {

      this.llContent.setOnClickListener(clickListener);
      this.tvLiveFlag.setOnClickListener(clickListener);
    }
  }
}
