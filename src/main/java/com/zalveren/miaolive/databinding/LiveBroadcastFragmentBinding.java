/*
 * Holds the live broadcast layout's two FrameLayout containers for a generated subclass to supply.
 * The constructor first passes the binding component, root view and local field count to
 * ViewDataBinding, then stores both views in final fields, so they stay fixed for the binding's
 * life.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the live_broadcast_fragment layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class LiveBroadcastFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout liveContainer;

  @NonNull
  public final FrameLayout videoContainer;

  protected LiveBroadcastFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout liveContainer,
      FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveContainer = liveContainer;
    this.videoContainer = videoContainer;
  }
}
