/*
 * Abstract base holding the layout's two text inputs and start button, assigned once in the
 * constructor in the same order the subclass casts slots 1 to 3. It declares no variables, so
 * reading and reacting to these views is left to whoever holds the binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the interaction_lottery_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class InteractionLotteryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etChatContent;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final Button btnStart;

  protected InteractionLotteryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChatContent,
      EditText etDuration,
      Button btnStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChatContent = etChatContent;
    this.etDuration = etDuration;
    this.btnStart = btnStart;
  }
}
