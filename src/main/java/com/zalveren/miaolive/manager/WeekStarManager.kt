/*
 * Holds a replaceable list of week-star entries on a lazily created singleton and answers whether
 * a user id appears in it.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.WeekStar

class WeekStarManager private constructor() {

    companion object {
        @JvmStatic
        val instance by lazy {
            WeekStarManager()
        }
    }

    var weekStars: List<WeekStar> = ArrayList()

    fun hasWeekStar(useId: Int): Boolean {
        return findWeekStar(useId) != null
    }

    fun findWeekStar(useId: Int): WeekStar? {
        // The first entry with a matching userId wins, and an empty list always gives null.
        return weekStars.firstOrNull { it.userId == useId }
    }
}
