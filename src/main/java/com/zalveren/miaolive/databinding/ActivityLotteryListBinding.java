/*
 * Abstract data-binding base for a lottery list screen: the generated subclass finds seventeen
 * views and passes them to the constructor, which keeps them in public final fields for callers to
 * use directly. Several of those views are also exposed under a second name that refers to the
 * same object. One bindable boolean, hidden, is changed through the abstract setHidden.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

/**
 * Binding for the activity_lottery_list layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class ActivityLotteryListBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final Barrier guideLine;

  @NonNull
  public final View leftLine;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final View rightLine;

  @NonNull
  public final Group roomGroup;

  @NonNull
  public final Group stationGroup;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvFullLotteryTitle;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvLotteryName;

  @NonNull
  public final TextView tvLotteryRoomName;

  @NonNull
  public final TextView tvTime;

  /**
   * countdownText and the fields after it are second names for views already listed above, not
   * views of their own.
   */
  @NonNull
  public final TextView countdownText;

  @NonNull
  public final Group stationLayout;

  @NonNull
  public final Group roomLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView lotNameText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView conditionText;

  @Bindable
  protected boolean hidden;

  /**
   * Each of the seventeen view parameters goes into the field of the same name; the eight second
   * names are then filled from them rather than passed in.
   */
  protected ActivityLotteryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg,
      View bottomBg,
      Barrier guideLine,
      View leftLine,
      LinearLayout noData,
      LoadMoreRecyclerView recyclerView,
      View rightLine,
      Group roomGroup,
      Group stationGroup,
      View topBg,
      TextView tvConditionTitle,
      TextView tvCountDown,
      TextView tvFullLotteryTitle,
      TextView tvGiftNum,
      TextView tvLotteryName,
      TextView tvLotteryRoomName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.bottomBg = bottomBg;
    this.guideLine = guideLine;
    this.leftLine = leftLine;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.rightLine = rightLine;
    this.roomGroup = roomGroup;
    this.stationGroup = stationGroup;
    this.topBg = topBg;
    this.tvConditionTitle = tvConditionTitle;
    this.tvCountDown = tvCountDown;
    this.tvFullLotteryTitle = tvFullLotteryTitle;
    this.tvGiftNum = tvGiftNum;
    this.tvLotteryName = tvLotteryName;
    this.tvLotteryRoomName = tvLotteryRoomName;
    this.tvTime = tvTime;
    // Each second name points at the same view object, so changing countdownText changes
    // tvCountDown; stationLayout and roomLayout are the two Groups, emptyView is noData, and
    // lotNameText, rewardText and conditionText are the lottery name, gift count and condition
    // title views.
    this.countdownText = tvCountDown;
    this.stationLayout = stationGroup;
    this.roomLayout = roomGroup;
    this.emptyView = noData;
    this.lotNameText = tvLotteryName;
    this.rewardText = tvGiftNum;
    this.conditionText = tvConditionTitle;
  }

  /**
   * Implemented by the subclass; the hidden field is what isHidden reports.
   */
  public abstract void setHidden(boolean hidden);

  public boolean isHidden() {
    // Returns the field as it stands, false until something sets it.
    return hidden;
  }
}
