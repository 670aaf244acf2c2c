package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/*
 * Stand-in for SVGAPlayer-Android's SVGAParser (JitPack only). decodeFromAssets / decodeFromURL read
 * the file (a URL through the FileDownloader, kept in SVGACache when it is file-backed), build an
 * SVGAVideoEntity from it off the main thread, and report onComplete or onError on the main thread.
 */
class SVGAParser(context: Context?) {

    private var mContext: Context? = context?.applicationContext

    var fileDownloader = FileDownloader()

    /** Loads a url's bytes; the returned function cancels the load. */
    open class FileDownloader {

        var noCache = false

        open fun resume(url: URL, complete: (inputStream: InputStream) -> Unit, failure: (e: Exception) -> Unit): () -> Unit {
            var cancelled = false
            val cancel = { cancelled = true }
            threadPool.execute {
                try {
                    val connection = url.openConnection() as HttpURLConnection
                    connection.connectTimeout = 20_000
                    connection.requestMethod = "GET"
                    connection.connect()
                    connection.inputStream.use { input ->
                        if (!cancelled) complete(input)
                    }
                } catch (e: Exception) {
                    failure(e)
                }
            }
            return cancel
        }
    }

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun init(context: Context) {
        mContext = context.applicationContext
        SVGACache.onCreate(mContext)
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val context = mContext
        if (context == null) {
            Log.e(TAG, "SVGAParser has no context: call init(context) first")
            notifyError(callback)
            return
        }
        threadPool.execute {
            try {
                val bytes = context.assets.open(name).use { it.readBytes() }
                notifyComplete(SVGAVideoEntity(bytes), callback)
            } catch (e: Exception) {
                Log.e(TAG, "decodeFromAssets $name", e)
                notifyError(callback)
            }
        }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?): (() -> Unit)? {
        val cacheKey = SVGACache.buildCacheKey(url.toString())
        if (SVGACache.isCached(cacheKey)) {
            threadPool.execute {
                try {
                    notifyComplete(SVGAVideoEntity(SVGACache.buildSvgaFile(cacheKey).readBytes()), callback)
                } catch (e: Exception) {
                    Log.e(TAG, "decodeFromURL (cached) $url", e)
                    notifyError(callback)
                }
            }
            return null
        }
        return fileDownloader.resume(url, { inputStream ->
            try {
                val bytes = readAll(inputStream)
                val entity = SVGAVideoEntity(bytes)
                if (!fileDownloader.noCache && !SVGACache.isDefaultCache() && SVGACache.isInitialized()) {
                    val file: File = SVGACache.buildSvgaFile(cacheKey)
                    file.writeBytes(bytes)
                }
                notifyComplete(entity, callback)
            } catch (e: Exception) {
                Log.e(TAG, "decodeFromURL $url", e)
                notifyError(callback)
            }
        }, { e ->
            Log.e(TAG, "decodeFromURL $url", e)
            notifyError(callback)
        })
    }

    @Deprecated("use decodeFromURL", ReplaceWith("decodeFromURL(url, callback)"))
    fun parse(url: URL, callback: ParseCompletion?) {
        decodeFromURL(url, callback)
    }

    @Deprecated("use decodeFromAssets", ReplaceWith("decodeFromAssets(assetsName, callback)"))
    fun parse(assetsName: String, callback: ParseCompletion?) {
        decodeFromAssets(assetsName, callback)
    }

    private fun readAll(inputStream: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (true) {
            val n = inputStream.read(buf)
            if (n < 0) break
            out.write(buf, 0, n)
        }
        return out.toByteArray()
    }

    private fun notifyComplete(videoItem: SVGAVideoEntity, callback: ParseCompletion?) {
        mainHandler.post { callback?.onComplete(videoItem) }
    }

    private fun notifyError(callback: ParseCompletion?) {
        mainHandler.post { callback?.onError() }
    }

    companion object {
        private const val TAG = "SVGAParser"
        internal val threadPool = Executors.newCachedThreadPool()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val mShareParser = SVGAParser(null)

        fun shareParser(): SVGAParser = mShareParser
    }
}
