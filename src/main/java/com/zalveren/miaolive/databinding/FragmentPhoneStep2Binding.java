/*
 * Holds the views of a two-field input form: two TextInputEditText fields, two buttons and two
 * TextViews. They are all final and set once from the subclass constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentPhoneStep2Binding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText captchaInput;

  @NonNull
  public final Button nextOrDoneButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView phoneNoText;

  @NonNull
  public final TextView pwdTipText;

  @NonNull
  public final Button resendButton;

  /**
   * The parameters arrive in alphabetical field order, not in layout order. The subclass has to
   * cast each slot to match.
   */
  protected FragmentPhoneStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText captchaInput, Button nextOrDoneButton, TextInputEditText passwordInput,
      TextView phoneNoText, TextView pwdTipText, Button resendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captchaInput = captchaInput;
    this.nextOrDoneButton = nextOrDoneButton;
    this.passwordInput = passwordInput;
    this.phoneNoText = phoneNoText;
    this.pwdTipText = pwdTipText;
    this.resendButton = resendButton;
  }
}
