package com.opensource.svgaplayer

/* Stand-in for SVGAPlayer-Android's SVGACallback (SVGAPlayer 2.x is on JitPack only). */
interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
