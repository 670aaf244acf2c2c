/*
 * Adapts a View.OnClickListener so that each click goes to a ClickHandler together with a position
 * fixed at construction.
 */
package com.tg.lib_water.listeners.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
  final ClickHandler handler;
  final int position;

  public interface ClickHandler {
    void onPositionClick(int position, View view);
  }

  public ClickListener(ClickHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    handler.onPositionClick(position, view);
  }
}
