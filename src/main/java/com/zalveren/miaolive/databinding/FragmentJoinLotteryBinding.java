/*
 * Holds the views of the join-lottery layout that code uses directly: a close icon, a done icon, a
 * join button, divider views, and several text views for counts, titles and a countdown. It also
 * holds the binding of an included progress layout. Its subclass finds these and hands them to the
 * constructor, and each is then fixed as a final field. It declares no bindable variable, so it
 * has no setter or getter.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_join_lottery layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class FragmentJoinLotteryBinding extends ViewDataBinding {
  @NonNull
  public final TextView check;

  /**
   * A nested binding rather than a view; the constructor registers it with setContainedBinding.
   */
  @NonNull
  public final IncludeLotteryProgressBinding lotteryProgress;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final Button join;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  @NonNull
  public final LinearLayout rlCheck;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvAllRoomTitle;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvInRoomTitle;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvLotteryName;

  /**
   * An ImageView, so it shows an image rather than text.
   */
  @NonNull
  public final ImageView tvTitle;

  protected FragmentJoinLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView check,
      IncludeLotteryProgressBinding lotteryProgress,
      ImageView ivClose,
      ImageView ivDone,
      Button join,
      View leftLine,
      View rightLine,
      LinearLayout rlCheck,
      View titleBg,
      TextView tvAllRoomTitle,
      TextView tvConditionTitle,
      TextView tvCountDown,
      TextView tvGiftNum,
      TextView tvInRoomTitle,
      TextView tvJoinNum,
      TextView tvLotteryName,
      ImageView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.lotteryProgress = lotteryProgress;
    // Marks the included binding as contained in this one, so its rebind requests go through this
    // binding; it runs after the store, so the field is already set.
    setContainedBinding(this.lotteryProgress);
    this.ivClose = ivClose;
    this.ivDone = ivDone;
    this.join = join;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.rlCheck = rlCheck;
    this.titleBg = titleBg;
    this.tvAllRoomTitle = tvAllRoomTitle;
    this.tvConditionTitle = tvConditionTitle;
    this.tvCountDown = tvCountDown;
    this.tvGiftNum = tvGiftNum;
    this.tvInRoomTitle = tvInRoomTitle;
    this.tvJoinNum = tvJoinNum;
    this.tvLotteryName = tvLotteryName;
    this.tvTitle = tvTitle;
  }
}
