package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.security.MessageDigest

/*
 * Stand-in for SVGAPlayer-Android's SVGACache: where downloaded .svga files are kept. With
 * Type.FILE they are kept as files in the app's cache folder ("svga"), keyed by the url's MD5;
 * with Type.DEFAULT nothing is kept on disk.
 */
object SVGACache {
    enum class Type { DEFAULT, FILE }

    private var type: Type = Type.DEFAULT
    private var cacheDir: String = "/"

    fun onCreate(context: Context?) = onCreate(context, Type.DEFAULT)

    fun onCreate(context: Context?, type: Type) {
        if (context == null) return
        cacheDir = context.cacheDir.absolutePath + "/svga/"
        File(cacheDir).mkdirs()
        this.type = type
    }

    fun isInitialized(): Boolean = cacheDir != "/" && File(cacheDir).exists()

    fun isDefaultCache(): Boolean = type == Type.DEFAULT

    fun buildCacheKey(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }

    fun buildSvgaFile(cacheKey: String): File = File("$cacheDir$cacheKey.svga")

    fun isCached(cacheKey: String): Boolean = !isDefaultCache() && isInitialized() && buildSvgaFile(cacheKey).exists()
}
