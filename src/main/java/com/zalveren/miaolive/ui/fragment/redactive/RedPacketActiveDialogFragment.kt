/*
 * Shows a bottom sheet for setting up a red packet: a share count, a coin amount, a start delay
 * and one of four claim rules. The two input views report changes back to this fragment, which
 * keeps quantity and amount and enables send only while both are above zero. Click handling moves
 * between the form and a help panel, selects the delay option and swaps the selected rule. Sending
 * writes all chosen values into one socket message together with the user's idx and the watched
 * anchor id, then closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.zalveren.miaolive.databinding.DialogRedActiveBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.view.RedActiveInputView
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class RedPacketActiveDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRedActiveBinding
    /**
     * ruleType is 0 to 3, one for each rule view (no, follow, gift, msg).
     */
    private var ruleType = 1
    /**
     * A value of 0 in quantity or amount means there is no valid input.
     */
    private var quantity = 0
    private var amount = 0
    /**
     * startDelay is either 0 (the start option) or 180 (the minute option).
     */
    private var startDelay = 180
    private lateinit var roomViewModel: RoomViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_red_active, container, false)

        binding.setClickListener(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before send is tapped, because the send branch reads watchAnchorId from
        // it.
        roomViewModel = getActivityVM(RoomViewModel::class.java)

        // These lines reset the selected views and the fields together, so the highlighted options
        // match the values that will be sent.
        binding.ivMinuteSelect.isSelected = true
        binding.tvRuleFollow.isSelected = true
        ruleType = 1
        startDelay = 180

        // quantity (sent second, the share count) takes the count input (type 1), amount the coins (type 0)
        binding.quantityInput.initView(1)
        binding.amountInput.initView(0)
        binding.quantityInput.iInputChange = object : RedActiveInputView.InputChangeListener {
            override fun onValidChange(hasInput: Boolean) {
                // Losing input drops the value to 0. For example, quantity 5 with amount 0 leaves
                // send disabled.
                quantity = if (hasInput) binding.quantityInput.getValue().toInt() else 0
                binding.tvSend.isEnabled = quantity > 0 && amount > 0
            }

        }
        binding.amountInput.iInputChange = object : RedActiveInputView.InputChangeListener {
            override fun onValidChange(hasInput: Boolean) {
                amount = if (hasInput) binding.amountInput.getValue().toInt() else 0
                binding.tvSend.isEnabled = quantity > 0 && amount > 0
            }

        }
    }

    override fun onClick(v: View?) {
        // If v is null, no branch matches and the click is ignored.
        when (v?.id) {
            R.id.iv_help -> {
                binding.contentLayout.visibility = View.GONE
                binding.helpLayout.visibility = View.VISIBLE
                binding.helpButton.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
            }
            R.id.iv_red_back -> {
                binding.contentLayout.visibility = View.VISIBLE
                binding.helpLayout.visibility = View.GONE
                binding.helpButton.visibility = View.VISIBLE
                binding.backButton.visibility = View.GONE
            }
            R.id.iv_close -> dismissAllowingStateLoss()
            // The label and the icon both pick the same option.
            R.id.tv_start, R.id.iv_start_select -> {
                startDelay = 0
                binding.ivStartSelect.isSelected = true
                binding.ivMinuteSelect.isSelected = false
            }
            R.id.tv_start_minute, R.id.iv_minute_select -> {
                startDelay = 180
                binding.ivStartSelect.isSelected = false
                binding.ivMinuteSelect.isSelected = true
            }
            R.id.tv_rule_no -> switchRuleType(0)
            R.id.tv_rule_follow -> switchRuleType(1)
            R.id.tv_rule_gift -> switchRuleType(2)
            R.id.tv_rule_msg -> switchRuleType(3)
            R.id.tv_send -> {
                // The arguments go in this order after the message code: user idx, quantity,
                // amount, startDelay, ruleType, anchor id.
                BaseSocket.getInstance().sendMsg(20911, User.get().idx, quantity, amount, startDelay, ruleType, roomViewModel.watchAnchorId)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is anchored to the bottom, 485 converted by toPixels tall.
        applyWindowParams(Gravity.BOTTOM, dialogWidth, 485f.toPixels())
    }

    private fun switchRuleType(newRuleType: Int) {
        // Returning early keeps a re-tapped rule from being deselected by the second when.
        if (newRuleType == ruleType) {
            return
        }
        // The new rule is selected first and then the old one is cleared. For example, going from
        // 1 to 2 selects tvRuleGift, deselects tvRuleFollow and stores 2.
        when (newRuleType) {
            0 -> binding.tvRuleNo.isSelected = true
            1 -> binding.tvRuleFollow.isSelected = true
            2 -> binding.tvRuleGift.isSelected = true
            3 -> binding.tvRuleMsg.isSelected = true
        }
        when (ruleType) {
            0 -> binding.tvRuleNo.isSelected = false
            1 -> binding.tvRuleFollow.isSelected = false
            2 -> binding.tvRuleGift.isSelected = false
            3 -> binding.tvRuleMsg.isSelected = false
        }
        ruleType = newRuleType
    }
}
