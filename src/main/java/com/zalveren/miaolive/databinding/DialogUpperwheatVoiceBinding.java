/*
 * Holds the leave button, RecyclerView and title TextView of the dialog_upperwheat_voice layout;
 * with no variables declared, the binding only gives typed access to these views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the dialog_upperwheat_voice layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogUpperwheatVoiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the Impl's bindings slots 1 to 3, in the order btn_leave, recyclerView,
   * tv_title.
   */
  protected DialogUpperwheatVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeave,
      RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeave = btnLeave;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }
}
