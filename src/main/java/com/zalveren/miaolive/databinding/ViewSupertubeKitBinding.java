/*
 * Holds the views of a scrolling panel made of twenty TextViews and the ScrollView around them,
 * plus a click handler. A subclass finds the views by id and passes them into the protected
 * constructor. The constructor stores them in public final fields, which callers use to fill in
 * text directly. The click handler is set through the abstract setClickHandler, where the subclass
 * attaches it to views, and read back through getClickHandler.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_supertube_kit layout. Each final field is a view with an id in that layout.
 */
public abstract class ViewSupertubeKitBinding extends ViewDataBinding {
  @NonNull
  public final TextView bandwidthTv;

  @NonNull
  public final TextView clientIpTv;

  @NonNull
  public final TextView delayTv;

  @NonNull
  public final TextView distIpTv;

  @NonNull
  public final TextView dropFrameTv;

  @NonNull
  public final TextView fpsTv;

  @NonNull
  public final TextView hitsTv;

  @NonNull
  public final TextView ipLocationTv;

  @NonNull
  public final TextView nodeIdTv;

  @NonNull
  public final TextView openNodeTv;

  @NonNull
  public final TextView playTypeTv;

  @NonNull
  public final TextView pullIpTv;

  @NonNull
  public final TextView pushIpTv;

  @NonNull
  public final TextView pushNodeTv;

  @NonNull
  public final TextView reconnectCountTv;

  @NonNull
  public final TextView resolutionTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView streamUrlTv;

  @NonNull
  public final TextView totalDurationTv;

  @NonNull
  public final TextView validDurationTv;

  /**
   * Null until setClickHandler runs. getClickHandler returns this stored reference, not whatever
   * listener the views currently hold.
   */
  @Bindable
  protected View.OnClickListener mClickHandler;

  /**
   * Parameters follow the same order as the fields, and each is stored by name; a subclass must
   * pass the views in this order.
   */
  protected ViewSupertubeKitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bandwidthTv,
      TextView clientIpTv,
      TextView delayTv,
      TextView distIpTv,
      TextView dropFrameTv,
      TextView fpsTv,
      TextView hitsTv,
      TextView ipLocationTv,
      TextView nodeIdTv,
      TextView openNodeTv,
      TextView playTypeTv,
      TextView pullIpTv,
      TextView pushIpTv,
      TextView pushNodeTv,
      TextView reconnectCountTv,
      TextView resolutionTv,
      ScrollView scrollView,
      TextView statusTv,
      TextView streamUrlTv,
      TextView totalDurationTv,
      TextView validDurationTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandwidthTv = bandwidthTv;
    this.clientIpTv = clientIpTv;
    this.delayTv = delayTv;
    this.distIpTv = distIpTv;
    this.dropFrameTv = dropFrameTv;
    this.fpsTv = fpsTv;
    this.hitsTv = hitsTv;
    this.ipLocationTv = ipLocationTv;
    this.nodeIdTv = nodeIdTv;
    this.openNodeTv = openNodeTv;
    this.playTypeTv = playTypeTv;
    this.pullIpTv = pullIpTv;
    this.pushIpTv = pushIpTv;
    this.pushNodeTv = pushNodeTv;
    this.reconnectCountTv = reconnectCountTv;
    this.resolutionTv = resolutionTv;
    this.scrollView = scrollView;
    this.statusTv = statusTv;
    this.streamUrlTv = streamUrlTv;
    this.totalDurationTv = totalDurationTv;
    this.validDurationTv = validDurationTv;
  }

  /**
   * Abstract, so the subclass decides which views receive the handler; storing it in mClickHandler
   * is also left to that implementation.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }
}
