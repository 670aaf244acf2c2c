/*
 * Single-method callback that list adapters call with the clicked row's view, its item and its
 * position.
 */
package com.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a list row: the list, the row view, the row's item and its adapter position.
 */
public interface ItemClickCallback<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);
}
