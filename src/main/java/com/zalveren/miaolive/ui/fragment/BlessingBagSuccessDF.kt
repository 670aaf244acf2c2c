/*
 * Shows a centred dialog that displays a cash amount and has one close button. newInstance stores
 * the amount in the arguments bundle. onCreateView reads it into cash, and onViewCreated then
 * formats it into the text view, so the read must stay ahead of that use. The window size is set
 * in onStart.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.DialogBlessingBagSuccessBinding
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class BlessingBagSuccessDF : BaseDialogFragment() {

    companion object {
        /**
         * Key shared by newInstance and the read in onCreateView.
         */
        private var cashKey = "param_cash"

        @JvmStatic
        fun newInstance(cash: Int) = BlessingBagSuccessDF().apply {
            arguments = Bundle().apply {
                putInt(cashKey, cash)
            }
        }
    }

    private var cash = 0

    private lateinit var mBinding: DialogBlessingBagSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_blessing_bag_success, container, false)
        // The value is read here so it is set before onViewCreated formats it; the !! requires the
        // arguments that newInstance supplies.
        cash = arguments?.getInt(cashKey)!!
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, newInstance(50) makes this show the coin_value_x string formatted with 50.
        mBinding.tvCash.text = getString(R.string.coin_value_x, cash)
        mBinding.btnClose.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, sizing it from 250 and 280 passed
        // through toPixels.
        applyWindowParams(Gravity.CENTER, 250.toPixels(), 280.toPixels())
    }
}
