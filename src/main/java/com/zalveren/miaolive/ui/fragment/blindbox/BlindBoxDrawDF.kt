/*
 * Shows the gifts won by one draw in a centered 300 by 320 dp dialog, with a single button that
 * closes it. newInstance stores the draw in the arguments under "boxInfo". onViewCreated reads it
 * back and builds a grid whose column count fits the number of gifts.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweBinding
import com.zalveren.miaolive.model.BlindBoxDraw
import com.zalveren.miaolive.model.BlindBoxInfo
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class BlindBoxDrawDF : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogBlindBoxDraweBinding
    private lateinit var adapter: BlindBoxDrawAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_blind_box_drawe, container, false)
        binding.setClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, the grid gets neither a layout manager nor an adapter.
        arguments?.let {
            val parcelable = it.getParcelable<BlindBoxDraw>("boxInfo")
            binding.rvGift.layoutManager = GridLayoutManager(requireActivity(), spanCount(parcelable?.giftList?.toMutableList()))
            adapter = BlindBoxDrawAdapter(parcelable?.giftList?.toMutableList())
            binding.rvGift.adapter = adapter
        }
    }

    /**
     * Uses the list size as the column count when it is below three, and caps it at three: one
     * gift gives one column, two give two, and five give three.
     */
    private fun spanCount(list: MutableList<BlindBoxInfo>?): Int {
        return list!!.size.takeIf {
            it<3
        }?:3
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_button -> {
                dismissAllowingStateLoss()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        applyWindowParams(Gravity.CENTER, 300.toPixels(), 320.toPixels())
    }

    companion object {
        @JvmStatic
        fun newInstance(boxDraw: BlindBoxDraw): BlindBoxDrawDF =
            BlindBoxDrawDF().apply {
                arguments = Bundle().apply {
                    putParcelable("boxInfo", boxDraw)
                }
            }
    }
}
