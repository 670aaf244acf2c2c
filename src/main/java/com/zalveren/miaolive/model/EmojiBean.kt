/*
 * Immutable emoji entry with an id, name, type, picture, sort key and a list of svga strings.
 */
package com.zalveren.miaolive.model

data class EmojiBean(val id:Int, val name:String, val type:Int, val pic:String,val sort:String, val svga:List<String>)
