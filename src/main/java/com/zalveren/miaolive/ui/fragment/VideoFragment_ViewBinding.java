/*
 * Connects five views in VideoFragment's layout to its fields and disconnects them in unbind. No
 * click handlers are bound, so unbind only clears fields.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.multiwater.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Each lookup throws if its id is missing or the view has another class; sdCover comes from id
   * sd_bgView and must be a PhotoView.
   */
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.tvLoading =
        Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivWaiting =
        Utils.findRequiredViewAsType(source, R.id.iv_waiting, "field 'ivWaiting'", ImageView.class);
    target.llLoading =
        Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llRoomManagerBg =
        Utils.findRequiredViewAsType(source, R.id.ll_room_manager_bg, "field 'llRoomManagerBg'", LinearLayout.class);
    target.sdCover =
        Utils.findRequiredViewAsType(source, R.id.sd_bgView, "field 'sdCover'", PhotoView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared first, so a second unbind throws IllegalStateException.
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoading = null;
    target.ivWaiting = null;
    target.llLoading = null;
    target.llRoomManagerBg = null;
    target.sdCover = null;
  }
}
