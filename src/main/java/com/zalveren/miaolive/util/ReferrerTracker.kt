/*
 * Reads the install referrer on a fresh install. start connects only when the package was never
 * updated and play_first_open is still true. On an OK setup, an http referrer is opened, the
 * connection is ended and the flag is cleared.
 */
package com.zalveren.miaolive.util

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zalveren.miaolive.AppHolder

object ReferrerTracker {

    /**
     * Set in start before the listener exists, so readInstallReferrer, which is reached only
     * through that listener, sees it initialized.
     */
    private lateinit var referrerClient: InstallReferrerClient

    class ReferrerListener : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // Any code other than OK leaves play_first_open true, so the next start tries again
            // while the install has not been updated.
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    readInstallReferrer()
                }
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
        }
    }

    private fun readInstallReferrer() {
        val response = referrerClient.installReferrer
        val referrerUrl = response.installReferrer
        try {
            if (referrerUrl.startsWith("http")) {
                WebUtils.openUrl(AppHolder.getInstance(), referrerUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        referrerClient.endConnection()
        KvStore.putBoolean3("play_first_open", false)
    }

    private fun isFirstInstall(): Boolean {
        val context = AppHolder.getInstance()
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // True until the first update moves lastUpdateTime past firstInstallTime.
        return packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    }

    private fun shouldCheckReferrer(): Boolean {
        return isFirstInstall() && KvStore.getBoolean3("play_first_open", true)
    }

    fun start(context: Context) {
        if (shouldCheckReferrer()) {
            referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(ReferrerListener())
        }
    }
}
