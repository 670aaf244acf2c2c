/*
 * Shows four chat-room seats in a two-column grid and keeps each seat's state in dataList. The
 * same list instance is handed to VideoSeatManager and ChatRoomAnchorAdapter. Callers report mic
 * changes, camera state, volume, cash counts and top photos by seat index; each method updates the
 * VideoChatSeatInfo entry and then asks the adapter to redraw that seat inside the RecyclerView.
 * Two RxJava countdowns run alongside the seats: a room timer and the local user's consumption
 * countdown, and both are cleared on detach. Index parameters must be a valid position in
 * dataList, or the list access throws.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveren.miaolive.databinding.ChatRoomAnchorViewBinding
import com.zalveren.miaolive.manager.FansManager
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.multiplayervideo.VideoSeatManager
import com.zalveren.miaolive.ui.multiplayervideo.adapter.ChatRoomAnchorAdapter
import com.zalveren.miaolive.ui.multiplayervideo.model.MrTopPhotos
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrUserCountdown
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.miaolive.util.TextFormat
import com.zalveren.multiwater.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * description：聊天室 4格主播上麦View
 */

class ChatRoomAnchorView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attr, defStyleAttr) {

    companion object {

        const val LIMIT_TIME = 60L //语音主播剩余60s提示

    }

    /**
     * All view access goes through safe calls on this binding, so a null binding turns every
     * redraw into a no-op.
     */
    private var binding: ChatRoomAnchorViewBinding? = null
    private var adapter: ChatRoomAnchorAdapter? = null
    /**
     * When this is null, clicks and countdown ticks are dropped.
     */
    var mHaveClickInterface: OnSeatClickListener? = null
    /**
     * The position in this list is the seat index used by every public method and by the adapter.
     */
    var dataList: MutableList<VideoChatSeatInfo> = mutableListOf()
    /**
     * Holds only the room timer started by statTime.
     */
    private val timerDisposable = CompositeDisposable()

    //消耗倒计时
    private val consumCountDisposable = CompositeDisposable()

    //刷新时间的字符串缓存
    var stringBuffer = StringBuffer()
    /**
     * Each countdown has its own buffer, so the two timers never share one while formatting text.
     */
    var stringBuffer2 = StringBuffer()


    /**
     * Inflation must come first because setupAdapter reads binding.recyclerView, and bindListeners
     * needs the adapter that setupAdapter creates.
     */
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.chat_room_anchor_view, this, true)
        setupAdapter()
        bindListeners()
    }


    private fun setupAdapter() {
        // Seats start with an empty RoomUser; the other methods treat user.idx 0 as an empty seat.
        for (i in 0 until 4) {
            dataList.add(VideoChatSeatInfo(RoomUser()))
        }
        VideoSeatManager.getInstance().setSeats(dataList)

        // A span count of 2 over four items gives a 2x2 grid.
        binding?.recyclerView?.layoutManager = GridLayoutManager(binding?.root?.context, 2)
        adapter = ChatRoomAnchorAdapter(dataList)
        binding?.recyclerView?.adapter = adapter
    }


    private fun bindListeners() {
        adapter?.setOnItemClickListener { _, view, _, _ ->
            mHaveClickInterface?.onViewClick(view)
        }
        // Taps on these seat-related child views are forwarded with the seat's current user; any
        // other child view only gets the generic view callback.
        adapter?.setOnChildClickListener { view, position ->
            when (view.id) {
                R.id.root_view, R.id.root_view2, R.id.tv_name, R.id.iv_up_chat, R.id.include_status_3, R.id.iv_optimum -> {
                    mHaveClickInterface?.onItemClick(view, position, dataList[position].user)
                }
                else -> {
                    mHaveClickInterface?.onViewClick(view)
                }
            }
        }
        binding?.recyclerView?.setOnClickListener {
            mHaveClickInterface?.onViewClick(it)
        }

    }

    /**
     * Finds the seat view by its tag "ChatRoomAnchorAdapter" plus the index; returns null when no
     * such view is currently in the RecyclerView.
     */
    fun getItem(index: Int): ViewGroup? {
        return binding?.recyclerView?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$index")
    }

    //处理语音监听
    fun audioVolume(uid: Int, volume: Int) {
        // For each occupied seat, the talking indicator is turned on only when volume is above 25
        // and the seat matches uid, or uid is 0 and the seat holds the local user; every other
        // occupied seat is switched off. For example, uid 0 with volume 40 and the local user in
        // seat 2 lights seat 2 and clears the rest.
        val size = dataList.size
        var i = 0
        if (size > 0) {
            while (true) {
                if (dataList[i].user.idx != 0) {
                    if (uid == 0 && dataList[i].user.idx == User.get().idx && volume > 25) {
                        adapter?.refreshTalkView(binding?.recyclerView, i, true)
                    } else {
                        if (dataList[i].user.idx == uid && volume > 25) {
                            adapter?.refreshTalkView(binding?.recyclerView, i, true)
                        } else {
                            if (dataList[i].user.idx == uid && volume <= 25) {
                                adapter?.refreshTalkView(binding?.recyclerView, i, false)
                            } else {
                                adapter?.refreshTalkView(binding?.recyclerView, i, false)
                            }
                        }
                    }
                }
                i++
                if (i >= size) {
                    break
                }
            }
        }

    }

    //皇冠显示隐藏
    fun notifyCrown() {
        // temp ends as the largest non-zero cashCount, or stays -1 when every count is 0, so no
        // seat can match it and every occupied seat loses its crown.
        var temp: Long = -1
        dataList.forEach {
            if (it.user.cashCount != 0L && it.user.cashCount > temp) {
                temp = it.user.cashCount
            }
        }
        val size = dataList.size
        var isShow = false
        var i = 0

        if (size > 0) {
            while (true) {
                val user = dataList[i].user
                // Only the first occupied seat with the top count gets the crown, so ties go to
                // the lowest index; for cash [0,300,300,100] with all seats taken, seat 1 is
                // crowned. Empty seats are left untouched.
                if (user.idx > 0 && user.cashCount == temp && !isShow) {
                    adapter?.setCrownVisible(binding?.recyclerView, i, true)
                    isShow = true
                } else {
                    if (user.idx > 0) {
                        adapter?.setCrownVisible(binding?.recyclerView, i, false)
                    }
                }

                i++
                if (i >= size) {
                    break
                }
            }
        }
    }

    //处理下麦触发的表现层事件
    fun downMicItemView(index: Int): ConstraintLayout? {
        val user = dataList[index].user
        // The leaving user's photo and cash are cleared on that object before the seat gets a
        // fresh RoomUser.
        user.topPhoto = ""
        user.cashCount = 0
        // The consumption countdown belongs to the local user, so it stops only when that user
        // leaves the seat.
        if (dataList[index].user.idx == User.get().idx) {
            consumCountDisposable.clear()
        }
        dataList[index].type = VideoChatSeatInfo.SeatType.DOWN
        dataList[index].user = RoomUser()
        VideoSeatManager.getInstance().setSeatUser(index, dataList[index].user)
        val vs = adapter?.resetSeatLayout(binding?.recyclerView, index, dataList[index])  //下麦，重置为未上麦的状态
        // The crown is recomputed last because this seat's cash was just reset.
        notifyCrown()
        return vs
    }

    fun upMicItemView(index: Int, view: View?, roomUser: RoomUser?, wh: Array<Int>? = null) {
        // A null roomUser leaves the seat unchanged.
        if (roomUser != null) {
            dataList[index].type = VideoChatSeatInfo.SeatType.UP
            dataList[index].user = roomUser
            VideoSeatManager.getInstance().setSeatUser(index, dataList[index].user)
            adapter?.attachVideoView(binding?.recyclerView, index, view, dataList[index], wh)
            // Run after the seat is filled so the new occupant's cashCount takes part in the crown
            // check.
            notifyCrown()
        }
    }


    //是否有surFaceView
    fun isHavaSurface(index: Int): Boolean {
        return adapter?.hasAttachedView(index, binding?.recyclerView) ?: false
    }


    //隐藏SurfaceView
    fun hideSurface(index: Int) {
        adapter?.refreshSeatAt(index, binding?.recyclerView, dataList[index])
    }


    fun notifyItem(index: Int, status: Int) {
        when (status) {
            // Status 0 marks the seat as camera-off and 1 as video-up; any other value keeps the
            // type but still redraws the seat.
            0 -> {
                dataList[index].type = VideoChatSeatInfo.SeatType.NO_CAMERA
            }
            1 -> {
                dataList[index].type = VideoChatSeatInfo.SeatType.UP
            }
        }
        adapter?.refreshSeat(binding?.recyclerView, dataList[index], index)
    }


    fun voiceView(index: Int, view: View?, roomUser: RoomUser?): ConstraintLayout? {
        // Like upMicItemView but for a seat without camera; returns the adapter's layout, or null
        // when roomUser is null.
        if (roomUser != null) {
            dataList[index].type = VideoChatSeatInfo.SeatType.NO_CAMERA
            dataList[index].user = roomUser
            VideoSeatManager.getInstance().setSeatUser(index, dataList[index].user)
            return adapter?.attachViewToSeat(binding?.recyclerView, index, view, dataList[index])
        }
        return null
    }


    //当前是否已经上麦
    fun isCanUpMic(): Boolean {
        dataList.forEach {
            // Compares each seat's userIdx with the local user's idx; finding a match means the
            // local user already holds a seat.
            if (it.user.userIdx == User.get().idx) {
                return false
            }
        }
        return true
    }


    /**
     * A non-positive remainTime stops any running room timer and hides the time layout.
     */
    fun statTime(remainTime: Int) {
        if (remainTime <= 0) {
            timerDisposable.clear()
            binding?.timeLayout?.visibility = View.GONE
            return
        }

        // Clearing first keeps at most one room timer running.
        timerDisposable.clear()
        binding?.timeLayout?.visibility = View.VISIBLE
        // intervalRange emits 1..remainTime, the first one at once, so the shown time counts
        // remainTime-1 down to 0; remainTime 3 shows 2, 1, 0 and then hides the layout.
        var disposable = Observable.intervalRange(1, remainTime.toLong(), 0, 1, TimeUnit.SECONDS)
                .subscribe {
                    val time = (remainTime - it)
                    // The interval emits on RxJava's computation scheduler, so view updates are
                    // posted to the UI thread.
                    post {
                        stringBuffer.setLength(0)
                        binding?.tvTime?.text = TextFormat.getTime(time, stringBuffer)
                        if (time == 0L) {
                            timerDisposable.clear()
                            binding?.timeLayout?.visibility = View.GONE
                        }
                    }

                }
        timerDisposable.add(disposable)
    }


    //关注通知触发的表现层事件
    fun followNotify() {
        val size = dataList.size
        if (size > 0) {
            var i = 0
            while (true) {
                var isSelfMute: Boolean
                // The local user's own seat is skipped; for every other seat, a user in
                // FansManager gets updateAudioState(false) and any other user gets true.
                if (User.get().idx != dataList[i].user.idx) {
                    isSelfMute = FansManager.getInstance().containsFan(dataList[i].user.idx)
                    if (isSelfMute) {
                        adapter?.updateAudioState(binding?.recyclerView, i, false)
                    } else {
                        isSelfMute = FansManager.getInstance().containsFan(dataList[i].user.idx)
                        if (!isSelfMute) {
                            adapter?.updateAudioState(binding?.recyclerView, i, true)
                        }
                    }
                }
                ++i
                if (i >= size) {
                    break
                }
            }
        }
    }


    fun notifyIsVoice(index: Int, isOpenAudio: Boolean) {
        // Seats in the DOWN state keep their audio flag and drawing unchanged.
        if (dataList[index].type != VideoChatSeatInfo.SeatType.DOWN) {
            dataList[index].user.isAudioOn = isOpenAudio
            adapter?.setNoTalkState(binding?.recyclerView, index, isOpenAudio)
        }
    }


    fun cashNotify(data: MrUpCountDown) {
        val size = dataList.size
        if (size > 0) {
            var i = 0
            while (true) {
                val item = dataList[i]
                // Cash values map to seats by position: nCash0 goes to seat 0, nCash1 to seat 1,
                // and so on.
                when (i) {
                    0 -> item.user.cashCount = data.nCash0.toLong()
                    1 -> item.user.cashCount = data.nCash1.toLong()
                    2 -> item.user.cashCount = data.nCash2.toLong()
                    3 -> item.user.cashCount = data.nCash3.toLong()
                }
                adapter?.setLoveNumber(binding?.recyclerView, i, item)
                // A seat with no cash also loses its top photo, both in the data and on screen.
                if (item.user.cashCount <= 0) {//没有消费值时清空头像
                    item.user.topPhoto = ""
                    adapter?.setOptimumPhoto(binding?.recyclerView, i, "")
                }

                i++
                if (i >= size) {
                    break
                }
            }
        }
        // Crown placement follows the cash counts just written.
        notifyCrown()

    }

    fun notifyTopPhotos(tgMrTopPhotos: MrTopPhotos) {
        val size = dataList.size
        if (size > 0) {
            var i = 0
            while (true) {
                // Empty seats are skipped, so their topPhoto stays as it was.
                if (dataList[i].user.idx == 0) {//有人，才刷新亲密度
                    i++
                    if (i >= size) {
                        break
                    }
                    continue
                }
                when (i) {
                    0 -> {
                        dataList[i].user.topPhoto = tgMrTopPhotos.szPhoto0
                        adapter?.setOptimumPhoto(binding?.recyclerView, i, tgMrTopPhotos.szPhoto0)
                    }
                    1 -> {
                        dataList[i].user.topPhoto = tgMrTopPhotos.szPhoto1
                        adapter?.setOptimumPhoto(binding?.recyclerView, i, tgMrTopPhotos.szPhoto1)
                    }
                    2 -> {
                        dataList[i].user.topPhoto = tgMrTopPhotos.szPhoto2
                        adapter?.setOptimumPhoto(binding?.recyclerView, i, tgMrTopPhotos.szPhoto2)
                    }
                    3 -> {
                        dataList[i].user.topPhoto = tgMrTopPhotos.szPhoto3
                        adapter?.setOptimumPhoto(binding?.recyclerView, i, tgMrTopPhotos.szPhoto3)
                    }

                }
                i++
                if (i >= size) {
                    break
                }
            }
        }
    }

    //是否存在空麦位
    fun isHaveEmptyMic(): Boolean {
        dataList.forEach {
            // A seat whose getIdx() is 0 counts as free.
            if (it.getIdx() == 0) {
                return true
            }
        }
        return false
    }

    //TGMR	指令通知用户消耗倒计时
    fun notifyConsumTime(tgMrUserCountdown: TgMrUserCountdown) {
        // Any previous consumption countdown is stopped; if the local user holds no seat, nothing
        // new starts.
        consumCountDisposable.clear()
        var mIndex = -1
        val size = dataList.size
        var i = 0
        while (i < size) {
            val user = dataList[i].user//找到此用户
            if (user.idx == User.get().idx) {
                mIndex = i
                break
            }
            ++i
        }
        if (mIndex == -1) {
            return
        }
        val maxSecond = tgMrUserCountdown.nCountdown
        // observeOn moves each tick to the main thread. mIndex is fixed at subscribe time, so
        // ticks keep targeting that seat until the countdown is cleared.
        val disposable = Observable.intervalRange(1, maxSecond.toLong(), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // lastTime runs from nCountdown-1 down to 0.
                    val lastTime = (maxSecond - it)
                    // With nShowCountdown 10, the text turns red once lastTime reaches 10 or less.
                    val isRed = tgMrUserCountdown.nShowCountdown >= lastTime//小于提示倒计时秒数时高亮
                    stringBuffer2.setLength(0)
                    adapter?.setConsumeTime(binding?.recyclerView, mIndex, TextFormat.getTime(lastTime, stringBuffer2), isRed)

                    // The listener hears only about the final 60 seconds, 0 included.
                    if (lastTime <= 60) {
                        mHaveClickInterface?.onTick(lastTime)
                    }

                    if (lastTime == 0L) {
                        consumCountDisposable.clear()
                    }
                }
        consumCountDisposable.add(disposable)


    }


    /**
     * Both countdowns are disposed so no ticks reach detached views; reattaching does not restart
     * them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable.clear()
        consumCountDisposable.clear()
    }


    /**
     * onViewClick covers generic taps, onItemClick covers taps on a seat together with its user,
     * and onTick reports the local user's remaining consumption seconds once 60 or fewer are left.
     */
    interface OnSeatClickListener {
        fun onViewClick(view: View)
        fun onItemClick(view: View, position: Int, user: RoomUser)
        fun onTick(remain: Long)
    }


}
