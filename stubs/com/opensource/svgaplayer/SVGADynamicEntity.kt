package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.text.TextPaint

/*
 * Stand-in for SVGAPlayer-Android's SVGADynamicEntity: the images, texts and hidden flags that
 * replace a movie's keyed slots when it is drawn.
 */
class SVGADynamicEntity {

    internal val dynamicHidden = HashMap<String, Boolean>()
    internal val dynamicImage = HashMap<String, Bitmap>()
    internal val dynamicImageUrl = HashMap<String, String>()
    internal val dynamicText = HashMap<String, String>()
    internal val dynamicTextPaint = HashMap<String, TextPaint>()

    fun setHidden(value: Boolean, forKey: String) {
        dynamicHidden[forKey] = value
    }

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImage[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImageUrl[forKey] = url
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicText[forKey] = text
        dynamicTextPaint[forKey] = textPaint
    }

    fun clearDynamicObjects() {
        dynamicHidden.clear()
        dynamicImage.clear()
        dynamicImageUrl.clear()
        dynamicText.clear()
        dynamicTextPaint.clear()
    }
}
