package com.zalveren.miaolive.callback;

/**
 * Told which row of a list was tapped.
 */
public interface ItemClickListener {

    void onItemClick(int position);
}
