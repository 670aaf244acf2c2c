/*
 * Sets a processed head image as a view's background. loadBlurredHead decodes the launcher icon
 * when the URL is empty, or has Glide fetch the URL as a square, center-cropped bitmap. Both paths
 * end in blurAndSet, which runs the bitmap through ImageSaver.scaleBitmap and then Blur.a before
 * wrapping it in a BitmapDrawable.
 */
package com.zalveren.miaolive.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zalveren.multiwater.R
import net.qiujuer.genius.graphics.Blur

object BlurUtil {

    /**
     * Glide target bound to the view: only a ready bitmap acts, and a failed or cleared load
     * leaves the current background as it was.
     */
    private class BlurTarget(private val target: View, private val radius: Double) :
        CustomViewTarget<View, Bitmap>(target) {
        override fun onResourceCleared(drawable: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            blurAndSet(resource, target, radius)
        }

        override fun onLoadFailed(drawable: Drawable?) {
        }
    }

    private fun blurAndSet(bitmap: Bitmap, view: View, mRadius: Double) {
        val result = ImageSaver.scaleBitmap(bitmap, mRadius, mRadius)
        val blurImage = Blur.a(result, 10)
        view.background = BitmapDrawable(view.context.resources, blurImage)
    }

    fun loadBlurredHead(headUrl: String, rootView: View, mRadius: Double) {
        if (rootView.context == null) return
        if (headUrl.isEmpty()) {
            val resource = BitmapFactory.decodeResource(
                rootView.context.resources,
                R.mipmap.ic_launcher
            )
            // The icon path decodes and sets the background right away on the calling thread, with
            // no Glide request.
            blurAndSet(resource, rootView, mRadius)
        } else {
            // The override size truncates the radius, so 50.7 requests a 50 by 50 bitmap.
            Glide.with(rootView.context).asBitmap().load(headUrl)
                .apply(RequestOptions.overrideOf(mRadius.toInt(), mRadius.toInt()).centerCrop())
                .into(BlurTarget(rootView, mRadius))
        }
    }
}
