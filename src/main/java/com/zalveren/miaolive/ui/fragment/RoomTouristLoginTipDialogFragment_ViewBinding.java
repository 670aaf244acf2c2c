/*
 * Binds a RoomTouristLoginTipDialogFragment to its layout. The tip text view is stored into the
 * fragment. The login and rebind views get debounced listeners that both call the fragment's
 * onClick, which must tell them apart by the clicked view. unbind clears the field and both
 * listeners and throws if it is called again.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class RoomTouristLoginTipDialogFragment_ViewBinding implements Unbinder {
  private RoomTouristLoginTipDialogFragment target;

  private View loginView;
  private View rebindView;

  public RoomTouristLoginTipDialogFragment_ViewBinding(
      final RoomTouristLoginTipDialogFragment target, View source) {
    this.target = target;

    target.touristTip = Utils.findRequiredViewAsType(source, R.id.room_tourist_tip, "field 'touristTip'", TextView.class);
    View view;
    // Only a listener is attached here. The fragment holds no field for this view, so loginView is
    // the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.room_tourist_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_tourist_rebind, "method 'onClick'");
    rebindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RoomTouristLoginTipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touristTip = null;

    loginView.setOnClickListener(null);
    loginView = null;
    rebindView.setOnClickListener(null);
    rebindView = null;
  }
}
