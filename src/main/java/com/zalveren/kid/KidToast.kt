/*
 * Context extension that shows msg as a short toast; Java passes the context first.
 */
package com.zalveren.kid

import android.content.Context
import android.widget.Toast

/**
 * Shows msg as a short toast from any context of the kid pages.
 */
fun Context.showToast(msg: String?) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
