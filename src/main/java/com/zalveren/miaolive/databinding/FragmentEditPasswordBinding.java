/*
 * Abstract base for the edit password binding, exposing the confirm, current and new password
 * fields as views supplied by the subclass, along with a bindable click listener. Subclasses
 * decide how setClickListener takes effect. getClickListener only returns the stored listener,
 * which is null until one is set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_edit_password layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentEditPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editCurrentPassword;

  @NonNull
  public final EditText editNewPassword;

  /**
   * The subclass reads this at click time, so it can be replaced after the views are wired.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentEditPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editConfirmPassword,
      EditText editCurrentPassword,
      EditText editNewPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editConfirmPassword = editConfirmPassword;
    this.editCurrentPassword = editCurrentPassword;
    this.editNewPassword = editNewPassword;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
