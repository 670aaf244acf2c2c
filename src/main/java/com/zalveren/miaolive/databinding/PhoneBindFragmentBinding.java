/*
 * Exposes the phone-binding form's views, namely the code button, the two text inputs and the
 * roaming text, plus one click-listener variable. The views are fixed at construction. The
 * listener is kept in mClick, written only by the subclass's setClick and read back through
 * getClick.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the phone_bind_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class PhoneBindFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView gloalRoamTv;

  /**
   * Null until setClick runs; getClick returns whatever was last passed, including null.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected PhoneBindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetCode,
      EditText etCode,
      EditText etPhone,
      TextView gloalRoamTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.gloalRoamTv = gloalRoamTv;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }
}
