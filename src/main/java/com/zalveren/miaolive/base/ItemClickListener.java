/*
 * Callback for a click on a row view, given the view and the row position.
 */
package com.zalveren.miaolive.base;

import android.view.View;

public interface ItemClickListener {

    void onClick(View view, int position);
}
