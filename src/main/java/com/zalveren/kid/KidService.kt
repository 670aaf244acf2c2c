/*
 * Runs a background service for kid mode, which the companion functions switch on or off through
 * KidManager.minorModeChecker before starting or stopping the service. While it runs, a Timer
 * fires checkKidMode after one interval and then every interval. Each check launches a main-scope
 * coroutine that asks KidRepository for the mode state and may stop the service. onDestroy cancels
 * the scope, the task and the timer.
 */
package com.zalveren.kid

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.zalveren.exception.KidException
import com.zalveren.exception.KidRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

class KidService : Service(), CoroutineScope {

    /**
     * Backs coroutineContext, so launch and cancel in this class act on this main-thread scope.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private lateinit var timer: Timer
    private lateinit var task: TimerTask

    companion object {

        /**
         * 设置执行time task的时间间隔
         * 短间隔模式下为10s， 正常环境下为300s
         */
        private var checkIntervalMillis = if (KidManager.minorModeChecker.isShortInterval()) (10 * 1000).toLong() else (5 * 60 * 1000).toLong()

        /**
         * 开启青少年模式并启动后台服务
         */
        fun enableKidMode(baseContext: Context?, finishTaskRoot: Boolean = true) {

            // A null context leaves the mode flag unchanged.
            if (baseContext == null) {
                return
            }

            // 1 设置用户所处环境为青少年模式
            KidManager.minorModeChecker.setMinorMode(true)

            // 2 结束当前activity
            if (baseContext is Activity && finishTaskRoot) {
                baseContext.finish()
            }

            // 3 启动后台服务
            if (KidManager.minorModeChecker.isLogEnabled()) {
                Log.d("kid", "青少年模式后台服务启动")
            }
            // If the service is already running, startService does not call onCreate again, so no
            // second timer is scheduled.
            baseContext.startService(Intent(baseContext, KidService::class.java))
        }

        /**
         * 关闭青少年模式并停止后台服务
         */
        fun disableKidMode(baseContext: Context?, finishTaskRoot: Boolean = true) {

            if (baseContext == null) {
                return
            }

            // 1 设置用户环境为非青少年模式
            KidManager.minorModeChecker.setMinorMode(false)

            // 2 结束当前activity
            if (baseContext is Activity && finishTaskRoot) {
                baseContext.finish()
            }

            // 3 停止后台服务
            stopKidService(baseContext)
        }


        /**
         * 停止后台服务
         */
        fun stopKidService(context: Context) {
            if (KidManager.minorModeChecker.isLogEnabled()) {
                Log.d("kid", "青少年模式后台服务停止")
            }
            context.stopService(Intent(context, KidService::class.java))
        }
    }

    /**
     * 开启后台服务时执行
     */
    override fun onCreate() {
        super.onCreate()
        // Timer runs the task on its own background thread; checkKidMode hands the work to the
        // main scope.
        timer = Timer()
        task = object : TimerTask() {
            override fun run() {
                checkKidMode()
            }
        }
        // 延迟一个间隔后执行，之后每隔一个间隔执行一次
        timer.schedule(task, checkIntervalMillis, checkIntervalMillis)
    }

    /**
     * 停止后台服务
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancels this scope's coroutines, then the task and its timer so no further ticks fire.
        cancel()
        task.cancel()
        timer.cancel()
    }

    /**
     * 定期校验青少年模式状态
     */
    private fun checkKidMode() {
        launch {
            try {
                val resultObj = KidRepository.getInstance().checkMode(3)
                // Code 1 with status 1 stops the service; code 1 with any other status keeps it
                // checking; any other code stops it.
                if (resultObj.code == 1 ) {
                    if( resultObj.status == 1 ){
                        // 已有用户时更新用户数据
                        if (KidManager.minorModeChecker.getUser() != null) {
                            KidManager.minorModeChecker.saveUser(this@KidService, resultObj.data)
                        }
                        // 停止后台服务运行
                        stopSelf()
                    }
                } else {
                    // 校验返回不为1则停止后台服务
                    stopSelf()
                }
            } catch (e: KidException) {
                // Only KidException is caught; after logging, the timer keeps running and the next
                // tick tries again.
                if (KidManager.minorModeChecker.isLogEnabled()) {
                    Log.d("kid", e.toString())
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Null means clients cannot bind; the service is driven only by start and stop.
        return null
    }
}
