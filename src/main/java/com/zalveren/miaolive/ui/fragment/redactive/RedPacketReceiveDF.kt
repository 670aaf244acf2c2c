/*
 * Shows the outcome of opening a red packet in a centered dialog: a cash amount, an empty result,
 * or the list of members who claimed it. newInstance packs the open info and sender name into
 * arguments, onCreateView unpacks them, and onViewCreated chooses the first panel and starts the
 * claim-list request. The list panel and the result panels are swapped by the check text and the
 * back button. On dismiss, a checked follow box posts a follow event.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.databinding.DialogRedPacketReceiveBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.manager.FansManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.model.RedPacketOpen
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.event.EventFollowAnchor
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.adapter.RedPacketMemberAdapter
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.TextFormat
import com.zalveren.miaolive.util.loadImage
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R
import org.greenrobot.eventbus.EventBus

/**
 * 红包领取结果
 */
class RedPacketReceiveDF : BaseDialogFragment() {

    /**
     * newInstance writes the arguments through the getters, while onCreateView reads the private
     * fields directly; both resolve to the same key strings.
     */
    companion object Factory {
        private var openInfoKey = "open_info"
        private var senderNameKey = "sender_name"

        @JvmStatic
        fun newInstance(redPacketOpen: RedPacketOpen, senderName: String?) =
            RedPacketReceiveDF().apply {
                arguments = Bundle().apply {
                    putSerializable(getOpenInfoKey(), redPacketOpen)
                    putString(getSenderNameKey(), senderName)
                }
            }

        fun getOpenInfoKey(): String {
            return openInfoKey
        }

        fun getSenderNameKey(): String {
            return senderNameKey
        }
    }

    private lateinit var dataBinding: DialogRedPacketReceiveBinding
    lateinit var room: RoomViewModel

    private var redPacketOpen: RedPacketOpen? = null
    private var senderName: String? = null

    private var redPacketLuck: RedPacketLuck? = null

    private val memberList = mutableListOf<RedPacketLuck.MemberLuck>()
    private lateinit var memberAdapter: RedPacketMemberAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_red_packet_receive, container, false
        )
        // If the argument is missing, redPacketOpen stays null, and onViewCreated then treats it
        // as the list-only case.
        redPacketOpen = arguments?.getSerializable(openInfoKey) as RedPacketOpen?
        senderName = arguments?.getString(senderNameKey)
        // The room is fetched here because onViewCreated needs the watched anchor id before
        // anything else.
        room = getActivityVM(RoomViewModel::class.java)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.redBack.visibility = View.GONE
        dataBinding.rcvRedCheck.visibility = View.GONE
        // The follow row is shown only when the anchor is not already a fan, and onDismiss acts
        // only when this row is visible.
        if (FansManager.getInstance().containsFan(room.getWatchAnchorId())) {
            dataBinding.llRedFollow.visibility = View.GONE
        } else {
            dataBinding.llRedFollow.visibility = View.VISIBLE
        }

        dataBinding.rcvRedCheck.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        memberAdapter = RedPacketMemberAdapter(context, memberList)
        dataBinding.rcvRedCheck.adapter = memberAdapter

        // The sender name is cut to 5 characters by TextFormat before the suffix is added, for
        // example a name "ABCDEFG" becomes its truncated form plus "的红包".
        val senderNameText = (TextFormat.truncateText(senderName, 5)) + "的红包"
        dataBinding.tvRedSender.text = senderNameText

        // The switch value is read as a gift id and converted with toInt; if no gift matches, the
        // icon is skipped and the send button does nothing.
        val giftId = AppConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_SEND)
        val gift = GiftManager.getInstance().getGiftById(giftId.toInt())

        // A null nCash maps to -1, so the else branch opens straight on the member list. A
        // positive amount shows the cash panel, and 0 shows the empty-result panel.
        when (redPacketOpen?.nCash ?: -1) {
            in 1..Int.MAX_VALUE -> {
                dataBinding.redHaveResult.visibility = View.VISIBLE
                dataBinding.redNoResult.visibility = View.GONE
                dataBinding.tvRedCash.text = redPacketOpen?.nCash.toString()
                gift?.let { dataBinding.ivRedBell.loadImage(it.icon) }
            }

            0 -> {
                dataBinding.redHaveResult.visibility = View.GONE
                dataBinding.redNoResult.visibility = View.VISIBLE
            }

            else -> {
                dataBinding.redHaveResult.visibility = View.GONE
                dataBinding.redNoResult.visibility = View.GONE
                dataBinding.rcvRedCheck.visibility = View.VISIBLE
                // The text is cleared so that onLuckLoaded fills it once the list arrives, because
                // the list is visible in this case.
                dataBinding.tvRedCheck.text = ""
            }
        }

        dataBinding.redClose.setOnClickListener { onCloseClick(this, it) }
        dataBinding.redSendGift.setOnClickListener { onSendGiftClick(gift, this, it) }
        dataBinding.tvRedCheck.setOnClickListener { onShowLuckClick(this, it) }
        dataBinding.redBack.setOnClickListener { onTipCheckClick(this, it) }

        // The request starts only after the adapter exists, since onLuckLoaded writes into
        // memberAdapter.
        loadRedPacketLuck()
    }

    private fun onCloseClick(fragment: RedPacketReceiveDF, view: View) {
        fragment.dismiss()
    }

    /**
     * The gift is sent to the watched anchor only when a gift was found. The click can be
     * repeated, and each click sends again.
     */
    private fun onSendGiftClick(gift: Gift?, fragment: RedPacketReceiveDF, view: View) {
        gift?.let {
            BaseSocket.getInstance().sendGift(
                fragment.room.getWatchAnchorId(),
                it.giftId,
                1,
                it.giftType,
                0,
                1
            )
        }
    }

    /**
     * If the claim data has not loaded yet, the counts format as null and the cash as 0.
     * onLuckLoaded rewrites this text when the data arrives, because the list is visible by then.
     */
    private fun onShowLuckClick(fragment: RedPacketReceiveDF, view: View) {
        fragment.dataBinding.redHaveResult.visibility = View.GONE
        fragment.dataBinding.redNoResult.visibility = View.GONE
        fragment.dataBinding.redBack.visibility = View.VISIBLE
        fragment.dataBinding.rcvRedCheck.visibility = View.VISIBLE

        val wonUnit = TextFormat.formatWonUnit(
            fragment.context, fragment.redPacketLuck?.result?.redCash ?: 0
        )
        fragment.dataBinding.tvRedCheck.text = fragment.context?.getString(
            R.string.red_active_receive_state,
            fragment.redPacketLuck?.result?.redCount,
            wonUnit,
            fragment.redPacketLuck?.result?.remainNum
        )
    }

    /**
     * Restores the tip text and returns to a result panel. Here a null nCash defaults to 0, so it
     * lands on the empty-result panel instead of the list-only layout.
     */
    private fun onTipCheckClick(fragment: RedPacketReceiveDF, view: View) {
        fragment.dataBinding.redBack.visibility = View.GONE
        fragment.dataBinding.rcvRedCheck.visibility = View.GONE

        fragment.dataBinding.tvRedCheck.text = fragment.context?.getString(R.string.red_tip_check)

        when (fragment.redPacketOpen?.nCash ?: 0) {
            in 1..Int.MAX_VALUE -> {
                fragment.dataBinding.redHaveResult.visibility = View.VISIBLE
                fragment.dataBinding.redNoResult.visibility = View.GONE
            }

            else -> {
                fragment.dataBinding.redHaveResult.visibility = View.GONE
                fragment.dataBinding.redNoResult.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only a success consumer is given; the subscription is registered with addDisposable and
     * bound to this fragment through lifeOnMain.
     */
    private fun loadRedPacketLuck() {
        addDisposable(
            LiveApi.getRedPacketLuck(redPacketOpen?.nRedId)
                .lifeOnMain(this)
                .subscribe {
                    onLuckLoaded(this, it)
                }
        )
    }

    /**
     * Entries are appended to memberList without clearing it first, so each call adds to whatever
     * the list already holds.
     */
    private fun onLuckLoaded(fragment: RedPacketReceiveDF, redPacketLuck: RedPacketLuck?) {
        fragment.redPacketLuck = redPacketLuck
        fragment.memberList.addAll(redPacketLuck?.list ?: emptyList())

        // redCount is handed to the adapter's markHottest, defaulting to 0 when the result is
        // null, before a full refresh.
        fragment.memberAdapter.markHottest(redPacketLuck?.result?.redCount ?: 0)
        fragment.memberAdapter.notifyDataSetChanged()

        // The summary text is written only while the list is showing; otherwise onShowLuckClick
        // builds it on demand.
        if (fragment.dataBinding.rcvRedCheck.isVisible) {
            val wonUnit = TextFormat.formatWonUnit(
                fragment.context, fragment.redPacketLuck?.result?.redCash ?: 0
            )
            fragment.dataBinding.tvRedCheck.text = fragment.context?.getString(
                R.string.red_active_receive_state,
                fragment.redPacketLuck?.result?.redCount,
                wonUnit,
                fragment.redPacketLuck?.result?.remainNum
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The window size is reapplied on every start, as 302 by 352 converted to pixels and
        // centered.
        applyWindowParams(Gravity.CENTER, 302.toPixels(), 352.toPixels())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The follow event is posted only when the row was offered and the box is checked, and
        // this happens before the dialog finishes dismissing.
        if (dataBinding.llRedFollow.isVisible) {
            if (dataBinding.cbRedFollow.isChecked) {
                EventBus.getDefault().post(EventFollowAnchor())
            }
        }
        super.onDismiss(dialog)
    }
}
