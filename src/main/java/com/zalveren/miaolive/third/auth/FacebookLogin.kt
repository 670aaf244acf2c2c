/*
 * Wraps the Facebook SDK login flow and reports its outcome to a FacebookLoginListener. login
 * clears any existing session, registers a fresh CallbackManager and then asks for public_profile
 * only. The hosting activity must forward its onActivityResult here so the success, cancel or
 * error callback fires.
 */
package com.zalveren.miaolive.third.auth

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.zalveren.miaolive.AppHolder
import com.zalveren.multiwater.R

class FacebookLogin(val listener: FacebookLoginListener?) {

    /**
     * Null until login first runs; before that, onActivityResult does nothing.
     */
    private var callbackManager: CallbackManager? = null

    fun login(activity: Activity) {
        // Logging out first means a new login is started rather than the cached token being
        // reused.
        logOutIfLoggedIn()
        registerLoginCallback()
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            listOf("public_profile")
        )
    }

    private fun logOutIfLoggedIn() {
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
    }

    private fun registerLoginCallback() {
        FacebookSdk.fullyInitialize()
        // Each login replaces the manager, and onActivityResult forwards only to the newest one.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    if (loginResult != null) {
                        // On success the listener gets the token's user id and token string, with
                        // an empty third argument.
                        listener?.onLoginSuccess(
                            loginResult.accessToken.userId,
                            loginResult.accessToken.token, ""
                        )
                    }
                }

                override fun onCancel() {
                    listener?.onLoginCancel()
                }

                override fun onError(error: FacebookException?) {
                    // An authorization failure also clears the current session. The error text
                    // reported is the auth_fail string followed by the exception.
                    if (error is FacebookAuthorizationException) {
                        logOutIfLoggedIn()
                    }
                    listener?.onLoginError(AppHolder.getInstance().getString(R.string.auth_fail) + error)
                }
            })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
}
