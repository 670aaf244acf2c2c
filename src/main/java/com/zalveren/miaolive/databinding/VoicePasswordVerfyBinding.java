/*
 * Declares the view fields and the click-listener variable for the voice password layout, and the
 * generated subclass fills the fields from the inflated tree and applies the listener on rebind.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.voiceroom.view.VoicePwView;

/**
 * Binding for the voice_password_verfy layout. Each final field is a view with an id in that layout.
 */
public abstract class VoicePasswordVerfyBinding extends ViewDataBinding {
  @NonNull
  public final Button pwConfirmButton;

  @NonNull
  public final FrameLayout pwContainer;

  @NonNull
  public final VoicePwView pwInput;

  @NonNull
  public final Button pwSubmitButton;

  /**
   * Bindable, so setting it can raise a property change. It stays null until setClickListener is
   * called and is read by the subclass each time it rebinds.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected VoicePasswordVerfyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button pwConfirmButton,
      FrameLayout pwContainer,
      VoicePwView pwInput,
      Button pwSubmitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pwConfirmButton = pwConfirmButton;
    this.pwContainer = pwContainer;
    this.pwInput = pwInput;
    this.pwSubmitButton = pwSubmitButton;
  }

  /**
   * The subclass stores the listener and schedules a rebind that sets it on the layout's two text
   * views that have no fields here, not on the button fields above.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the last value passed to setClickListener, or null if none was.
    return mClickListener;
  }
}
