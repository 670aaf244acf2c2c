/*
 * Holds the normal login screen's views and two nested bindings for the included agreement and
 * login-module layouts. It also holds one bindable click listener, whose setter a subclass
 * implements.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

abstract public class FragmentLoginNormalBinding extends ViewDataBinding {
  public final ImageView ivFirst;
  /**
   * This is the binding of an included layout, not a plain view, as is loginModuleLayout.
   */
  public final LayoutLoginAgreeBinding loginAgreeLayout;
  public final LinearLayout llLogin;
  public final LoginModuleLayoutBinding loginModuleLayout;
  public final ConstraintLayout clLogin;
  public final TextView tvLogin;
  public final ImageView ivSecond;

  /** The close button that tourists get; the subclass does not hand it over, so it is found by id. */
  public final ImageView touristView;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentLoginNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFirst, LayoutLoginAgreeBinding loginAgreeLayout, LinearLayout llLogin,
      LoginModuleLayoutBinding loginModuleLayout, ConstraintLayout clLogin, TextView tvLogin,
      ImageView ivSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.loginAgreeLayout = loginAgreeLayout;
    // Each included binding is registered as contained, so this binding's pass drives its rebinds.
    setContainedBinding(this.loginAgreeLayout);
    this.llLogin = llLogin;
    this.loginModuleLayout = loginModuleLayout;
    setContainedBinding(this.loginModuleLayout);
    this.clLogin = clLogin;
    this.tvLogin = tvLogin;
    this.ivSecond = ivSecond;
    // findViewById returns null when the root holds no view with this id, so this field can be
    // null.
    this.touristView = _root.findViewById(R.id.iv_close);
  }

  /**
   * The listener's targets are chosen in the subclass, not here.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
