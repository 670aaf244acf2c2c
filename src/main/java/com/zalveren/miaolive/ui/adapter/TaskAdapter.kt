/*
 * Shows daily tasks as two row kinds, titles and task rows, and turns each task's taskStatus into
 * the label, colors, background and click action of its state button. Clicks go to companion
 * functions. Status 0 opens a screen through the TaskActionListener set with setListener, status 1
 * sends a sign or claim request over the shared BaseSocket, and status 90 opens RechargeH5Activity
 * from the hosting activity. Each handler first drops taps that ClickUtil.isFastClick reports.
 */
package com.zalveren.miaolive.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.MultiItemAdapter
import com.zalveren.miaolive.callback.TaskActionListener
import com.zalveren.miaolive.databinding.RoomTaskItemLayoutBinding
import com.zalveren.miaolive.databinding.RoomTaskItemTitleBinding
import com.zalveren.miaolive.model.mytask.MyTask
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.activity.RechargeH5Activity
import com.zalveren.miaolive.util.ClickUtil
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.multiwater.R
import java.util.Locale

class TaskAdapter(context: FragmentActivity, list: List<MyTask.EveryDayTask>) :
    MultiItemAdapter<MyTask.EveryDayTask>(list) {

    /**
     * The hosting activity, used for string lookups and to start the recharge screen.
     */
    private val activity: FragmentActivity
    /**
     * Must be set through setListener before a status-0 button is tapped, because onJumpClick
     * reads it directly and an unset lateinit throws.
     */
    private lateinit var mListener: TaskActionListener

    init {
        activity = context

        // View type 1 inflates the task row and type 2 the title row. convert tells them apart by
        // the binding class it receives.
        putLayoutId(1, R.layout.room_task_item_layout)
        putLayoutId(2, R.layout.room_task_item_title)
    }

    override fun convert(binding: ViewDataBinding, data: MyTask.EveryDayTask?, position: Int) {
        if (binding is RoomTaskItemLayoutBinding) {
            bindTask(binding, data)
        } else if (binding is RoomTaskItemTitleBinding) {
            bindTitle(binding, data)
        }
    }

    private fun bindTitle(
        binding: RoomTaskItemTitleBinding,
        data: MyTask.EveryDayTask?
    ) {
        binding.apply {
            data?.let {
                title.text = it.name
            }
        }
    }

    private fun bindTask(
        binding: RoomTaskItemLayoutBinding,
        data: MyTask.EveryDayTask?
    ) {
        binding.apply {
            data?.let {
                icon.setImage(it.picUrl)
                // Color 0 is fully transparent, so any tint left on a reused icon view stops
                // showing.
                icon.setColorFilter(0)
                name.text = it.name
                content.text = it.content
                applyStatus(tvState, it.taskStatus, it)
            }
        }
    }

    private fun applyStatus(view: TextView, status: Int, data: MyTask.EveryDayTask?) {
        // Only statuses 0, 1, 2, 30, 85 and 90 change the view. Any other value leaves the button
        // as the recycled row last showed it.
        when (status) {
            0 -> {
                view.text = activity.getString(R.string.no_accomplish)
                view.setTextColor(
                    ContextCompat.getColor(
                        AppHolder.getInstance(),
                        R.color.room_task_unfinished_font
                    )
                )
                view.setBackgroundResource(R.drawable.room_task_unfinished)
                // Status 0 passes the item as it is, possibly null, and onJumpClick then matches
                // no link.
                view.setOnClickListener { onJumpClick(data, this, it) }
            }
            1 -> {
                view.text = activity.getString(R.string.get)
                view.setTextColor(ContextCompat.getColor(AppHolder.getInstance(), zalveren.com.zm.R.color.white))
                view.setBackgroundResource(R.drawable.room_task_receive)
                // Status 1 gets a click handler only when the item is non-null.
                data?.let { task ->
                    view.setOnClickListener { onTaskClick(task, it) }
                }
            }
            2 -> {
                view.text = activity.getString(R.string.already_get)
                // Status 2 removes the click handler and, below, drops the background to
                // transparent.
                view.setOnClickListener(null)
                view.setTextColor(
                    ContextCompat.getColor(
                        AppHolder.getInstance(),
                        R.color.room_task_unfinished_font
                    )
                )
                view.setBackgroundColor(0)
            }
            30 -> {
                view.text = activity.getString(R.string.complete)
                view.setTextColor(
                    ContextCompat.getColor(
                        AppHolder.getInstance(),
                        zalveren.com.zm.R.color.white
                    )
                )
                view.setBackgroundResource(R.drawable.room_task_finish)
            }
            85 -> {
                view.text = activity.getString(R.string.going2)
                view.setTextColor(
                    ContextCompat.getColor(
                        AppHolder.getInstance(),
                        R.color.room_task_unfinished_font
                    )
                )
                view.setBackgroundColor(0)
            }
            90 -> {
                view.text = activity.getString(R.string.once_recharge)
                view.setTextColor(
                    ContextCompat.getColor(
                        AppHolder.getInstance(),
                        zalveren.com.zm.R.color.white
                    )
                )
                view.setBackgroundResource(R.drawable.room_task_recharge)
                // Adds 5 dp of horizontal padding, converted to pixels by DeviceUtil2.dpToPx.
                view.setPadding(DeviceUtil2.dpToPx(5f), 0, DeviceUtil2.dpToPx(5f), 0)
                view.setOnClickListener { onRechargeClick(this, it) }
            }
        }
    }

    fun setListener(listener: TaskActionListener) {
        this.mListener = listener
    }

    companion object {

        /**
         * Because these handlers sit in the companion, they reach the adapter's private listener
         * and activity through the adapter argument.
         */
        private fun onJumpClick(
            data: MyTask.EveryDayTask?,
            adapter: TaskAdapter,
            view: View
        ) {
            if (ClickUtil.isFastClick()) {
                return
            }
            when (data?.jump?.lowercase(Locale.getDefault())) {
                "miaobo://authview" -> adapter.mListener.openAuthView()
                "miaobo://chatview" -> adapter.mListener.openChatView()
                "miaobo://closetaskview" -> adapter.mListener.closeTaskView()
                "miaobo://profileview" -> adapter.mListener.openProfileView()
                "miaobo://bindphoneview" -> adapter.mListener.openBindPhoneView()
                "miaobo://giftview" -> adapter.mListener.openGiftView()
            }
        }

        private fun onTaskClick(
            data: MyTask.EveryDayTask,
            view: View
        ) {
            if (ClickUtil.isFastClick()) {
                return
            }
            // Sign tasks go through userSign, and every other claimable task sends message 3017
            // with its id.
            if (data.isSign) {
                BaseSocket.getInstance().userSign()
            } else {
                BaseSocket.getInstance()
                    .sendMsg(3017, data.id)
            }
        }

        private fun onRechargeClick(adapter: TaskAdapter, view: View) {
            if (ClickUtil.isFastClick()) {
                return
            }
            // Starts the recharge screen with an intent built for the hosting activity.
            adapter.activity.startActivity(RechargeH5Activity.getIntent(adapter.activity))
        }
    }
}
