/*
 * Guide holder whose empty constructor keeps type and count at 0 and the link null.
 */
package com.zalveren.miaolive.model

class LuckyGuide {
	var guideType: Int = 0
	var tipNum: Int = 0
	var goToLink: String? = null

	constructor()

	constructor(guideType: Int, goToLink: String?, tipNum: Int) {
		this.guideType = guideType
		this.goToLink = goToLink
		this.tipNum = tipNum
	}
}
