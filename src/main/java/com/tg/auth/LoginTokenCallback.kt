/*
 * Delivers the user id and token once the subclass's login succeeds.
 */
package com.tg.auth

interface LoginTokenCallback {
    fun onTokenReceived(uid: String, token: String)
}
