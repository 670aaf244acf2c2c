/*
 * Holds the views of a layout built around a red-packet container, together with a bindable click
 * listener that a subclass is expected to apply. Unlike the search bindings, it has no included
 * binding to register, so the constructor only stores the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout;

public abstract class FragmentSplitRoomTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FrameLayout redPacketFrame;

  @NonNull
  public final RelativeLayout taskRoot;

  @NonNull
  public final SBRedPacketRelativeLayout redPacketLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Protected and bindable, so a subclass setter writes it and reads it back when binding. It is
   * null until it is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @NonNull
  public final TextView descriptionText;

  /**
   * All views are passed in already cast and are final from then on. The parameter order must
   * match the field assignments below.
   */
  protected FragmentSplitRoomTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, FrameLayout redPacketFrame, RelativeLayout taskRoot,
      SBRedPacketRelativeLayout redPacketLayout, TextView timeText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.redPacketFrame = redPacketFrame;
    this.taskRoot = taskRoot;
    this.redPacketLayout = redPacketLayout;
    this.timeText = timeText;
    this.descriptionText = descriptionText;
  }

  /**
   * An implementation is expected to store the listener and trigger a rebind. The declaration
   * fixes only the signature.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
