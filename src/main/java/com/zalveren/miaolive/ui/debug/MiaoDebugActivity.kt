/*
 * Hosts the debug settings screen, placing a new MiaoDebugFragment into frame_debug each time the
 * activity is created.
 */
package com.zalveren.miaolive.ui.debug

import android.os.Bundle
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.multiwater.R

class MiaoDebugActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_miao_debug)
        title = "喵!"
        val miaoDebugFragment = MiaoDebugFragment.newInstance()
        // Replace, not add, so a recreated activity holds only one fragment.
        supportFragmentManager.beginTransaction().replace(R.id.frame_debug, miaoDebugFragment)
            .commitAllowingStateLoss()
    }
}
