/*
 * Holds the seven views of the forgot-password layout that code uses directly: code and phone
 * fields, a country code text, a password input, send and submit buttons, and a title bar. It also
 * holds one bindable variable of type Object. The subclass looks up the views, passes them to the
 * constructor in this order and implements setFromLogin, and getFromLogin returns what that setter
 * last stored.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.LoginEditView;

/**
 * Binding for the fragment_forget_password layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeEdit;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final LoginEditView passwordInput;

  @NonNull
  public final TextView phoneEdit;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View titleBar;

  /**
   * Typed Object, so any value can be stored; it is null until setFromLogin runs.
   */
  @Bindable
  protected Object mFromLogin;

  protected FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeEdit,
      TextView countryCodeText,
      LoginEditView passwordInput,
      TextView phoneEdit,
      Button sendCodeButton,
      Button submitButton,
      View titleBar) {
    // Must come before the field stores; each view is then stored once, as a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.countryCodeText = countryCodeText;
    this.passwordInput = passwordInput;
    this.phoneEdit = phoneEdit;
    this.sendCodeButton = sendCodeButton;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  public abstract void setFromLogin(@Nullable Object fromLogin);

  @Nullable
  public Object getFromLogin() {
    return mFromLogin;
  }
}
