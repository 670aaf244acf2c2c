/*
 * Shows a dialog listing the room users waiting for the mic, mirrored from RoomViewModel's
 * upMicList into a list that the adapter reads directly. The agree and decline buttons on an item
 * send socket messages built from that user's fields; the close and leave controls dismiss the
 * dialog, and leave sends a message first. Each upCountDown change restarts a once-per-second
 * countdown from viewModel.remainTime that rewrites binding.d's text until it reaches zero.
 * onViewCreated builds the list before adding observers, so updates always have an adapter to
 * notify.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.miaolive.databinding.DialogUpperwheatBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.multiplayervideo.adapter.UpperWheatListAdapter
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.TextFormat
import com.zalveren.multiwater.R
import com.zalveren.struct.ByteField
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class UpMicManagerDialog : BaseDialogFragment() {
    /**
     * The same instance is given to UpperWheatListAdapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private val upMicUsers = ArrayList<RoomUser>()
    private var adapter: UpperWheatListAdapter? = null
    private var hostActivity: FragmentActivity? = null
    private val viewModel: RoomViewModel by activityViewModels()
    private lateinit var binding: DialogUpperwheatBinding

    /**
     * Reused by showRemainTime on every tick and reset to length zero before each use.
     */
    val timeBuffer = StringBuffer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = WeakReference(activity).get()
        viewModel.upMicList?.value?.let {
            upMicUsers.addAll(it)
        }
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(
            Gravity.CENTER,
            DeviceUtil2.dpToPx(300f),
            DeviceUtil2.dpToPx(380f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_upperwheat, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        bindListeners()
    }

    private fun observeViewModel() {
        viewModel.upMicList?.value?.let {
            upMicUsers.addAll(it)
            adapter?.notifyDataSetChanged()
        }

        viewModel.upMicList?.observe(viewLifecycleOwner, ::updateUpMicList)
        viewModel.upCountDown?.observe(viewLifecycleOwner, ::onCountDownChanged)
    }

    private fun updateUpMicList(upMicList: List<RoomUser?>?) {
        upMicUsers.clear()
        // Null entries are dropped so positions in upMicUsers match the rows the adapter shows and
        // the index onItemButtonClick receives.
        upMicUsers.addAll(upMicList!!.filterNotNull())
        adapter?.notifyDataSetChanged()
    }

    private fun onCountDownChanged(mrUpCountDown: MrUpCountDown?) {
        // The emitted value is not read; only the view model's remainTime drives the display.
        updateCountDown(viewModel.remainTime)
    }

    private fun setupRecyclerView() {
        binding.c.layoutManager = LinearLayoutManager(activity)
        adapter = UpperWheatListAdapter(upMicUsers)
        binding.c.adapter = adapter

        // Both views start hidden and are shown only when the current user's anchor record has
        // nIndex 0; if getAnchorWithId returns null they stay hidden.
        binding.d.visibility = View.INVISIBLE
        binding.a.visibility = View.INVISIBLE
        viewModel.getAnchorWithId(User.get().idx)?.let {
            if (it.nIndex == 0) {
                binding.d.visibility = View.VISIBLE
                binding.a.visibility = View.VISIBLE
            }
        }
    }

    private fun bindListeners() {
        binding.b.setOnClickListener(::onCloseClick)
        binding.a.setOnClickListener(::onLeaveClick)
        adapter?.setItemClickListener(::onItemButtonClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onLeaveClick(view: View) {
        BaseSocket.getInstance().sendMsg(30025, 0)
        dismiss()
    }

    /**
     * postion indexes upMicUsers, the list the adapter was built from.
     */
    private fun onItemButtonClick(view: View?, postion: Int) {
        when (view!!.id) {
            R.id.bt_agree -> {
                // Sends the current user's idx, the requester's idx, nIndex and bShowVideo, then a
                // zero, an empty 32-byte ByteField and another zero.
                BaseSocket.getInstance().sendMsg(30015,
                    User.get().idx,
                    upMicUsers[postion].idx,
                    upMicUsers[postion].nIndex, upMicUsers[postion].bShowVideo,
                    0,
                    ByteField("", 32),
                    0
                )
            }
            R.id.bt_noagree -> {
                BaseSocket.getInstance().sendMsg(
                    30017,
                    viewModel.roomId,
                    upMicUsers[postion].idx
                )
            }
        }
    }

    /**
     * Reapplies the visibility rule with a time check: nIndex 0 and time 30 shows both views,
     * while time 0 or any other nIndex hides them. A null anchor record leaves them unchanged.
     */
    fun updateCountDown(time: Long) {
        viewModel.getAnchorWithId(User.get().idx)?.let {
            if (it.nIndex == 0 && time > 0) {
                binding.d.visibility = View.VISIBLE
                binding.a.visibility = View.VISIBLE
            } else {
                binding.d.visibility = View.INVISIBLE
                binding.a.visibility = View.INVISIBLE
            }
        }

        // A non-positive time leaves any running countdown untouched and starts nothing.
        if (time <= 0) {
            return
        }
        // Clearing first keeps a single countdown running when a new count-down value arrives.
        clearDisposables()

        // ticks once per second from 1 up to time
        addDisposable(Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
            .subscribe { elapsed ->
                val finalTime = time - elapsed
                // intervalRange emits on RxJava's computation scheduler by default, so the view
                // update is posted to the UI thread. For time 3, elapsed goes 1, 2, 3 and the text
                // shows 2, 1, 0.
                binding.d.post { showRemainTime(finalTime) }
            })
    }

    private fun showRemainTime(time: Long) {
        timeBuffer.setLength(0)
        binding.d.setText(resources.getString(R.string.down_time) + TextFormat.formatDurationMinutes(time, timeBuffer))
        // The last tick, where elapsed equals time, yields 0 and clears the subscriptions, which
        // stops this countdown.
        if (time == 0L) {
            clearDisposables()
        }
    }

    companion object {
        /**
         * 获取实例
         */
        @JvmStatic
        fun newInstance(): UpMicManagerDialog {
            return UpMicManagerDialog()
        }
    }
}
