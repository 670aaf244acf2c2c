/*
 * Routes clicks on twelve views of the red-active dialog, five action images and seven action
 * texts, through one View.OnClickListener variable. Each view gets its own PositionClickListener,
 * built with a fixed number and with this binding as callback. A click reaches onPositionClick,
 * which reads mClickListener at that moment and forwards the clicked view to it when it is
 * non-null. Because of this indirection, the views are wired only on full invalidation, and later
 * calls to setClickListener take effect without touching them.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.listener.PositionClickListener;
import com.zalveren.multiwater.R;

/**
 * Acting as PositionClickCallback lets every position listener call back into this one object.
 */
public class DialogRedActiveBindingImpl extends DialogRedActiveBinding implements PositionClickListener.PositionClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-mapped views take slots 13 to 18; slots 1 to 12 are the tagged clickable views and 0 is
    // the root FrameLayout.
    sViewsWithIds.put(R.id.cl_red_send, 13);
    sViewsWithIds.put(R.id.layout_input_count, 14);
    sViewsWithIds.put(R.id.layout_input_num, 15);
    sViewsWithIds.put(R.id.tv_rule, 16);
    sViewsWithIds.put(R.id.tv_back_explain, 17);
    sViewsWithIds.put(R.id.cl_red_help, 18);
  }

  /**
   * Each listener field is created once in the constructor and reused on every binding pass; its
   * number is only the key that onPositionClick switches on.
   */
  @NonNull
  private final View.OnClickListener clickListener2;

  @NonNull
  private final View.OnClickListener clickListener12;

  @NonNull
  private final View.OnClickListener clickListener10;

  @NonNull
  private final View.OnClickListener clickListener7;

  @NonNull
  private final View.OnClickListener clickListener5;

  @NonNull
  private final View.OnClickListener clickListener3;

  @NonNull
  private final View.OnClickListener clickListener11;

  @NonNull
  private final View.OnClickListener clickListener1;

  @NonNull
  private final View.OnClickListener clickListener9;

  @NonNull
  private final View.OnClickListener clickListener8;

  @NonNull
  private final View.OnClickListener clickListener6;

  @NonNull
  private final View.OnClickListener clickListener4;

  /**
   * Bit 1 records a new click-listener variable and bit 2 a full invalidation; only bit 2 causes
   * views to be rewired.
   */
  private long dirtyFlags = -1L;

  public DialogRedActiveBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 slots: the root, twelve tagged views and six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private DialogRedActiveBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable slots are reserved, so onFieldChange never has a change to report.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[18],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
        (android.widget.FrameLayout) bindings[0], (android.widget.ImageView) bindings[12],
        (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[8],
        (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[6],
        (com.zalveren.miaolive.ui.view.RedActiveInputView) bindings[14],
        (com.zalveren.miaolive.ui.view.RedActiveInputView) bindings[15],
        (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[16],
        (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[9]);
    // Clearing the tags removes the markers mapBindings used to find the root and the twelve
    // clickable views.
    this.rootLayout.setTag(null);
    this.fifthActionImage.setTag(null);
    this.firstActionImage.setTag(null);
    this.thirdActionImage.setTag(null);
    this.fourthActionImage.setTag(null);
    this.secondActionImage.setTag(null);
    this.secondActionText.setTag(null);
    this.thirdActionText.setTag(null);
    this.fourthActionText.setTag(null);
    this.firstActionText.setTag(null);
    this.seventhActionText.setTag(null);
    this.fifthActionText.setTag(null);
    this.sixthActionText.setTag(null);
    setRootTag(root);
    // The listeners must exist before invalidateAll below, since the binding pass it schedules
    // hands them to the views.
    clickListener2 = new PositionClickListener(this, 2);
    clickListener12 = new PositionClickListener(this, 12);
    clickListener10 = new PositionClickListener(this, 10);
    clickListener7 = new PositionClickListener(this, 7);
    clickListener5 = new PositionClickListener(this, 5);
    clickListener3 = new PositionClickListener(this, 3);
    clickListener11 = new PositionClickListener(this, 11);
    clickListener1 = new PositionClickListener(this, 1);
    clickListener9 = new PositionClickListener(this, 9);
    clickListener8 = new PositionClickListener(this, 8);
    clickListener6 = new PositionClickListener(this, 6);
    clickListener4 = new PositionClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Value 2 is the full-invalidation bit, the one executeBindings checks, so the first pass
      // wires all twelve views.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 3 is the click-listener variable; any other id is reported as not set.
    if (3 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      // Bit 1 alone does not rewire any view; the new listener is picked up because
      // onPositionClick reads mClickListener at click time.
      dirtyFlags |= 1L;
    }
    // Notifies property listeners of this binding under the same id 3 used by setVariable.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The mask is copied and cleared under the lock, so a change made during the pass marks new
      // bits for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.mClickListener;

    // Only full invalidation rewires the views. For example, calling setClickListener after the
    // first pass leaves the mask at 1, and 1 & 0x2 is 0, so no view is touched, yet the next click
    // already reaches the new listener.
    if ((dirtyFlags & 0x2L) != 0) {

      // The numbers pair each view with a position listener: 1 first image, 2 first text, 3 second
      // text, 4 third text, 5 fourth text, 6 second image, 7 fifth text, 8 third image, 9 sixth
      // text, 10 seventh text, 11 fourth image, 12 fifth image.
      this.fifthActionImage.setOnClickListener(this.clickListener12);
      this.firstActionImage.setOnClickListener(this.clickListener1);
      this.thirdActionImage.setOnClickListener(this.clickListener8);
      this.fourthActionImage.setOnClickListener(this.clickListener11);
      this.secondActionImage.setOnClickListener(this.clickListener6);
      this.secondActionText.setOnClickListener(this.clickListener3);
      this.thirdActionText.setOnClickListener(this.clickListener4);
      this.fourthActionText.setOnClickListener(this.clickListener5);
      this.firstActionText.setOnClickListener(this.clickListener2);
      this.seventhActionText.setOnClickListener(this.clickListener10);
      this.fifthActionText.setOnClickListener(this.clickListener7);
      this.sixthActionText.setOnClickListener(this.clickListener9);
    }
  }

  @Override
  public final void onPositionClick(int flag, android.view.View viewClickedOn) {
    // Every case from 1 to 12 does the same thing, forwarding the clicked view to the current
    // listener, so the receiver must tell views apart by the view itself rather than by the
    // number. Any other number is ignored.
    switch (flag) {
      case 11: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A click that arrives before any listener is set, or after it is set to null, is dropped.
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 12: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 9: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 10: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 7: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 8: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 5: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 6: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 3: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      case 4: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      // Position 1 comes from firstActionImage and, like every other case, only forwards the
      // click.
      case 1: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
      // Position 2 comes from firstActionText; the same null check applies.
      case 2: {
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


          clickListener.onClick(viewClickedOn);
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing here is observed, so no field change ever triggers a rebind.
    return false;
  }
}
