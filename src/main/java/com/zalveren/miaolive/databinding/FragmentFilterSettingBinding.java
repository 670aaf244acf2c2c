/*
 * Holds the six views of the filter setting layout that callers reach directly: a beauty filter
 * panel, an avatar view, a frame container, a checkbox and two text views. It declares no bindable
 * variable, so it has no setter or getter. A subclass supplies the views in constructor order, and
 * they stay fixed as final fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.ui.view.BeautyFilterSettingView;

/**
 * Binding for the fragment_filter_setting layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentFilterSettingBinding extends ViewDataBinding {
  @NonNull
  public final BeautyFilterSettingView beautyPanel;

  @NonNull
  public final PhotoView ivHead;

  @NonNull
  public final FrameLayout surfaceviewContainer;

  @NonNull
  public final CheckBox switchVideoModel;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvUp;

  protected FragmentFilterSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BeautyFilterSettingView beautyPanel,
      PhotoView ivHead,
      FrameLayout surfaceviewContainer,
      CheckBox switchVideoModel,
      TextView tvMute,
      TextView tvUp) {
    // The parent is built before any field is stored, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyPanel = beautyPanel;
    this.ivHead = ivHead;
    this.surfaceviewContainer = surfaceviewContainer;
    this.switchVideoModel = switchVideoModel;
    this.tvMute = tvMute;
    this.tvUp = tvUp;
  }
}
