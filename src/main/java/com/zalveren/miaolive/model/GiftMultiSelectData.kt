/*
 * Tracks the selected gift view, its gift and a click count, which default to null, null and zero.
 */
package com.zalveren.miaolive.model

import android.view.View

class GiftMultiSelectData(var selectGiftView: View?=null,var clickCount:Int=0,var selectGift:Gift?=null)
