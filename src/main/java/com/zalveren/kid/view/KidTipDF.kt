/*
 * Shows a notice dialog about youth mode that the user cannot dismiss with back or an outside tap.
 * On view creation it wires both buttons, may recolor the OK button from KidManager, and fills the
 * content with the kid user's platform name. A tap on the enter button asks KidManager to enter
 * kid mode, and any tap closes the dialog.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tg.res.ViewIds
import com.zalveren.base.BaseKidDialogFragment
import com.zalveren.kid.KidManager

class KidTipDF : BaseKidDialogFragment(), View.OnClickListener {
    override fun getLayoutId(): Int = ViewIds.Layout.kid_tip_df

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.Id.tv_enter_kid).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.Id.tv_ok).setOnClickListener(this)

        // getTipTextColor is called twice, so the !! below relies on it returning the same
        // non-null value both times.
        if (KidManager.instance.getTipTextColor() != null) {
            requireView().findViewById<TextView>(ViewIds.Id.tv_ok).setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    KidManager.instance.getTipTextColor()!!
                )
            )
        }

        // If getKidUser() returns null, the string template inserts the literal text "null" where
        // the platform name goes.
        requireView().findViewById<TextView>(ViewIds.Id.tvContent).text =
            "为呵护未成年人健康成长，${KidManager.instance.getKidUser()?.platformName}特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。"
    }

    override fun onClick(v: View?) {
        // Only the enter button switches modes, and it is skipped when the fragment has no
        // activity; both buttons then fall through to dismiss.
        if (v?.id == ViewIds.Id.tv_enter_kid) {
            activity?.let { KidManager.instance.enterKidMode(it) }
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun create(): KidTipDF = KidTipDF().apply {
            // With cancelation turned off, only the two button taps reach dismiss().
            isCancelable = false
        }
    }
}
