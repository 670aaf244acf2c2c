/*
 * Abstract base for the fragment_voice_talk binding. It exposes the rvSeat VoiceSeatRecyclerView
 * and a bindable click listener, and leaves setOnClick for the Impl subclass to implement.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceSeatRecyclerView;

/**
 * Binding for the fragment_voice_talk layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentVoiceTalkBinding extends ViewDataBinding {
  @NonNull
  public final VoiceSeatRecyclerView rvSeat;

  /**
   * Holds the listener the Impl's setOnClick stores; it is null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected FragmentVoiceTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VoiceSeatRecyclerView rvSeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSeat = rvSeat;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }
}
