/*
 * Adapts View.OnClickListener to a callback that also receives a position, fixed at construction
 * and passed back with the clicked view on every click.
 */
package com.zalveren.miaolive.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface PositionClickCallback {
        void onPositionClick(int postion, View v);
    }


    final PositionClickCallback callback;
    final int position;

    public PositionClickListener(PositionClickCallback callback, int postion) {
        this.callback = callback;
        this.position = postion;
    }

    @Override
    public void onClick(View v) {
        // Passes the position given at construction, even if the row has moved since.
        callback.onPositionClick(position, v);
    }
}
