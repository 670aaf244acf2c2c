/*
 * Holds skin data for the six home tabs as fetched from LiveApi. refreshSkin loads it in a
 * MainScope coroutine and stores it through setTab, which also accepts null to clear it; TabPath
 * gives a webp path suffix for each tab.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.launchSafely
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.rx3.awaitFirst

class SkinManager : CoroutineScope {
    private val scope = MainScope()

    companion object {
        @JvmStatic
        val instance by lazy { SkinManager() }
    }

    data class Tab(
        val tab_home: String,
        val tab_follow: String,
        val tab_live: String,
        val tab_find: String,
        val tab_message: String,
        val tab_me: String,
    )

    enum class TabPath(val value: String) {
        HOME("/home_webp.webp"),
        FOLLOW("/follow_webp.webp"),
        LIVE("/live_webp.webp"),
        FIND("/find_webp.webp"),
        MESSAGE("/message_webp.webp"),
        ME("/me_webp.webp"),
    }

    private var tab: Tab? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun setTab(tab: Tab?) {
        this.tab = tab
    }

    fun refreshSkin() {
        launchSafely(false) {
            // Each refresh replaces the whole Tab; if the request throws, setTab is not called and
            // the previous value remains.
            setTab(LiveApi.getSkin().awaitFirst())
        }
    }

}
