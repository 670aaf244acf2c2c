/*
 * Click listener that passes a fixed position, together with the clicked view, to a callback. One
 * callback can serve many views, each with its own listener instance.
 */
package com.example.lib_wanfeng.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback callback;

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

}
