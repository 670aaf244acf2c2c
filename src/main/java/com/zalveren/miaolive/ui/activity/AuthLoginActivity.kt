/*
 * Shows a login-authorization screen with this app's icon and label next to the current user's
 * photo, nickname and idx, and supplies a login token when asked. getLayoutId and getLoginBtnId
 * give the base class its layout and button. getUserLoginToken fetches the token from LiveApi and
 * either passes the user idx and token to the callback or shows the error as a toast.
 */
package com.zalveren.miaolive.ui.activity

import android.widget.ImageView
import android.widget.TextView
import com.rxjava.rxlife.lifeOnMain
import com.tg.auth.AbstractAuthLoginActivity
import com.tg.auth.LoginTokenCallback
import com.tg.base.common.ToastUtils
import com.tg.base.view.CircleImageView
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.WindowUtils
import com.zalveren.multiwater.R

class AuthLoginActivity : AbstractAuthLoginActivity() {
    override fun getLayoutId(): Int = R.layout.activity_live_helper_login

    override fun getLoginBtnId(): Int = R.id.helper_btn_login

    override fun initView() {
        WindowUtils.setTransparentStatusBar(window)
        WindowUtils.setLightStatusBar(window)

        val iconView = findViewById<ImageView>(R.id.helper_iv_icon)
        val appNameTv = findViewById<TextView>(R.id.helper_tv_app_name)

        val pm = packageManager
        val appInfo = pm.getApplicationInfo(packageName, 0)
        val icon = pm.getApplicationIcon(packageName)
        val applicationName = pm.getApplicationLabel(appInfo)
        iconView.setImageDrawable(icon)
        appNameTv.text = applicationName

        val headView = findViewById<CircleImageView>(R.id.iv_head)
        val nickName = findViewById<TextView>(R.id.tv_nick_name)
        val idx = findViewById<TextView>(R.id.tv_idx)
        headView.setImage(User.get().photo)
        nickName.text = User.get().nickname
        idx.text = User.get().idx.toString()
    }

    override fun getUserLoginToken(callback: LoginTokenCallback) {
        // The request is bound to this activity with lifeOnMain, so results are handled on the
        // main thread. On error the callback is never called.
        LiveApi.getTokenAuthorize().lifeOnMain(this).subscribe(
            { token -> onAuthTokenReady(callback, token) },
            { throwable -> showLoginError(throwable) }
        )
    }

    private fun onAuthTokenReady(callback: LoginTokenCallback, token: String) {
        // The idx is read again here, when the token arrives, not taken from what initView
        // displayed.
        val userId = User.get().idx.toString()
        callback.onTokenReceived(userId, token)
    }

    private fun showLoginError(throwable: Throwable) {
        // The message may be null, for example when an exception carries no text.
        ToastUtils.showToast(throwable.message)
    }

}
