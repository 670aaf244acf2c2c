/*
 * Hosts the message home screen: sets a translucent, light status bar and adds MessageHomeFragment
 * to the frame container on a fresh start only.
 */
package com.zalveren.miaolive.ui.activity

import android.os.Bundle
import com.app.ui.activity.MobileActivity
import com.zalveren.miaolive.im.fragment.MessageHomeFragment
import com.zalveren.miaolive.util.WindowUtils
import com.zalveren.multiwater.R

public class ImMessageActivity : MobileActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setTranslucentStatus(this.window)
        WindowUtils.setLightStatusBar(this.window)
        setContentView(R.layout.activity_im_message)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.frame, MessageHomeFragment(), MessageHomeFragment::class.java.simpleName)
                    .commit()
        }
    }


}
