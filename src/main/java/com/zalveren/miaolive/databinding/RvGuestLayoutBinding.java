/*
 * Holds a typed reference to the guest VoiceTalkView of the guest layout, filled once by the Impl
 * subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;

/**
 * Binding for the rv_guest_layout layout. Each final field is a view with an id in that layout.
 */
public abstract class RvGuestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final VoiceTalkView guestView;

  /**
   * The Impl passes the view from slot 1, which is mapped from the vt_guest id, a name that
   * differs from the field name.
   */
  protected RvGuestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VoiceTalkView guestView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guestView = guestView;
  }
}
