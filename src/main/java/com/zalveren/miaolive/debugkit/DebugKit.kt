/*
 * Adds a debug entry to the DoraemonKit tool panel with its own icon and name resources. Clicking
 * the entry opens MiaoDebugActivity.
 */
package com.zalveren.miaolive.debugkit

import android.content.Context
import android.content.Intent
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity
import com.zalveren.multiwater.R

class DebugKit : AbstractKit() {

    /**
     * The kit needs no setup when the app starts.
     */
    override fun onAppInit(context: Context?) {
    }

    override fun onClick(context: Context?) {
        // When the context is null, the click does nothing.
        context?.startActivity(Intent(context, MiaoDebugActivity::class.java))
    }

    override fun getIcon(): Int {
        return R.drawable.ic_adb_24dp
    }

    override fun getName(): Int {
        return R.string.miao_debug
    }
}
