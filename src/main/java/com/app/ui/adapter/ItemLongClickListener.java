/*
 * Receives long presses on adapter rows; returning true consumes the press.
 */
package com.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ItemLongClickListener<T> {
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
