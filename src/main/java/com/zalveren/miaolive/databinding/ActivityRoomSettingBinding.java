/*
 * Declares the abstract parent for the activity_room_setting binding: thirteen views passed in by
 * the subclass, plus four alias fields that point at some of those same views under other names.
 * It also declares a bindable clickListener whose setter the subclass supplies. Because the
 * aliases share references, either name reaches the same view.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the activity_room_setting layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class ActivityRoomSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEnterRoom;

  @NonNull
  public final Group groupOwner;

  @NonNull
  public final PhotoView ivRoomLogo;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout5;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout6;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomTime;

  /**
   * This field is filled from the ivRoomLogo argument, not from a separate view.
   */
  @NonNull
  public final PhotoView roomPicView;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView noticeText;

  /**
   * This field has no m prefix, unlike the other bindings in this package, so subclasses assign it
   * by this exact name.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Thirteen views arrive here. The four alias fields are filled from these arguments rather than
   * from extra parameters.
   */
  protected ActivityRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEnterRoom,
      Group groupOwner,
      PhotoView ivRoomLogo,
      ConstraintLayout layout2,
      ConstraintLayout layout4,
      ConstraintLayout layout1,
      ConstraintLayout layout5,
      ConstraintLayout layout3,
      ConstraintLayout layout6,
      TextView tvNoticeTitle,
      TextView tvRoomName,
      TextView tvRoomNotice,
      TextView tvRoomTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnterRoom = btnEnterRoom;
    this.groupOwner = groupOwner;
    this.ivRoomLogo = ivRoomLogo;
    this.layout2 = layout2;
    this.layout4 = layout4;
    this.layout1 = layout1;
    this.layout5 = layout5;
    this.layout3 = layout3;
    this.layout6 = layout6;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvRoomName = tvRoomName;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomTime = tvRoomTime;
    // roomPicView, roomNameText, countdownText and noticeText get the same references as
    // ivRoomLogo, tvRoomName, tvRoomTime and tvRoomNotice, so a change made through either name
    // lands on one view.
    this.roomPicView = ivRoomLogo;
    this.roomNameText = tvRoomName;
    this.countdownText = tvRoomTime;
    this.noticeText = tvRoomNotice;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
