/*
 * Holds fourteen views handed over by DialogRedPacketCoverBindingImpl, with no bindable variables
 * and no click-listener setter. The protected constructor copies each argument into the public
 * final field of the same name. Callers reach the views directly, and nothing here changes after
 * construction.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the dialog_red_packet_cover layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogRedPacketCoverBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView a;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final View m;

  @NonNull
  public final View n;

  /**
   * Parameter order is the order of slots 1 to 14 in the subclass. Swapping two parameters here
   * without changing the subclass would put views in the wrong fields or fail the casts.
   */
  protected DialogRedPacketCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView a,
      View b,
      View c,
      View d,
      View e,
      View f,
      RecyclerView g,
      TextView h,
      TextView i,
      TextView j,
      TextView k,
      TextView l,
      View m,
      View n) {
    // Passes the local field count through unchanged; the subclass supplies 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
  }
}
