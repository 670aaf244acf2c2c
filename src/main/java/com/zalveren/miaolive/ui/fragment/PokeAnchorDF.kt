/*
 * Dialog with an animated poke image and a follow button for one anchor, identified by the idx
 * passed to newInstance. Tapping follow calls setFollowing. A failure shows a toast, while success
 * leaves the dialog open; it closes only when the shared fans LiveData reports the anchor among
 * the user's fans.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.rxjava.rxlife.RxLife
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.databinding.DialogPokeAnchorBinding
import com.zalveren.miaolive.manager.FansManager
import com.zalveren.miaolive.model.FollowCode
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

/**
 * @Description 戳一戳动画
 */
class PokeAnchorDF : BaseDialogFragment() {

    private lateinit var binding: DialogPokeAnchorBinding
    /**
     * Read from arguments in onCreateView; stays 0 when the argument is absent.
     */
    private var anchorIdx: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(anchorIdx: Int): PokeAnchorDF {
            return PokeAnchorDF().apply {
                arguments = Bundle().apply {
                    this.putInt("param_anchor_idx", anchorIdx)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_poke_anchor,
            container,
            false
        )
        arguments?.let {
            anchorIdx = it.getInt("param_anchor_idx")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pokePhoto.setWebpAnim(R.drawable.ic_poke_anchor)

        binding.followButton.setOnClickListener {
            pokeAnchor()
        }

        // The observer is bound to the view lifecycle, and LiveData delivers its current value on
        // observe, so an anchor already among the fans closes the dialog right away.
        FansManager.getInstance().fansLiveData.observe(viewLifecycleOwner, Observer {
            if (!FansManager.getInstance().containsFan(anchorIdx)) return@Observer
            // Allows dismissal even if the fragment's state has already been saved.
            dismissAllowingStateLoss()
        })

    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(Gravity.CENTER, 270.toPixels(), 280.toPixels())
    }

    private fun pokeAnchor() {
        // The result is delivered on the main thread and tied to this fragment through
        // RxLife.toMain.
        LiveApi.setFollowing(anchorIdx, 1, 1).to(RxLife.toMain(this))
            .subscribe(
                { onPokeSuccess(it) },
                { onPokeError(it) })
    }

    private fun onPokeError(it: Throwable?) {
        ToastUtils.showToast(R.string.followedError)
    }

    private fun onPokeSuccess(it: FollowCode?) {
    }
}
