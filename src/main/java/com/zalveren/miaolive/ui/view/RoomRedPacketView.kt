/*
 * Shows a room red packet with the sender's name and a mm:ss countdown until it can be grabbed.
 * After that comes an enable window, and when it ends the view hides itself. start picks between
 * the countdown and going straight to the enable window. Each countdown tick posts text to the
 * room view model's redPacketLiveData and notifies the banner listener. The last tick starts the
 * enable timer. When that timer fires it calls onEnd, hides the view and disposes both
 * subscriptions. Child views are bound in onFinishInflate, so start must come after inflation.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.model.RedPacketProgress
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.BannerListener
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.multiwater.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * 红包控制器
 */
class RoomRedPacketView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    private lateinit var tvTimer: TextView
    private lateinit var tvName: TextView
    private lateinit var ivPacket: ImageView
    /**
     * Seconds the packet stays up after the countdown; start replaces this default.
     */
    private var enableTime = 600L

    /**
     * Seconds left in the countdown, readable from outside but only set here.
     */
    var lastTime: Long = 0
        private set
    var counterTime: Disposable? = null
    var notifyViewDisposable: Disposable? = null
    private lateinit var redProgress: RedPacketProgress
    private var roomViewModel: RoomViewModel? = null
    var notifyViewpagerListener: BannerListener? = null
    var onRedPacketClickListener: RedPacketClickListener? = null
    // formats a duration in seconds, so it must not be shifted by the device time zone
    private val timeFormat by lazy {
        // 75 seconds formats as "01:15"; only minutes within the hour are shown, so 3725 seconds
        // gives "02:05".
        SimpleDateFormat(
            "mm:ss",
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvTimer = findViewById(R.id.tv_time)
        tvName = findViewById(R.id.tv_name)
        ivPacket = findViewById(R.id.iv_packet)
        ivPacket.setOnClickListener {
            onRedPacketClickListener?.redPacketClick()
        }
    }

    fun start(redProgress: RedPacketProgress, room: RoomViewModel) {
        this.roomViewModel = room
        this.redProgress = redProgress
        visibility = View.VISIBLE
        setName(redProgress.nNickName)
        // E.g. nDuration 300 and nTime 60 give a 240-second enable window after a 60-second
        // countdown; with nTime 0 the window is the whole nDuration.
        enableTime = (redProgress.nDuration - redProgress.nTime).toLong()
        if (redProgress.nTime > 0) {
            tvTimer.visibility = View.VISIBLE
            // Cancels an enable timer left from an earlier start so it cannot hide the view during
            // the new countdown.
            counterTime?.dispose()
            startCountdown(redProgress.nTime.toLong())
        } else {
            tvTimer.visibility = View.GONE
            startEnableTimer()
        }
    }

    private fun startEnableTimer() {
        counterTime?.dispose()
        counterTime = Observable.timer(enableTime, TimeUnit.SECONDS)
            .lifeOnMain(this)
            .subscribe {
                notifyViewpagerListener?.onEnd()
                visibility = GONE
                // disposeSafely skips null or already-disposed handles; disposing an active
                // countdown here runs its doOnDispose, which posts "timer_end".
                disposeSafely(counterTime)
                disposeSafely(notifyViewDisposable)
            }
    }

    private fun startCountdown(remainTime: Long) {
        notifyViewDisposable?.dispose()
        // remainTime 3 yields lastTime 3, 2, 1, 0, the first tick at once.
        notifyViewDisposable = Observable.intervalRange(0, 1 + remainTime, 0, 1, TimeUnit.SECONDS)
            .doOnDispose {
                lastTime = 0
                roomViewModel?.redPacketLiveData?.postValue("timer_end")
            }
            .lifeOnMain(this)
            .subscribe {
                lastTime = remainTime - it
                var text = timeFormat.format(lastTime * 1000)
                if (lastTime > 0) {
                    tvTimer.text = text
                    notifyViewpagerListener?.onTick()
                }
                // On the final tick, value 0, the timer text is hidden and the check-tip string is
                // posted instead of "00:00".
                if (lastTime <= 0) {
                    startEnableTimer()
                    text = context.getString(R.string.red_tip_check)
                    tvTimer.visibility = View.GONE
                }
                // postValue is called on every tick, so observers of redPacketLiveData see each
                // second's text.
                roomViewModel?.redPacketLiveData?.postValue(text)
            }
    }

    fun setName(nickName: String) {
        tvName.text = nickName
    }

    fun interface RedPacketClickListener {
        fun redPacketClick()
    }

    /**
     * Disposes only a non-null handle that is not yet disposed.
     */
    private fun disposeSafely(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
