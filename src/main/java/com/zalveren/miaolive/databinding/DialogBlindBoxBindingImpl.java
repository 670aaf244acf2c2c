/*
 * Resolves eleven views of a LinearLayout-rooted layout by id, gives them to
 * DialogBlindBoxBinding, and wires one click listener onto the five image views. Construction maps
 * the views, tags the root and invalidates. executeBindings only clears the dirty flags, so the
 * listener is the only behaviour. setClickListener applies it at once rather than during a rebind.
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

public class DialogBlindBoxBindingImpl extends DialogBlindBoxBinding {
  /**
   * Null because there are no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_help, 1);
    sViewsWithIds.put(R.id.layout_box, 2);
    sViewsWithIds.put(R.id.rv_gift, 3);
    sViewsWithIds.put(R.id.tv_card_num, 4);
    sViewsWithIds.put(R.id.tv_card_time, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.webview_help, 7);
    sViewsWithIds.put(R.id.iv_button_1, 8);
    sViewsWithIds.put(R.id.iv_button_2, 9);
    sViewsWithIds.put(R.id.iv_button_3, 10);
    sViewsWithIds.put(R.id.iv_back, 11);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public DialogBlindBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root at 0 plus the ids at 1 through 11. The count must stay one more than the
    // highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DialogBlindBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 11 are passed in the order of the superclass constructor's parameters. A view
    // whose type does not match its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.webkit.WebView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after all fields are set, so the first rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single nonzero bit. hasPendingBindings only tests for nonzero, so any bit keeps a
        // rebind pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The instance lock orders this read against the writes in invalidateAll and
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for every id, so the click listener can only be set through setClickListener
    // and never through setVariable.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // The clickable views get the listener; the fragment tells them apart by id.
    this.mClickListener = clickListener;
    // The listener is applied straight away, without marking the binding dirty or requesting a
    // rebind. A null listener clears clicks on all five views. layoutBox, rvGift, webviewHelp and
    // the text views never receive it.
    this.ivHelp.setOnClickListener(clickListener);
    this.ivButton1.setOnClickListener(clickListener);
    this.ivButton2.setOnClickListener(clickListener);
    this.ivButton3.setOnClickListener(clickListener);
    this.ivBack.setOnClickListener(clickListener);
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
