/*
 * Declares a single no-argument callback, onHideGift, for implementers.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

interface OnHideGiftListener {
    fun onHideGift()
}
