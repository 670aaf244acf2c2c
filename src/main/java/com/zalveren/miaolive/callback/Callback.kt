/*
 * Declares a single callback with no arguments and no result.
 */
package com.zalveren.miaolive.callback

interface Callback {

    fun callBack()
}
