/*
 * Two position callbacks with no defaults, so an implementer must handle both.
 */
package com.zalveren.miaolive.callback;

/**
 * Told which row of a list was tapped, or whose delete control was.
 */
public interface ItemClickListener {

    void onItemClick(int position);

    /** The row's delete control was tapped. */
    void onDeleteClick(int position);
}
