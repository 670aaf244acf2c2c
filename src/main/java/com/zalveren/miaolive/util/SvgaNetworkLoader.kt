/*
 * Fetches SVGA files for the SVGA parser through the client held in okHttpClient. resume enqueues
 * a GET for the URL and returns at once. SvgaDownloadCallback later hands the body stream to
 * complete, or the error to failure, on the client's callback thread.
 */
package com.zalveren.miaolive.util

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.net.URL

class SvgaNetworkLoader : com.opensource.svgaplayer.SVGAParser.FileDownloader() {

    private val okHttpClient = rxhttp.a.a()

    /**
     * Hands the response body stream to [complete]; a failed call or a missing body goes to [failure].
     */
    private class SvgaDownloadCallback(
        private val failure: (Exception) -> Unit,
        private val complete: (inputStream: InputStream) -> Unit
    ) : Callback {
        override fun onFailure(
            call: Call,
            e: IOException
        ) {
            failure(e)
        }

        override fun onResponse(
            call: Call,
            response: Response
        ) {
            // The stream is passed on whatever the HTTP status. Only a missing body reports
            // failure, with a plain Exception that has no message.
            response.body()?.let { body -> complete(body.byteStream()) } ?: kotlin.run { failure(Exception()) }
        }
    }

    override fun resume(url: URL, complete: (InputStream) -> Unit, failure: (Exception) -> Unit): () -> Unit {
        val handler = { }
        okHttpClient.newCall(Request.Builder().url(url).build()).enqueue(SvgaDownloadCallback(failure, complete))
        return handler
    }
}
