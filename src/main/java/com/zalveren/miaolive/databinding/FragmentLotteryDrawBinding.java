/*
 * Base binding type for the lottery draw layout. The generated subclass hands in ten views, and
 * they are kept in public final fields that callers use directly. The root and the rebind
 * machinery stay with ViewDataBinding, and this type declares no variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the fragment_lottery_draw layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentLotteryDrawBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout invalidLayout;

  @NonNull
  public final RecyclerView luckyUserList;

  @NonNull
  public final TextView resultHint;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView resultTitle;

  /**
   * Declared as plain View, so callers needing a more specific type must cast it.
   */
  @NonNull
  public final View typeOneTab;

  @NonNull
  public final View typeTwoTab;

  @NonNull
  public final LinearLayout waitLayout;

  /**
   * The subclass must pass arguments in exactly this order. Several share a type, such as the
   * three LinearLayouts and the two Views, so a swapped pair would still compile.
   */
  protected FragmentLotteryDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton,
      LinearLayout invalidLayout,
      RecyclerView luckyUserList,
      TextView resultHint,
      ImageView resultImage,
      LinearLayout resultLayout,
      TextView resultTitle,
      View typeOneTab,
      View typeTwoTab,
      LinearLayout waitLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.invalidLayout = invalidLayout;
    this.luckyUserList = luckyUserList;
    this.resultHint = resultHint;
    this.resultImage = resultImage;
    this.resultLayout = resultLayout;
    this.resultTitle = resultTitle;
    this.typeOneTab = typeOneTab;
    this.typeTwoTab = typeTwoTab;
    this.waitLayout = waitLayout;
  }
}
