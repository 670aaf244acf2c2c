package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_voice_talk layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentVoiceTalkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rvSeat;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected FragmentVoiceTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rvSeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSeat = rvSeat;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }
}
