/*
 * Pings the host named by the intent's "ip" extra and logs the result. onHandleIntent runs on the
 * IntentService worker thread, so pingHost may block. pingHost collects the ping command's output,
 * marks it success or fail, logs it and then requests a log upload.
 */
package com.zalveren.miaolive.services

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.zalveren.miaolive.util.LogUtil
import java.io.BufferedReader
import java.io.InputStreamReader

class PingService : IntentService("ping") {

    override fun onHandleIntent(intent: Intent?) {
        intent?.getStringExtra("ip")?.let {
            Log.d("开始ping", it)
            pingHost(it)
        }
    }

    private fun pingHost(host: String) {
        try {
            val runtime = Runtime.getRuntime()
            // The host is passed as a single argument so it cannot add further ones
            val process = runtime.exec(arrayOf("ping", "-c", "3", "-w", "5", host))
            val inputStream = process.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder().apply {
                append("开始ping $host \n")
                reader.forEachLine {
                    append(it)
                    append("\n")
                }
                // stdout is read to its end before waitFor, so the child cannot stall on a full
                // pipe. Exit code 0 is logged as success and any other code as fail.
                if (process.waitFor() == 0) {
                    append("success\n")
                } else {
                    append("fail\n")
                }
            }
            val msg = stringBuilder.toString()
            LogUtil.logInfo(msg)
            com.dianping.logan.a_2.a()
            LogUtil.uploadLog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
