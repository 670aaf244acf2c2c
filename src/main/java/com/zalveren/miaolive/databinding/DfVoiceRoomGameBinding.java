/*
 * Exposes the layout's RecyclerView and an untyped bindable game value; the subclass implements
 * setGame, and getGame returns whatever was stored, null until set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the df_voice_room_game layout. Each final field is a view with an id in that layout.
 */
public abstract class DfVoiceRoomGameBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as Object, so any value is accepted and nothing here checks its kind.
   */
  @Bindable
  protected Object mGame;

  protected DfVoiceRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setGame(@Nullable Object game);

  @Nullable
  public Object getGame() {
    return mGame;
  }
}
