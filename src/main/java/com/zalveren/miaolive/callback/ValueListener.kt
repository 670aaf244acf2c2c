/*
 * Declares a listener for a reset and for changes to an integer index.
 */
package com.zalveren.miaolive.callback

interface ValueListener {

    fun onReset()

    fun onIndexChanged(index: Int)
}
