/*
 * Wires SuperTubeKitDialogFragment's fields to views in its layout and clears them again in
 * unbind. The constructor takes the inflated view tree, looks up each id, checks its class and
 * stores it in the matching fragment field. Five of those views also get a debounced click
 * listener that forwards to the fragment's single onClick method. References to those five views
 * are kept here so unbind can detach their listeners. The constructor must run once before the
 * fields are used, and unbind at most once after that.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class SuperTubeKitDialogFragment_ViewBinding implements Unbinder {
  private SuperTubeKitDialogFragment target;

  /**
   * Each of the five *View fields holds a view that received a click listener, kept only so unbind
   * can detach it; display-only bindings keep no reference here.
   */
  private View closeTvView;

  private View refreshTvView;

  private View changePushNodeTvView;

  private View changeCdnTvView;

  private View inputIpNodeTvView;

  /**
   * Must run after source already contains every listed id: findRequiredView throws if an id is
   * absent and castView throws if the view is not the named class, so a layout change fails here
   * rather than leaving a null field.
   */
  public SuperTubeKitDialogFragment_ViewBinding(final SuperTubeKitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeTv, "field 'closeTv' and method 'onClick'");
    target.closeTv = Utils.castView(view, R.id.closeTv, "field 'closeTv'", TextView.class);
    closeTvView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; all five
    // clickable views share target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshTv, "field 'refreshTv' and method 'onClick'");
    target.refreshTv = Utils.castView(view, R.id.refreshTv, "field 'refreshTv'", TextView.class);
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only fields are looked up and cast in one call and get no listener.
    target.currentPushNodeTv =
      Utils.findRequiredViewAsType(source, R.id.currentPushNodeTv, "field 'currentPushNodeTv'", TextView.class);
    target.streamNameTv = Utils.findRequiredViewAsType(source, R.id.streamNameTv, "field 'streamNameTv'", TextView.class);
    target.uploadedTrafficTv = Utils.findRequiredViewAsType(source, R.id.uploadedTrafficTv, "field 'uploadedTrafficTv'", TextView.class);
    target.currentCodeRateTv = Utils.findRequiredViewAsType(source, R.id.currentCodeRateTv, "field 'currentCodeRateTv'", TextView.class);
    target.anchorIpTv = Utils.findRequiredViewAsType(source, R.id.anchorIpTv, "field 'anchorIpTv'", TextView.class);
    target.ipAttributionTv = Utils.findRequiredViewAsType(source, R.id.ipAttributionTv, "field 'ipAttributionTv'", TextView.class);
    target.delayTv = Utils.findRequiredViewAsType(source, R.id.delayTv, "field 'delayTv'", TextView.class);
    target.onlinePopulationTv = Utils.findRequiredViewAsType(source, R.id.onlinePopulationTv, "field 'onlinePopulationTv'", TextView.class);
    target.frameLossRateTv = Utils.findRequiredViewAsType(source, R.id.frameLossRateTv, "field 'frameLossRateTv'", TextView.class);
    target.resolvingPowerTv = Utils.findRequiredViewAsType(source, R.id.resolvingPowerTv, "field 'resolvingPowerTv'", TextView.class);
    target.framesNumberTv = Utils.findRequiredViewAsType(source, R.id.framesNumberTv, "field 'framesNumberTv'", TextView.class);
    target.currentAppTv = Utils.findRequiredViewAsType(source, R.id.currentAppTv, "field 'currentAppTv'", TextView.class);
    target.currentVersionTv = Utils.findRequiredViewAsType(source, R.id.currentVersionTv, "field 'currentVersionTv'", TextView.class);
    target.liveDurationTv = Utils.findRequiredViewAsType(source, R.id.liveDurationTv, "field 'liveDurationTv'", TextView.class);
    target.availableTimeTv =
      Utils.findRequiredViewAsType(source, R.id.availableTimeTv, "field 'availableTimeTv'", TextView.class);
    target.shareTimesTv =
      Utils.findRequiredViewAsType(source, R.id.shareTimesTv, "field 'shareTimesTv'", TextView.class);
    target.roomIpTv =
      Utils.findRequiredViewAsType(source, R.id.roomIpTv, "field 'roomIpTv'", TextView.class);
    target.agentIpTv =
      Utils.findRequiredViewAsType(source, R.id.agentIpTv, "field 'agentIpTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changePushNodeTv, "field 'changePushNodeTv' and method 'onClick'");
    target.changePushNodeTv =
      Utils.castView(view, R.id.changePushNodeTv, "field 'changePushNodeTv'", TextView.class);
    changePushNodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeCdnTv, "field 'changeCdnTv' and method 'onClick'");
    target.changeCdnTv = Utils.castView(view, R.id.changeCdnTv, "field 'changeCdnTv'", TextView.class);
    changeCdnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.deviceNameTv, "field 'deviceNameTv'", TextView.class);
    // Field scrollView is filled from id kitScrollView; the field and id names differ, so renaming
    // one does not rename the other.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.kitScrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.inputIpNodeTv, "field 'inputIpNodeTv' and method 'onClick'");
    // inputIpNodeTv is cast to EditText, not TextView, and still gets the shared click handler.
    target.inputIpNodeTv = Utils.castView(view, R.id.inputIpNodeTv, "field 'inputIpNodeTv'", EditText.class);
    inputIpNodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.currentPushNodeRl = Utils.findRequiredViewAsType(source, R.id.currentPushNodeRl, "field 'currentPushNodeRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so a second unbind hits the null check and
    // throws IllegalStateException instead of touching stale views.
    SuperTubeKitDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment stops holding views from a destroyed layout;
    // reading any of them after unbind gives null.
    target.closeTv = null;
    target.refreshTv = null;
    target.currentPushNodeTv = null;
    target.streamNameTv = null;
    target.uploadedTrafficTv = null;
    target.currentCodeRateTv = null;
    target.anchorIpTv = null;
    target.ipAttributionTv = null;
    target.delayTv = null;
    target.onlinePopulationTv = null;
    target.frameLossRateTv = null;
    target.resolvingPowerTv = null;
    target.framesNumberTv = null;
    target.currentAppTv = null;
    target.currentVersionTv = null;
    target.liveDurationTv = null;
    target.availableTimeTv = null;
    target.shareTimesTv = null;
    target.roomIpTv = null;
    target.agentIpTv = null;
    target.changePushNodeTv = null;
    target.changeCdnTv = null;
    target.deviceNameTv = null;
    target.scrollView = null;
    target.inputIpNodeTv = null;
    target.currentPushNodeRl = null;

    // Listeners are removed as well, since each anonymous listener captures target; the view
    // references are then nulled, which is why this cleanup can only run once.
    closeTvView.setOnClickListener(null);
    closeTvView = null;
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
    changePushNodeTvView.setOnClickListener(null);
    changePushNodeTvView = null;
    changeCdnTvView.setOnClickListener(null);
    changeCdnTvView = null;
    inputIpNodeTvView.setOnClickListener(null);
    inputIpNodeTvView = null;
  }
}
