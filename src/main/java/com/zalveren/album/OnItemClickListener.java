/*
 * OnItemClickAdapter passes the ViewGroup the holder was created in as parent, and the row's
 * itemView as view.
 */
package com.zalveren.album;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a list row: the list, the row view, the row's item and its adapter position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);
}
