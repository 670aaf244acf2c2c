/*
 * Binds the normal login layout and keeps its two included binding layouts in step with it. The
 * static tables put the included bindings at slots 2 and 4 and the plain views in the remaining
 * slots, and the private constructor casts each slot for the parent. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each act on this binding and then on
 * both included ones.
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

public class FragmentLoginNormalBindingImpl extends FragmentLoginNormalBinding {
  /**
   * Non-null here, because mapBindings needs it to bind the two included layouts into their slots.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The layouts included in the root (slot 0), with the slots their bindings take.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Index 0 means both includes sit directly in the root; slots 2 and 4 then hold a
    // LayoutLoginAgreeBinding and a LoginModuleLayoutBinding, matching the casts in the
    // constructor.
    sIncludes.setIncludes(0,
        new String[] {"layout_login_agree", "login_module_layout"},
        new int[] {2, 4},
        new int[] {R.layout.layout_login_agree, R.layout.login_module_layout});
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 4 are skipped because the includes take them; with the root at 0, the highest
    // slot is 7, so the array size is 8.
    sViewsWithIds.put(R.id.iv_first, 1);
    sViewsWithIds.put(R.id.ll_login, 3);
    sViewsWithIds.put(R.id.cl_login, 5);
    sViewsWithIds.put(R.id.tv_login, 6);
    sViewsWithIds.put(R.id.iv_second, 7);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentLoginNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentLoginNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.zalveren.miaolive.databinding.LayoutLoginAgreeBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.zalveren.miaolive.databinding.LoginModuleLayoutBinding) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Each included binding keeps its own flags, so a full invalidate must reach them as well.
    loginAgreeLayout.invalidateAll();
    loginModuleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's own flags: a pending change in either included binding also
    // counts as pending here.
    if (loginAgreeLayout.hasPendingBindings()) {
        return true;
    }
    if (loginModuleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // The login buttons of the included module, the agreement check and the tourists' close
    // button all report to it.
    this.mClickListener = clickListener;
    // Passed to the module binding's own setter, so its views use the same listener.
    this.loginModuleLayout.setClickListener(clickListener);
    this.loginAgreeLayout.agreeSelect.setOnClickListener(clickListener);
    this.touristView.setOnClickListener(clickListener);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included bindings observe with the same owner as this one.
    loginAgreeLayout.setLifecycleOwner(lifecycleOwner);
    loginModuleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is written to views; this only clears the flags so hasPendingBindings turns
        // false.
        mDirtyFlags = 0;
    }
    // Runs the included bindings after this one's flags are cleared, so their pending changes are
    // flushed in the same pass.
    executeBindingsOn(loginAgreeLayout);
    executeBindingsOn(loginModuleLayout);
  }
}
