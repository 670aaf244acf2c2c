/*
 * Hosts the kid screens for KidManager. onCreate sets the layout, then passes the launching intent
 * and this activity to KidManager.attach, which can then show, hide and retitle the action bar and
 * place fragments through the KidDialogHost members. Back presses, including the action bar home
 * button, go to KidManager first.
 */
package com.zalveren.miaolive.ui.kid

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.zalveren.kid.KidManager
import com.zalveren.kid.view.KidDialogHost
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.multiwater.R

class KidActivity : BaseActivity(), KidDialogHost {

    override fun showTitle(show: Boolean) {
        supportActionBar?.let {
            if (show) it.show() else it.hide()
        }
    }

    override fun titleChange(title: String?) {
        setTitle(title)
    }

    override val kidFragmentManager: FragmentManager
        get() = supportFragmentManager

    override val kidFragmentLayout: Int
        get() = R.id.fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kid)
        KidManager.attach(intent, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The default back behaviour runs only when handleBack returns true.
        if (KidManager.handleBack(intent)) {
            super.onBackPressed()
        }
    }
}
