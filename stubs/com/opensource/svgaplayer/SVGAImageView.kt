package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/*
 * Stand-in for SVGAPlayer-Android's SVGAImageView: plays the SVGADrawable it holds, frame by frame
 * at the movie's fps, `loops` times (0 = forever), and reports onStep/onRepeat/onFinished to its
 * callback. The stand-in's drawable draws nothing (see SVGADrawable); a movie with no frames ends
 * at once.
 */
open class SVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var isAnimating = false
        private set

    var loops = 0

    var clearsAfterStop = true

    var callback: SVGACallback? = null

    private var animator: ValueAnimator? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setVideoItem(videoItem, SVGADynamicEntity())
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity?) {
        if (videoItem == null) {
            setImageDrawable(null)
            return
        }
        setImageDrawable(SVGADrawable(videoItem, dynamicItem ?: SVGADynamicEntity()))
    }

    fun startAnimation() {
        val drawable = drawable as? SVGADrawable ?: return
        stopAnimator()
        drawable.cleared = false
        val video = drawable.videoItem
        val frames = video.frames
        if (frames <= 0) {
            // Nothing to play: the movie ends as soon as it starts.
            isAnimating = true
            post { onEnd() }
            return
        }
        val fps = if (video.FPS > 0) video.FPS else 15
        val anim = ValueAnimator.ofInt(0, frames - 1)
        anim.interpolator = LinearInterpolator()
        anim.duration = frames * 1000L / fps
        anim.repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
        anim.addUpdateListener {
            val frame = it.animatedValue as Int
            drawable.currentFrame = frame
            callback?.onStep(frame, (frame + 1).toDouble() / frames)
        }
        anim.addListener(object : Animator.AnimatorListener {
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                isAnimating = false
            }
        })
        animator = anim
        anim.start()
    }

    private fun onEnd() {
        if (!isAnimating) return
        isAnimating = false
        stopAnimation()
        callback?.onFinished()
    }

    fun pauseAnimation() {
        stopAnimator()
        callback?.onPause()
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        stopAnimator()
        isAnimating = false
        (drawable as? SVGADrawable)?.cleared = clear
    }

    fun stepToPercentage(percentage: Double, andPlay: Boolean) {
        val drawable = drawable as? SVGADrawable ?: return
        val frames = drawable.videoItem.frames
        stepToFrame((frames * percentage).toInt().coerceIn(0, maxOf(frames - 1, 0)), andPlay)
    }

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        pauseAnimation()
        val drawable = drawable as? SVGADrawable ?: return
        drawable.currentFrame = frame
        if (andPlay) {
            startAnimation()
            animator?.let { it.currentPlayTime = (frame.toFloat() / maxOf(drawable.videoItem.frames, 1) * it.duration).toLong() }
        }
    }

    private fun stopAnimator() {
        animator?.let {
            it.removeAllUpdateListeners()
            it.cancel()
            it.removeAllListeners()
        }
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterStop)
    }
}
