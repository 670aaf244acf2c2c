/*
 * Keeps one process-wide instance that exposes appId, which is read from the manifest meta-data
 * key LIVE_HELPER_APP_ID.
 */
package com.tg.auth

import android.content.Context
import android.content.pm.PackageManager

class TgAuthLoginSDK {

    companion object {
        fun getInstance() = instance
        @get:JvmName("lazyInstance")
        private val instance: TgAuthLoginSDK by lazy(::TgAuthLoginSDK)
    }

    private lateinit var mContext: Context
    val appId: String by lazy {
        readMetaData("LIVE_HELPER_APP_ID")
    }

    /**
     * Like appId, this is lazy and cached. If the read throws, readMetaData gives an empty string,
     * and appId keeps that value for the life of the process.
     */
    private val metaData
            by lazy {
                mContext.packageManager.getApplicationInfo(
                        mContext.packageName,
                        PackageManager.GET_META_DATA
                ).metaData
            }

    private fun readMetaData(key: String) =
            runCatching { metaData.get(key).toString() }.getOrDefault("")
}
