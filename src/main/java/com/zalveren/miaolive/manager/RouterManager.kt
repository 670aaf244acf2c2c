/*
 * Lazily created singleton that hands a route path to YYRouter, building and navigating in one
 * call.
 */
package com.zalveren.miaolive.manager

import com.yy.router_core.YYRouter

class RouterManager {

    companion object {
        @JvmStatic
        val instance: RouterManager by lazy { RouterManager() }
    }

    fun navigateTo(path: String) {
        YYRouter.getInstance().build(path).navigation()
    }
}
