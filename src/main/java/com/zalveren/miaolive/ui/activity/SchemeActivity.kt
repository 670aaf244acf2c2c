/*
 * Entry for incoming scheme links without any layout. If the user is logged in, SchemeUtil handles
 * the intent right away; otherwise the link's URI is stored in AppHolder and passed to
 * SplashActivity. The activity finishes in both cases.
 */
package com.zalveren.miaolive.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.util.SchemeUtil

class SchemeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (User.get().isLogin) {
            SchemeUtil.handleScheme(this, intent)
        } else {
            val data = intent.data
            AppHolder.getInstance().setUri(data)
            val splash = Intent(this, SplashActivity::class.java)
            splash.data = data
            startActivity(splash)
        }
        finish()
    }
}
