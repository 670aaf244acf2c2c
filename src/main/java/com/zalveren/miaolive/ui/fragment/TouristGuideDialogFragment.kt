/*
 * Shows a centered guide dialog sized by the base class's defaultSize in both directions. Its
 * close icon dismisses it, and its action button dismisses it and then opens
 * TouristBindDialogFragment on the same activity.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.DialogTouristGuideBinding
import com.zalveren.multiwater.R
import kotlin.jvm.JvmStatic

class TouristGuideDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private lateinit var mBinding: DialogTouristGuideBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_tourist_guide, container, false)
        mBinding.setClickListener(this)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(Gravity.CENTER, defaultSize, defaultSize)
    }

    /**
     * Both branches dismiss first, and the action branch then hands off to the bind dialog with
     * the hosting activity. Clicks on any other id are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.iv_btn -> {
                dismissAllowingStateLoss()
                TouristBindDialogFragment.show(activity)
            }
        }
    }
    companion object{
        @JvmStatic
        fun newInstance(): TouristGuideDialogFragment{
            return TouristGuideDialogFragment()
        }
    }
}
