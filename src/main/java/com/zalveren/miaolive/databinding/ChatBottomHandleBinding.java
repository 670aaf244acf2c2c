/*
 * Declares the abstract parent for the chat_bottom_handle binding: eleven views as final fields
 * plus a bindable click listener, mOnClick. The subclass implements setOnClick, and getOnClick
 * returns the last stored listener, which is null before any set. Four of the fields are typed
 * only as View.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the chat_bottom_handle layout. Each final field is a view with an id in that layout.
 */
public abstract class ChatBottomHandleBinding extends ViewDataBinding {
  /**
   * This field is typed as a plain View, so using it as a more specific type needs a cast.
   */
  @NonNull
  public final View block;

  @NonNull
  public final TextView bottomCloseSeat;

  @NonNull
  public final TextView bottomHandleInvite;

  @NonNull
  public final TextView bottomHandleManager;

  @NonNull
  public final TextView bottomHandleMute;

  @NonNull
  public final TextView bottomHandleOwn;

  @NonNull
  public final View bottomHandleReport;

  @NonNull
  public final TextView bottomHandleSeal;

  @NonNull
  public final View bottomHandleSend;

  @NonNull
  public final TextView bottomOpenMic;

  @NonNull
  public final View kickOut;

  /**
   * Nothing here attaches this listener to the views, so storing it does not wire up any clicks.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The eleven views bind by position, and the Impl passes them in slot order 1 to 11.
   */
  protected ChatBottomHandleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View block,
      TextView bottomCloseSeat,
      TextView bottomHandleInvite,
      TextView bottomHandleManager,
      TextView bottomHandleMute,
      TextView bottomHandleOwn,
      View bottomHandleReport,
      TextView bottomHandleSeal,
      View bottomHandleSend,
      TextView bottomOpenMic,
      View kickOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.block = block;
    this.bottomCloseSeat = bottomCloseSeat;
    this.bottomHandleInvite = bottomHandleInvite;
    this.bottomHandleManager = bottomHandleManager;
    this.bottomHandleMute = bottomHandleMute;
    this.bottomHandleOwn = bottomHandleOwn;
    this.bottomHandleReport = bottomHandleReport;
    this.bottomHandleSeal = bottomHandleSeal;
    this.bottomHandleSend = bottomHandleSend;
    this.bottomOpenMic = bottomOpenMic;
    this.kickOut = kickOut;
  }

  /**
   * Implementations decide whether this marks the binding dirty.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }
}
