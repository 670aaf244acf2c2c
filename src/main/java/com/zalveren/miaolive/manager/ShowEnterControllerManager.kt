/*
 * Throttles enter events per user and event type. canEnter allows one call per key within a
 * one-second window and records the time of each allowed call, and the current user is always
 * allowed.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import java.util.HashMap

class ShowEnterControllerManager {

    companion object {
        @JvmStatic
        val instance: ShowEnterControllerManager by lazy { ShowEnterControllerManager() }

        private var minIntervalMillis: Int = 1000
    }

    private var lastEnterTimes = HashMap<String, Long>()

    fun canEnter(roomUser: RoomUser, type: Int): Boolean {

        if (roomUser.idx == User.get().idx) {
            return true
        }

        // The key joins idx and type with no separator, so idx 12 with type 3 and idx 1 with type
        // 23 both give 123.
        val key = roomUser.idx.toString() + type

        val lastTime: Long? = lastEnterTimes[key]

        return when {
            lastTime == null -> {
                lastEnterTimes[key] = System.currentTimeMillis()
                true
            }
            // Example: if the last allowed call was at 5000 ms, a call at 5999 is refused and one
            // at 6000 passes. Refused calls do not move the window.
            System.currentTimeMillis() - lastTime >= minIntervalMillis -> {
                lastEnterTimes[key] = System.currentTimeMillis()
                true
            }
            else -> {
                false
            }
        }
    }
}
