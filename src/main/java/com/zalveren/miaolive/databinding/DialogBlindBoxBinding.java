/*
 * Holds the views of a blind-box dialog for DialogBlindBoxBindingImpl, together with one bindable
 * click listener. The subclass resolves the views and passes them through the protected
 * constructor. setClickListener is abstract here, so the subclass decides which views receive the
 * listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the dialog_blind_box layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogBlindBoxBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivButton3;

  @NonNull
  public final android.widget.ImageView ivButton2;

  @NonNull
  public final android.widget.ImageView ivButton1;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final View layoutBox;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCardTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webviewHelp;

  /**
   * Null until setClickListener stores a listener; getClickListener returns whatever was stored
   * last.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters arrive in the subclass's slot order (ivHelp first, ivBack last), not in field
   * order. Reordering them means changing both classes together.
   */
  protected DialogBlindBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHelp,
      View layoutBox,
      RecyclerView rvGift,
      TextView tvCardNum,
      TextView tvCardTime,
      TextView tvTitle,
      WebView webviewHelp,
      android.widget.ImageView ivButton1,
      android.widget.ImageView ivButton2,
      android.widget.ImageView ivButton3,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivButton3 = ivButton3;
    this.ivButton2 = ivButton2;
    this.ivButton1 = ivButton1;
    this.ivHelp = ivHelp;
    this.layoutBox = layoutBox;
    this.rvGift = rvGift;
    this.tvCardNum = tvCardNum;
    this.tvCardTime = tvCardTime;
    this.tvTitle = tvTitle;
    this.webviewHelp = webviewHelp;
  }

  /**
   * Abstract so the subclass that owns the views can attach the listener to them as well as
   * storing it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
