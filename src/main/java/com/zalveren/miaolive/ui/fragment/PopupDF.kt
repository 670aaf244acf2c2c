/*
 * Full-screen promotional popup built from a Popup argument. Tapping the image opens the popup's
 * contents URL, and an optional countdown closes the popup. The close button works in every case,
 * but a missing popup or empty contents stops setup before the image is even loaded.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.base.DialogDismissListener
import com.zalveren.miaolive.model.Popup
import com.zalveren.miaolive.util.WebUtils
import com.zalveren.multiwater.R
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class PopupDF : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.df_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivPopup = view.findViewById<PhotoView>(R.id.view_photo_popup)
        val tvTime = view.findViewById<TextView>(R.id.tv_photo_time)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        arguments?.let {
            val popup = it.getParcelable<Popup>("popup")
            if (popup == null || popup.contents.isNullOrEmpty()) return@let
            ivPopup.setOnClickListener {
               WebUtils.openUrl(context, popup.contents)
            }
            ivPopup.setImage(popup.imageUrl)
            // A cutTime of zero or less means no countdown, so the popup stays until it is closed.
            if (popup.cutTime <= 0) return@let
            // Ticks start at 0 one second after subscribing. With cutTime 3, the label reads 3S,
            // 2S, 1S, 0S over four seconds, and the dialog dismisses on the tick showing 0S.
            Observable.interval(1, TimeUnit.SECONDS).lifeOnMain(this)
                .subscribe {
                    tvTime.text = (popup.cutTime - it.toInt()).toString()+"S"
                    if (it == popup.cutTime.toLong()) {
                        dismiss()
                    }
                }
        }
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    companion object {
        @JvmStatic
        fun newInstance(popup: Popup?, listener:DialogDismissListener): PopupDF {
            val df = PopupDF()
            val bundle = Bundle()
            bundle.putParcelable("popup", popup)
            df.arguments = bundle
            // The listener is registered on the instance through addDismissListener rather than
            // stored in the arguments bundle.
            df.addDismissListener(listener)
            return df
        }
    }
}
