/*
 * Declares the single frame view of the guide sequence layout and a bindable click listener whose
 * setter the subclass implements. The getter returns the last listener stored, or null.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the guide_sequence_view layout. Each final field is a view with an id in that layout.
 */
public abstract class GuideSequenceViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Receives the frame that the subclass has already cast from slot 1.
   */
  protected GuideSequenceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
