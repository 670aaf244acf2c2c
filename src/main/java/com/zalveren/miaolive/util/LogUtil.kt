/*
 * Sends app log text to Logan with a LogType tag. uploadLog calls Logan.s with today's date, the
 * user idx, the device brand and model, and the channel, plus a callback that writes the returned
 * code and body to Logcat.
 */
package com.zalveren.miaolive.util

import android.os.Build
import android.util.Log
import com.dianping.logan.Logan
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.TestServer
import com.umeng.commonsdk.statistics.common.DataHelper

object LogUtil {

    private fun logUploadResult(code: Int, response: ByteArray?) {
        // A null response prints as an empty string, and bytes decode with the platform default
        // charset.
        Log.d("Logan", "upload result, httpCode: $code, details: ${response?.let { String(it) } ?: ""}")
    }

    @JvmStatic
    fun uploadLog() {
        Logan.s(
            TestServer.to("http://203.0.113.10:8660/logan/logan/upload.json"),
            DateFormatter.todayDate(),
            "com.zalveren.multiwater",
            User.get().idx.toString(),
            Build.BRAND + "_" + Build.MODEL,
            "445",
            "4.4.5_" + ChannelUtil.getChannel()
        ) { code, response ->
            logUploadResult(code, response)
        }
    }

    @JvmStatic
    fun logWithType(log: String, type: LogType) {
        Logan.w(log, type.type)
    }

    @JvmStatic
    fun logInfo(log: String) {
        logWithType(log, LogType.LOG)
    }

    @JvmStatic
    fun logException(log: String) {
        logWithType(log, LogType.EXCEPTION)
        // Only logException calls Logan.f after writing; logInfo and logThrowable only write.
        Logan.f()
    }

    @JvmStatic
    fun logThrowable(e: Throwable) {
        logWithType(DataHelper.convertExceptionToString(e), LogType.EXCEPTION)
    }
}
