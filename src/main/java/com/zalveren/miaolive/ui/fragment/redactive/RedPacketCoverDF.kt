/*
 * Shows a red packet's cover dialog: the sender's shortened name and photo, a claim condition with
 * its open button, and a list of members who received a share. newInstance packs the progress
 * object, anchor id and condition into the arguments, and onCreateView reads them back before
 * onViewCreated uses them. onViewCreated fills the views, shows tips posted to the RoomViewModel,
 * loads the members from LiveApi and wires the clicks. Opening is passed to the OpenListener, and
 * a caller can later switch the button image with showOpenIcon.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.model.RedPacketProgress
import com.zalveren.miaolive.databinding.DialogRedPacketCoverBinding
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.adapter.RedPacketMemberAdapter
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.TextFormat
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class RedPacketCoverDF : BaseDialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance(redPacketProgress: RedPacketProgress, anchorId: Int, conditionType: Int): RedPacketCoverDF {
            val df = RedPacketCoverDF()
            val arguments = Bundle()
            arguments.putSerializable("red_info", redPacketProgress)
            arguments.putInt("anchor_id", anchorId)
            arguments.putInt("param_condition", conditionType)
            df.arguments = arguments
            return df
        }
    }

    private lateinit var binding: DialogRedPacketCoverBinding
    private lateinit var roomViewModel: RoomViewModel
    private lateinit var memberAdapter: RedPacketMemberAdapter
    private var redProgress: RedPacketProgress? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so a dialog built without newInstance ends up
     * with condition 0.
     */
    private var anchorId: Int? = 0
    private var conditionType: Int? = 0
    /**
     * Set by the caller after creation. While it is null, tapping the open button does nothing.
     */
    var listener: OpenListener? = null

    /**
     * The adapter holds this same list, so loadRedPacketLuck appends to it and then notifies the
     * adapter instead of passing a new list.
     */
    private val members: MutableList<RedPacketLuck.MemberLuck> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_red_packet_cover, container, false)
        // Without arguments, redProgress stays null, so the name, photo and red id below are all
        // null.
        arguments?.let{
            redProgress = it.getSerializable("red_info") as RedPacketProgress?
            anchorId = it.getInt("anchor_id")
            conditionType = it.getInt("param_condition")
        }
        roomViewModel = getActivityVM(RoomViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shortName = TextFormat.truncateText(redProgress?.nNickName, 5) + "的红包"
        binding.j.text = shortName
        binding.k.text = shortName
        binding.a.setImage(redProgress?.nPhoto)
        roomViewModel.redPacketLiveData.observe(viewLifecycleOwner) { tip ->
            // "timer_end" only signals the countdown finished and is not shown
            if (!TextUtils.equals(tip, "timer_end")) {
                binding.i.text = tip
            }
        }
        // Tip text and open button depend on the claim condition of the red packet
        when (conditionType) {
            1 -> {
                binding.h.setText(R.string.red_tip_condition_follow)
                binding.i.setText(R.string.red_tip_check)
                binding.f.setBackgroundResource(R.drawable.icon_red_active_coin)
            }
            2 -> {
                binding.h.setText(R.string.red_tip_condition_give)
                binding.i.setText(R.string.red_tip_check)
                binding.f.setBackgroundResource(R.drawable.icon_red_active_coin)
            }
            3 -> {
                binding.h.setText(R.string.red_tip_condition_msg)
                binding.i.setText(R.string.red_tip_check)
                binding.f.setBackgroundResource(R.drawable.icon_red_active_coin)
            }
            else -> {
                binding.h.setText(R.string.red_tip_try)
                binding.i.setText(R.string.red_tip_check)
                binding.f.setBackgroundResource(R.drawable.icon_red_active_open)
            }
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.g.layoutManager = layoutManager
        memberAdapter = RedPacketMemberAdapter(context, members)
        binding.g.adapter = memberAdapter
        // This must run after the adapter is created, because the subscriber calls memberAdapter,
        // which is a lateinit.
        loadRedPacketLuck()
        binding.e.setOnClickListener {
            dismiss()
        }
        binding.f.setOnClickListener {
            listener?.clickOpen()
        }
        binding.i.setOnClickListener {
            val tip = binding.i.text.toString()
            // This only reacts while the text is still the check string. Once the observer has
            // replaced it with another tip, tapping does nothing.
            if (TextUtils.equals(tip, context?.getString(R.string.red_tip_check))) {
                binding.m.visibility = View.GONE
                binding.n.visibility = View.VISIBLE
                binding.b.visibility = View.GONE
                binding.c.visibility = View.VISIBLE
            }
        }
        // Undoes the visibility swap made by the check-text click.
        binding.d.setOnClickListener {
            binding.m.visibility = View.VISIBLE
            binding.n.visibility = View.GONE
            binding.b.visibility = View.VISIBLE
            binding.c.visibility = View.GONE
        }
    }

    /**
     * Touches the lateinit binding, so calling it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun showOpenIcon() {
        binding.f.setBackgroundResource(R.drawable.icon_red_active_open)
    }

    override fun onStart() {
        super.onStart()
        // The window is centred at 302 by 352, converted to pixels.
        setFixWindow(Gravity.CENTER, 302.toPixels(), 352.toPixels())
    }

    private fun loadRedPacketLuck() {
        LiveApi.getRedPacketLuck(redProgress?.nRedId).lifeOnMain(this)
            .subscribe { luck: RedPacketLuck? ->
                members.addAll(luck?.list ?: emptyList())
                // A missing result gives 0 here, and redCash below also defaults to 0. Count and
                // remaining number are passed to the format string as they are, and may be null.
                memberAdapter.markHottest(luck?.result?.redCount ?: 0)
                memberAdapter.notifyDataSetChanged()
                val redWon = TextFormat.formatWonUnit(context, luck?.result?.redCash ?: 0)
                binding.l.text = context?.getString(
                    R.string.red_active_receive_state,
                    luck?.result?.redCount,
                    redWon,
                    luck?.result?.remainNum,
                )
            }
    }

    /**
     * Implemented by the code that shows the dialog, so that it decides what opening the packet
     * does.
     */
    interface OpenListener {

        fun clickOpen()
    }

}
