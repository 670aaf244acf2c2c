/*
 * Declares the abstract parent for the activity_setting binding. Fifteen views arrive from the
 * subclass, and messageFilterSwitch is an alias of messageFilter. Five more fields are filled by
 * findViewById on the root during construction, after the super call. The setter for the bindable
 * clickListener is left to the subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

/**
 * Binding for the activity_setting layout: the views the generated subclass hands over,
 * in the order of its super call.
 * Views the subclass does not hand over are looked up by id in the root.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView blackListRow;

  @NonNull
  public final TextView bindingRow;

  @NonNull
  public final TextView clearCacheRow;

  @NonNull
  public final TextView dialLayout;

  @NonNull
  public final TextView hideText;

  @NonNull
  public final View hideLine;

  @NonNull
  public final TextView loginOutText;

  @NonNull
  public final TextView messageRemindRow;

  @NonNull
  public final SwitchCompat messageFilter;

  @NonNull
  public final RelativeLayout modifyPasswordRow;

  @NonNull
  public final RelativeLayout myAccountRow;

  @NonNull
  public final TextView noticeSettingRow;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final View updateLine;

  @NonNull
  public final TextView versionRow;

  /**
   * This is the same SwitchCompat as messageFilter, assigned from that argument.
   */
  @NonNull
  public final SwitchCompat messageFilterSwitch;

  /**
   * This field and the next four come from findViewById, not from the constructor arguments.
   */
  @NonNull
  public final View channelRestrictedView;

  @NonNull
  public final RelativeLayout channelRestrictedRow;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final View specialLevelView;

  @NonNull
  public final RelativeLayout specialLevelRow;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The fifteen parameters bind by position. Same-typed runs, such as the seven TextViews before
   * hideLine, trade views silently if their order changes.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blackListRow,
      TextView bindingRow,
      TextView clearCacheRow,
      TextView dialLayout,
      TextView hideText,
      View hideLine,
      TextView loginOutText,
      TextView messageRemindRow,
      SwitchCompat messageFilter,
      RelativeLayout modifyPasswordRow,
      RelativeLayout myAccountRow,
      TextView noticeSettingRow,
      TextView noticeText,
      View updateLine,
      TextView versionRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackListRow = blackListRow;
    this.bindingRow = bindingRow;
    this.clearCacheRow = clearCacheRow;
    this.dialLayout = dialLayout;
    this.hideText = hideText;
    this.hideLine = hideLine;
    this.loginOutText = loginOutText;
    this.messageRemindRow = messageRemindRow;
    this.messageFilter = messageFilter;
    this.modifyPasswordRow = modifyPasswordRow;
    this.myAccountRow = myAccountRow;
    this.noticeSettingRow = noticeSettingRow;
    this.noticeText = noticeText;
    this.updateLine = updateLine;
    this.versionRow = versionRow;
    // This copies the reference, so a listener set on either field acts on one switch.
    this.messageFilterSwitch = messageFilter;
    // findViewById searches the whole tree under _root as it stands when the constructor runs. It
    // returns null if no view has that id, so views added later are never picked up.
    this.channelRestrictedView = _root.findViewById(R.id.channel_restricted_view);
    this.channelRestrictedRow = _root.findViewById(R.id.channel_restricted_row);
    this.aboutText = _root.findViewById(R.id.about_text);
    this.specialLevelView = _root.findViewById(R.id.special_level_view);
    this.specialLevelRow = _root.findViewById(R.id.special_level_row);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
