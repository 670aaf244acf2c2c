/*
 * Compound layout showing a seven-column grid of daily sign entries plus a sign button. At
 * construction it copies the sign list from TaskManager's current task into its own list, which
 * backs the adapter, and enables the button only when that task has a current sign. Button and
 * grid-item clicks are forwarded to the ValueListener passed to setCallBack. The two change
 * methods let the host update a single day's entry after signing.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.callback.ValueListener
import com.zalveren.miaolive.databinding.RoomTaskItemSignBinding
import com.zalveren.miaolive.manager.TaskManager
import com.zalveren.miaolive.model.mytask.SignInfo
import com.zalveren.miaolive.ui.adapter.TaskSignAdapte
import com.zalveren.multiwater.R

class TaskSignLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr), ItemClickListener {

    /**
     * Shared with the adapter as its data, so edits to entries appear only after a matching notify
     * call.
     */
    private val signInfos: MutableList<SignInfo> = ArrayList()
    private var adapter: TaskSignAdapte? = null
    /**
     * setCallBack must run before any button or item click, otherwise reading this lateinit field
     * throws.
     */
    private lateinit var mCallBack: ValueListener
    private var binding: RoomTaskItemSignBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.room_task_item_sign,
        this, true
    )

    init {
        binding.signList.layoutManager = GridLayoutManager(context, 7)
        val taskManager = TaskManager.getInstance().task
        taskManager?.signInfos?.let { list ->
            signInfos.clear()
            signInfos.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        adapter = TaskSignAdapte(signInfos)
        binding.signList.adapter = adapter
        adapter?.setItemClickListener(this)
        binding.signButton.setOnClickListener(this::onSignClick)

        //每日签到按钮状态
        val currentSign = TaskManager.getInstance()?.task?.currentSign
        // With no current sign, the button keeps the text and state given by the layout file.
        if (currentSign != null) {
            binding.signButton.text = "立即签到"
            binding.signButton.isEnabled = true
            binding.signButton.isSelected = true
        }

    }

    private fun onSignClick(view: View) {
        mCallBack.onReset()
    }

    fun setCallBack(callBack: ValueListener) {
        mCallBack = callBack
    }

    fun changeSignButtonState(signInfo: SignInfo) {
        binding.signButton.text = "已签到"
        binding.signButton.isEnabled = false
        binding.signButton.isSelected = false
        // signDay is 1-based, so day 3 updates index 2. A signDay outside the list size throws.
        signInfos[signInfo.signDay - 1].signState = 2
        adapter?.notifyItemChanged(signInfo.signDay - 1)
    }

    fun changeSignGiftState(signInfo: SignInfo) {
        signInfos[signInfo.signDay - 1].spState = signInfo.spState
        adapter?.notifyItemChanged(signInfo.signDay - 1)

    }


    /**
     * The zero-based adapter position is passed through unchanged.
     */
    override fun onClick(view: View?, position: Int) {
        mCallBack.onIndexChanged(position)
    }
}
