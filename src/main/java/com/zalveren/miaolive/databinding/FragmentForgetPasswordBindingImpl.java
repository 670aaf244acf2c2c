/*
 * Ties the forgot-password layout to its binding. mapBindings collects the root and seven id'd
 * views, the private constructor casts each slot for the parent, and setFromLogin stores its value
 * for getFromLogin to return. No view here listens for clicks. mDirtyFlags tracks only whether a
 * rebind is pending, and since executeBindings writes no view, it simply resets the flags.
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

public class FragmentForgetPasswordBindingImpl extends FragmentForgetPasswordBinding {
  /**
   * Null, since this layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.code_edit, 1);
    sViewsWithIds.put(R.id.country_code_text, 2);
    sViewsWithIds.put(R.id.password_input, 3);
    sViewsWithIds.put(R.id.phone_edit, 4);
    sViewsWithIds.put(R.id.send_code_button, 5);
    sViewsWithIds.put(R.id.submit_button, 6);
    sViewsWithIds.put(R.id.title_bar, 7);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 and the seven ids mapped above at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is cast to LoginEditView and slot 7 to a plain View; each cast must match the view at
    // that id, or construction throws.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.zalveren.miaolive.ui.view.LoginEditView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.view.View) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requested last, after the root is tagged, so the rebind sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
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
    // Ends as false for any id, so the variable is set only through setFromLogin.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setFromLogin(@Nullable Object fromLogin) {
    // No expression of the layout reads it, so it is only stored.
    this.mFromLogin = fromLogin;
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
  }
}
