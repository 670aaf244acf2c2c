/*
 * Image view that flashes itself: showView makes it visible, and an RxJava one-second timer hides
 * it again on the main thread. Any timer still pending is disposed when the view leaves the
 * window, so it cannot fire after detach.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class TalkShowView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attr, defStyleAttr) {

    var disposable: Disposable? = null

    fun showView() {
        // Only acts while GONE, so calls made while the view is already showing neither extend the
        // display nor start a second timer.
        if (visibility == GONE) {
            visibility = VISIBLE
            // hide the view again one second after it was shown
            disposable =
                Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { visibility = GONE }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

}
