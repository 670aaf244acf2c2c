/*
 * Collects the views of the dialog_red_active layout for a subclass, together with an abstract
 * click-listener setter. The constructor receives nineteen views and stores each under its
 * parameter name. It then fills eighteen more fields with second references to the same objects,
 * so several names lead to one view. setClickListener is abstract here, so the subclass decides
 * which views get the listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.RedActiveInputView;

/**
 * Binding for the dialog_red_active layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class DialogRedActiveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRedHelp;

  @NonNull
  public final ConstraintLayout clRedSend;

  /**
   * Typed as FrameLayout and never given a second name below.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMinuteSelect;

  @NonNull
  public final ImageView ivRedBack;

  @NonNull
  public final ImageView ivStartSelect;

  /**
   * layoutInputCount and layoutInputNum are the project's RedActiveInputView; the quantityInput
   * and amountInput fields further down point at them.
   */
  @NonNull
  public final RedActiveInputView layoutInputCount;

  @NonNull
  public final RedActiveInputView layoutInputNum;

  @NonNull
  public final TextView tvBackExplain;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleFollow;

  @NonNull
  public final TextView tvRuleGift;

  @NonNull
  public final TextView tvRuleMsg;

  @NonNull
  public final TextView tvRuleNo;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartMinute;

  /**
   * From here on, every field is a second name for a view above. ivHelp has two of them
   * (firstActionImage and helpButton), and so does ivRedBack (fourthActionImage and backButton).
   */
  @NonNull
  public final ImageView firstActionImage;

  @NonNull
  public final TextView firstActionText;

  @NonNull
  public final TextView secondActionText;

  @NonNull
  public final TextView thirdActionText;

  @NonNull
  public final TextView fourthActionText;

  @NonNull
  public final ImageView secondActionImage;

  @NonNull
  public final TextView fifthActionText;

  @NonNull
  public final ImageView thirdActionImage;

  @NonNull
  public final TextView sixthActionText;

  @NonNull
  public final TextView seventhActionText;

  @NonNull
  public final ImageView fourthActionImage;

  @NonNull
  public final ImageView fifthActionImage;

  /**
   * contentLayout is clRedSend and helpLayout is clRedHelp, so showing or hiding one through
   * either name affects the same layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RedActiveInputView quantityInput;

  @NonNull
  public final RedActiveInputView amountInput;

  /**
   * Null until the subclass's setClickListener stores a listener; getClickListener reads it back.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Of the nineteen parameters, rootLayout, tvBackExplain and tvRule get no second name. The other
   * sixteen get eighteen aliases, giving 37 view fields in all.
   */
  protected DialogRedActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRedHelp,
      ConstraintLayout clRedSend,
      FrameLayout rootLayout,
      ImageView ivClose,
      ImageView ivHelp,
      ImageView ivMinuteSelect,
      ImageView ivRedBack,
      ImageView ivStartSelect,
      RedActiveInputView layoutInputCount,
      RedActiveInputView layoutInputNum,
      TextView tvBackExplain,
      TextView tvRule,
      TextView tvRuleFollow,
      TextView tvRuleGift,
      TextView tvRuleMsg,
      TextView tvRuleNo,
      TextView tvSend,
      TextView tvStart,
      TextView tvStartMinute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRedHelp = clRedHelp;
    this.clRedSend = clRedSend;
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.ivMinuteSelect = ivMinuteSelect;
    this.ivRedBack = ivRedBack;
    this.ivStartSelect = ivStartSelect;
    this.layoutInputCount = layoutInputCount;
    this.layoutInputNum = layoutInputNum;
    this.tvBackExplain = tvBackExplain;
    this.tvRule = tvRule;
    this.tvRuleFollow = tvRuleFollow;
    this.tvRuleGift = tvRuleGift;
    this.tvRuleMsg = tvRuleMsg;
    this.tvRuleNo = tvRuleNo;
    this.tvSend = tvSend;
    this.tvStart = tvStart;
    this.tvStartMinute = tvStartMinute;
    // Each alias takes the parameter itself rather than a field, so the order of these assignments
    // has no effect.
    this.firstActionImage = ivHelp;
    this.firstActionText = tvRuleNo;
    this.secondActionText = tvRuleFollow;
    this.thirdActionText = tvRuleGift;
    this.fourthActionText = tvRuleMsg;
    this.secondActionImage = ivStartSelect;
    this.fifthActionText = tvStart;
    this.thirdActionImage = ivMinuteSelect;
    this.sixthActionText = tvStartMinute;
    this.seventhActionText = tvSend;
    this.fourthActionImage = ivRedBack;
    this.fifthActionImage = ivClose;
    this.contentLayout = clRedSend;
    this.helpLayout = clRedHelp;
    this.helpButton = ivHelp;
    this.backButton = ivRedBack;
    this.quantityInput = layoutInputCount;
    this.amountInput = layoutInputNum;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
