/*
 * Holds the views of a fans-group dialog for a subclass, plus a bindable click listener whose
 * setter is left abstract. The constructor takes eleven views and stores each under its parameter
 * name, then stores ten of them again under a second field name. Either name therefore reaches the
 * same view object. Nothing here writes mClickListener; getClickListener returns whatever the
 * subclass stored.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.ui.view.FansGroupFlagView;

/**
 * Binding for the dialog_join_fans_group layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class DialogJoinFansGroupBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civAnchorHead;

  @NonNull
  public final FansGroupFlagView ffFansGroupFlag;

  @NonNull
  public final ImageView ivVoiceFansClose;

  @NonNull
  public final LinearLayout llAnchorCard;

  @NonNull
  public final RecyclerView rcvVoiceFansAnchor;

  @NonNull
  public final TextView tvVoiceFansGift;

  @NonNull
  public final TextView tvVoiceFansMedal;

  @NonNull
  public final TextView tvVoiceFansNear;

  @NonNull
  public final TextView tvVoiceFansPrivileges;

  @NonNull
  public final TextView tvVoiceFansTitle;

  @NonNull
  public final TextView tvVoiceJoinFans;

  /**
   * From here down, every view field is a second reference to a view declared above. For example,
   * actionImage is ivVoiceFansClose and rvAnchorList is rcvVoiceFansAnchor.
   */
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView firstActionText;

  @NonNull
  public final TextView secondActionText;

  @NonNull
  public final TextView thirdActionText;

  @NonNull
  public final TextView fourthActionText;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final RecyclerView rvAnchorList;

  @NonNull
  public final LinearLayout layoutAnchorInfo;

  @NonNull
  public final FansGroupFlagView fansGroupFlag;

  @NonNull
  public final CircleImageView ivAnchorHead;

  /**
   * Null until the subclass's setClickListener stores a listener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The eleven parameters fill all twenty-one view fields. tvVoiceFansPrivileges is the only view
   * with no second name.
   */
  protected DialogJoinFansGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civAnchorHead,
      FansGroupFlagView ffFansGroupFlag,
      ImageView ivVoiceFansClose,
      LinearLayout llAnchorCard,
      RecyclerView rcvVoiceFansAnchor,
      TextView tvVoiceFansGift,
      TextView tvVoiceFansMedal,
      TextView tvVoiceFansNear,
      TextView tvVoiceFansPrivileges,
      TextView tvVoiceFansTitle,
      TextView tvVoiceJoinFans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civAnchorHead = civAnchorHead;
    this.ffFansGroupFlag = ffFansGroupFlag;
    this.ivVoiceFansClose = ivVoiceFansClose;
    this.llAnchorCard = llAnchorCard;
    this.rcvVoiceFansAnchor = rcvVoiceFansAnchor;
    this.tvVoiceFansGift = tvVoiceFansGift;
    this.tvVoiceFansMedal = tvVoiceFansMedal;
    this.tvVoiceFansNear = tvVoiceFansNear;
    this.tvVoiceFansPrivileges = tvVoiceFansPrivileges;
    this.tvVoiceFansTitle = tvVoiceFansTitle;
    this.tvVoiceJoinFans = tvVoiceJoinFans;
    // Aliases share the object, so text or a listener set through firstActionText shows up on
    // tvVoiceFansMedal too.
    this.actionImage = ivVoiceFansClose;
    this.firstActionText = tvVoiceFansMedal;
    this.secondActionText = tvVoiceFansGift;
    this.thirdActionText = tvVoiceFansNear;
    this.fourthActionText = tvVoiceJoinFans;
    this.tvRoomName = tvVoiceFansTitle;
    this.rvAnchorList = rcvVoiceFansAnchor;
    this.layoutAnchorInfo = llAnchorCard;
    this.fansGroupFlag = ffFansGroupFlag;
    this.ivAnchorHead = civAnchorHead;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
