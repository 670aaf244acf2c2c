/*
 * Panel hosting a game page in a Tencent SDK WebView that slides in and out from the bottom by
 * animating its own bottom margin. show adds a JsInjection bridge named android, loads the URL and
 * slides in. hide slides out and starts a one-minute timer that blanks the page, marking
 * isDestoryed, if the panel is still hidden. The page learns its visibility through OnShowGame and
 * SetRoomId scripts, both when sliding and after each page load while the panel is visible.
 */
package com.zalveren.miaolive.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.rxjava.rxlife.RxLife
import com.tencent.smtt.sdk.WebView
import com.zalveren.miaolive.manager.PropGiftManager
import com.zalveren.miaolive.ui.JsInjection
import com.zalveren.miaolive.util.ContextWebViewClient
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.WebUtils
import com.zalveren.multiwater.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class MiaoGameWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var webView: WebView
    private var webViewHeight: Int = 0

    /**
     * True until show runs, and true again once the hide timer has blanked the page.
     */
    var isDestoryed = true

    private var timerDisposable: Disposable? = null

    private var slideAnimator: ValueAnimator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        webView = findViewById(R.id.webView)
        // The height is the screen width divided by 1.08, so a screen 1080 px wide gives 1000 px.
        val height = DeviceUtil2.getScreenWidth(context) / 1.08
        webViewHeight = height.toInt()
        webView.layoutParams.height = webViewHeight
    }

    fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    fun show(url: String, activity: FragmentActivity, roomId: Int) {
        val injection = JsInjection(activity)
        webView.addJavascriptInterface(injection, "android")

        WebUtils.configWebSettings(webView)
        webView.setBackgroundColor(Color.TRANSPARENT)

        webView.webViewClient = object : ContextWebViewClient(context) {
            // showAnimator's scripts below run before the new page has loaded, so a page that
            // loads while the view is shown is told again once it has.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (isShowing()) {
                    webView.loadUrl("javascript:OnShowGame(1)")
                    webView.loadUrl("javascript:SetRoomId(${roomId})")
                }
            }
        }

        webView.loadUrl(url)

        isDestoryed = false
        showAnimator(roomId)
    }

    fun hide() {
        hideAnimator()
        // Disposing the previous timer means only the latest hide's minute counts, so repeated
        // hides restart the countdown.
        timerDisposable?.dispose()
        // Unload the page if it is still hidden a minute later
        timerDisposable = Observable.timer(1L, TimeUnit.MINUTES)
            .to(RxLife.toMain(this))
            .subscribe {
                if (!isShowing()) {
                    webView.loadUrl("about:blank")
                    isDestoryed = true
                }
            }
    }


    fun showAnimator(roomId: Int) {
        // Cancelling a running hide fires its end listener, which sets GONE. The new animator's
        // start listener then sets VISIBLE again, so this order matters. The show animator itself
        // is not stored in slideAnimator.
        slideAnimator?.cancel()
        webView.loadUrl("javascript:OnShowGame(1)")
        webView.loadUrl("javascript:SetRoomId(${roomId})")
        val animator = ValueAnimator.ofInt(-DeviceUtil2.dpToPx(webViewHeight.toFloat()), 0).apply {
            duration = 200L
            addUpdateListener { setBottomMargin(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    visibility = View.VISIBLE
                }
            })
        }
        animator.start()
    }

    fun hideAnimator() {
        webView.loadUrl("javascript:OnShowGame(0)")
        // These two steps run even when a hide is already running and the method returns early.
        PropGiftManager.updating = true
        // Only hide animations are stored in slideAnimator, so this check skips a second hide but
        // not one that starts during a show.
        if (slideAnimator?.isRunning == true) {
            return
        }
        slideAnimator = ValueAnimator.ofInt(0, -DeviceUtil2.dpToPx(webViewHeight.toFloat())).apply {
            duration = 200L
            addUpdateListener { setBottomMargin(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })
        }
        slideAnimator?.start()
    }

    fun setBottomMargin(bottomMargin: Int) {
        // Throws ClassCastException unless the parent supplies margin layout params. Reassigning
        // layoutParams requests a new layout, so each animation frame moves the panel.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        layoutParams = params
    }


}
