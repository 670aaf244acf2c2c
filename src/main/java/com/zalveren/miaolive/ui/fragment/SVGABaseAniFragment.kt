/*
 * Gives subclasses one shared SVGA parser and helpers that download two avatars as circle-cropped
 * bitmaps and insert them into an SVGA dynamic entity. loadHeads runs downloadHead for both URLs
 * and delivers a list of exactly two entries, with null for any missing bitmap, on the main thread
 * tied to this fragment's lifecycle. buildDynamicEntity then places the bitmaps in the "righthead"
 * and "lefthead" slots.
 */
package com.zalveren.miaolive.ui.fragment

import android.graphics.Bitmap
import com.app.ui.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.rxjava.rxlife.lifeOnMain
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class SVGABaseAniFragment : BaseFragment() {

    private val svgaParserLazy by lazy { SVGAParser.shareParser() }

    protected fun getSvgaParser(): SVGAParser = svgaParserLazy

    protected fun loadHeads(headUrl1: String?, headUrl2: String?, onNext: Consumer<List<Bitmap>>) {
        // concat keeps URL order and buffer(2) emits both together; a timeout or error drops any
        // partial buffer and yields an empty list.
        Observable.concat(downloadHead(headUrl1), downloadHead(headUrl2))
            .buffer(2)
            .timeout(3L, TimeUnit.SECONDS) //3秒内头像未下载完则直接播放
            .onErrorReturnItem(ArrayList())
            .doOnNext {
                // Pads to two entries, so an empty list becomes [null, null] and consumers can
                // always read indices 0 and 1.
                while (it.size < 2) {
                    (it as MutableList<Bitmap?>).add(null)
                }
            }.lifeOnMain(this).subscribe(onNext)
    }

    /**
     * fromFuture blocks on the io scheduler until Glide's submitted request finishes.
     */
    protected fun downloadHead(s: String?): Observable<Bitmap> {
        return Observable.fromFuture(
            Glide.with(this)
                .asBitmap().load(s)
                .apply(RequestOptions().circleCrop())
                .submit()
        ).subscribeOn(Schedulers.io())
    }

    protected fun buildDynamicEntity(bitmap: Bitmap?, bitmap1: Bitmap?): SVGADynamicEntity {
        return SVGADynamicEntity().apply {
            bitmap?.let { setDynamicImage(it, "righthead") }
            bitmap1?.let { setDynamicImage(it, "lefthead") }
        }
    }

}
