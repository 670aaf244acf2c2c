/*
 * Queues file downloads on one shared, lazily built pool. The pool runs as many threads as there
 * are processors, bounded to 2 through 8, with an unbounded queue. Each task builds a GET request
 * for the URL and subscribes with filePath.
 */
package com.zalveren.miaolive.ui.chat

import com.tg.base.common.RxHttpFactory
import rxhttp.wrapper.h.w
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class FileDownloader {

    companion object {
        val instance: FileDownloader by lazy { FileDownloader() }
    }

    private var executor: ThreadPoolExecutor?

    init {
        // For example, 12 cores give 8 threads and 1 core gives 2.
        val size = (Runtime.getRuntime().availableProcessors()).coerceAtMost(8)
            .coerceAtLeast(2)
        executor =
            ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS, LinkedBlockingDeque(), {
                Thread(it, "gift-threadPool")
            })
        // Core threads also exit after 30 idle seconds, so an unused pool holds no threads.
        executor?.allowCoreThreadTimeOut(true)

    }

    fun download(fileUrl: String, filePath: String) {
        executor?.execute(DownloadTask(fileUrl, filePath))
    }


    private class DownloadTask(
        private val fileUrl: String, // 地址
        private val filePath: String // 文件名字
    ) : Runnable {
        override fun run() {
            val request = RxHttpFactory.createGetRequest(fileUrl)
            val rxHttp = request.a(false).j() as w
            rxHttp.a(filePath).subscribe { }
        }
    }
}
