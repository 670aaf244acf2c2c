/*
 * Holds typed references to the five id'd views of a voice star anchor item; the subclass supplies
 * them in slot order, and the layout declares no variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_voice_star_anchor layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemVoiceStarAnchorBinding extends ViewDataBinding {
  /**
   * Separate from the binding's root view, which the subclass keeps on its own as a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, as is starBg, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View selectDot;

  @NonNull
  public final View starBg;

  @NonNull
  public final PhotoView starHead;

  @NonNull
  public final TextView starName;

  protected ItemVoiceStarAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      View selectDot,
      View starBg,
      PhotoView starHead,
      TextView starName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.selectDot = selectDot;
    this.starBg = starBg;
    this.starHead = starHead;
    this.starName = starName;
  }
}
