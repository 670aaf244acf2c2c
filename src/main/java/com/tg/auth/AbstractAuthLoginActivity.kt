/*
 * Base login screen: onCreate reads a callback URI and a referrer package from the launching
 * intent's data, and subclasses supply the layout, the button id and how the token is obtained. A
 * received token is appended with the appId to the callback, which is opened only inside the
 * referrer package. getLayoutId and initView run before the button lookup, so the button must
 * exist in that layout. Back press sends a cancel notice for non-http callbacks.
 */
package com.tg.auth

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

abstract class AbstractAuthLoginActivity : AppCompatActivity() {

    private lateinit var btnLogin: Button

    private var callbackUrl: Uri? = null
    private var referrer: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        btnLogin = findViewById<Button>(getLoginBtnId())
        // Both values stay null when there is no data URI or a parameter is absent; a received
        // token then only finishes the screen.
        intent.data?.apply {
            callbackUrl = getQueryParameter("callbackUrl")?.let { Uri.parse(it) }
            referrer = getQueryParameter("referrer")
        }
        btnLogin.setOnClickListener { onLoginButtonClick(this) }
    }


    private fun onLoginButtonClick(activity: AbstractAuthLoginActivity) {
        activity.getUserLoginToken(object : LoginTokenCallback {
            override fun onTokenReceived(uid: String, token: String) {
                val appId = TgAuthLoginSDK.getInstance().appId
                callbackUrl?.let { callbackUrl ->
                    launchCallbackIntent(callbackUrl, token, appId)
                }
                // Runs whether or not the callback was launched.
                activity.finish()
            }
        })
    }


    /**
     * 把token和appId拼到回调地址上，只交给与本应用同签名的调用方处理
     */
    private fun launchCallbackIntent(uri: Uri, token: String, appId: String) {
        val caller = referrer ?: return
        // Only a referrer signed like this app gets the token; a package that isn't installed also
        // fails the match.
        if (packageManager.checkSignatures(packageName, caller) != PackageManager.SIGNATURE_MATCH) return
        val uri1 = uri.buildUpon()
            .appendQueryParameter("token", token)
            .appendQueryParameter("appId", appId)
            .build()
        // Any failure to start the activity, such as no handler in the referrer package, is
        // swallowed.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW)
                .setData(uri1)
                .setPackage(caller))
        }
    }

    abstract fun getLoginBtnId(): Int
    abstract fun getUserLoginToken(callback: LoginTokenCallback)
    abstract fun getLayoutId(): Int
    abstract fun initView()

    override fun onBackPressed() {
        // 非http的回调地址通知调用方已取消登录
        callbackUrl?.let { callbackUrl ->
            runCatching {
                // The prefix test also skips "https" callbacks.
                if (!callbackUrl.toString().startsWith("http")) {
                    startActivity(Intent(Intent.ACTION_VIEW)
                        .setPackage(referrer)
                        .putExtra("isCancel", true)
                        .setData(callbackUrl))
                }
            }
        }
        super.onBackPressed()
    }
}
