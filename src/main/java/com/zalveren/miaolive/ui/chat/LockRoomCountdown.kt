/*
 * Counts down a room's lock time once per second in a TextView and prompts for more time when it
 * runs low. Each lockRoomLiveData change restarts the countdown from room.lockRoomTime, or hides
 * the view when that is zero or less. Each tick writes the remaining seconds back into
 * room.lockRoomTime. Tapping the view opens the add-time dialog only at 300 seconds or fewer.
 */
package com.zalveren.miaolive.ui.chat

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAddLockTimeDf
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom
import com.zalveren.miaolive.util.DateFormatter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 锁房倒计时控制
 */
class LockRoomCountdown(
    val activity: FragmentActivity,
    val view: TextView,
    val room: AbstractChatVideoRoom
) {

    // 提醒时间
    private val warningThreshold = 300
    private var disposable: Disposable? = null
    /**
     * Cleared once the warning dialog shows, so the dialog appears once per countdown.
     */
    private var countingDown = false

    init {
        room.lockRoomLiveData.observe(activity) {
            if (room.lockRoomTime > 0) {
                startCountdown()
            } else {
                hideCountdown()
            }
        }
        view.setOnClickListener {
            if (room.lockRoomTime > warningThreshold) {
                return@setOnClickListener
            }
            GiftRoomAddLockTimeDf.newInstance().show2(activity.supportFragmentManager)
        }
    }

    private fun hideCountdown() {
        view.visibility = View.GONE
        disposable?.dispose()
    }

    private fun startCountdown() {
        countingDown = true
        disposable?.dispose()
        view.visibility = View.VISIBLE
        val lockRoomTime = room.lockRoomTime.toLong()
        // For example, lockRoomTime 600 emits 599, 598 ... 0 and then completes. The first value
        // arrives at once.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(lockRoomTime)
            .map { lockRoomTime - 1 - it }
            .lifeOnMain(activity)
            .subscribe {
                // Once the room is no longer live, ticking stops and the view keeps its last text.
                if (!room.isLive) {
                    disposable?.dispose()
                    return@subscribe
                }
                if (it <= warningThreshold && countingDown) { // 提示时间
                    GiftRoomAddLockTimeDf.newInstance()
                        .show2(activity.supportFragmentManager)
                    countingDown = false
                }
                view.text = DateFormatter.formatMinuteSecond(it)
                room.lockRoomTime = it.toInt()
            }
    }
}
