/*
 * Holder of an effect id and text, defaulting to 0 and empty.
 */
package com.zalveren.miaolive.model

class BarrageContent(var effectId:Int = 0, var content:String = "")
