/*
 * Holds the follow button, poke photo and two text views of the poke-anchor dialog. The generated
 * subclass locates them in the inflated layout and passes them in, in this parameter order, along
 * with its count of observable slots.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;

public abstract class DialogPokeAnchorBinding extends ViewDataBinding {
  @NonNull
  public final Button followButton;

  @NonNull
  public final PhotoView pokePhoto;

  @NonNull
  public final TextView pokeYouText;

  @NonNull
  public final TextView reachHandText;

  protected DialogPokeAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button followButton, PhotoView pokePhoto, TextView pokeYouText, TextView reachHandText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.pokePhoto = pokePhoto;
    this.pokeYouText = pokeYouText;
    this.reachHandText = reachHandText;
  }
}
