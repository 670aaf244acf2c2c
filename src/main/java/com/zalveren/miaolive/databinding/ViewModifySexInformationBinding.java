/*
 * Declares the views and the click-listener variable for a sex selection layout made of two radio
 * buttons inside a radio group. The subclass passes the mapped views to the constructor, which
 * assigns the final fields. setClickListener is abstract, so the subclass decides where the
 * listener goes, and getClickListener returns the last listener stored.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_modify_sex_information layout. Each final field is a view with an id in that layout.
 */
public abstract class ViewModifySexInformationBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgSex;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ViewModifySexInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbFemale,
      RadioButton rbMale,
      RadioGroup rgSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgSex = rgSex;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
