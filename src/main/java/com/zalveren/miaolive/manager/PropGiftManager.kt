/*
 * Keeps one process-wide map from prop id to held count. fetchConfig only sends the socket
 * request; the answer later arrives through addGiftCount or updateGiftCount, and the gift panel
 * reads the numbers back with getGiftCount. Every map access is synchronized on the one instance,
 * so a change and a read never run inside each other.
 */
package com.zalveren.miaolive.manager

import android.content.Context
import com.zalveren.miaolive.model.prop.PropGift
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.net.BaseSocket

/**
 * How many of each prop gift the user holds, by prop id. The counts come over the socket: the
 * config asked for with fetchConfig, then additions (addGiftCount) and new totals
 * (updateGiftCount) as gifts are won or spent.
 */
class PropGiftManager private constructor() {

    /**
     * An id that is not in the map reads as 0 in both getGiftCount and addGiftCount.
     */
    private val counts = LinkedHashMap<Int, Int>()

    companion object {
        /**
         * Set when the user's props changed since the gift panel last showed them; the panel then
         * shows its reminder, and clears the flag once the props are seen.
         */
        @JvmField
        var updating = false

        val isUpdating: Boolean
            get() = updating

        // Created on first use. getInstance ignores its Context, so every caller gets this one
        // object, even when it passes null.
        private val instance by lazy { PropGiftManager() }

        @JvmStatic
        fun getInstance(context: Context?): PropGiftManager = instance
    }

    /** Asks the server for the prop gift config; the answer arrives on the socket. */
    fun fetchConfig() {
        BaseSocket.getInstance().getPropInfo()
    }

    /** Adds props the user has just received. */
    @Synchronized
    fun addGiftCount(propModel: PropGift.PropModel) {
        // Adds to what is held: holding 3 of id 7 and receiving number 2 gives 5, and an unknown
        // id starts from 0.
        counts[propModel.id] = (counts[propModel.id] ?: 0) + propModel.number
    }

    /** Sets the totals the server sent. */
    @Synchronized
    fun updateGiftCount(updateProp: UpdateProp) {
        for (item in updateProp.propItemModels) {
            // Overwrites instead of adding, and any id missing from the update keeps its old
            // count.
            counts[item.id] = item.num
        }
    }

    @Synchronized
    fun getGiftCount(propId: Int): Int = counts[propId] ?: 0

    @Synchronized
    fun clear() {
        counts.clear()
    }
}
