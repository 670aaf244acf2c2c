/*
 * Shows a blessing bag's level and fill progress. When the bag is full and little time is left, it
 * shows a per-second countdown in the level text. Child views are looked up in onFinishInflate, so
 * start must be called after inflation. lastTime holds the seconds left and drops back to 0
 * whenever the countdown is disposed.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.model.BlessingBagInfo
import com.zalveren.multiwater.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 福袋等级、进度与倒计时显示
 */
class RoomBlessingBagView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {
    private lateinit var tvLevel: TextView
    private lateinit var progressBar: ProgressBar

    var lastTime: Long = 0
    var notifyViewDisposable: Disposable? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        tvLevel = findViewById(R.id.tv_blessing_level)
        progressBar = findViewById(R.id.pb_blessing_progress)
    }

    fun start(info: BlessingBagInfo) {
        // Level 0 hides the whole view and leaves any running countdown alone.
        if (info.nLevel == 0) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            updateLevel(info.nLevel, info.percent, info.remainTime)
        }
    }

    private fun updateLevel(level: Int, percent: Float, remainTime: Int) {
        tvLevel.text = context.getString(R.string.level_lv_number, level)
        // percent is a fraction, so 0.35 gives progress 35.
        progressBar.progress = (100 * percent).toInt()
        // toInt truncates, so the countdown starts only for percent from 1.0 up to below 2.0 with
        // 1 to 60 seconds left; 0.99 never counts down.
        if (percent.toInt() == 1 && remainTime in 1..60) {
            startCountdown(remainTime.toLong())
        }
    }

    private fun startCountdown(remainTime: Long) {
        // Cancels an earlier countdown so only one updates the text.
        notifyViewDisposable?.dispose()
        // Emits 0..remainTime, the first at once, then one per second; remainTime 3 shows 3, 2, 1,
        // 0.
        notifyViewDisposable =
            Observable.intervalRange(0, 1 + remainTime, 0, 1, TimeUnit.SECONDS).doOnDispose {
                lastTime = 0
            }.lifeOnMain(this).subscribe {
                lastTime = remainTime - it
                if (lastTime >= 0) {
                    tvLevel.text = context.getString(R.string.grab_timer_s, lastTime)
                }
                if (lastTime < 0) {
                    notifyViewDisposable?.dispose()
                }
            }
    }

    /**
     * Stops the countdown and resets lastTime through doOnDispose; the text keeps the last value
     * shown.
     */
    fun timerDispose() {
        notifyViewDisposable?.dispose()
    }
}
