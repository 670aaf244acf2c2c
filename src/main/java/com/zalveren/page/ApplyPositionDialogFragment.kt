/*
 * A dialog that asks the user to turn on location: newInstance stores the type in the arguments,
 * onCreate reads it back, and onViewCreated binds the two buttons and the hint. Type 1 swaps in
 * live-stream hint text. Either button reports to the listener set through setListener and then
 * closes the dialog.
 */
package com.zalveren.page

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.tg.dialog.R
import com.zalveren.page.base.BaseDialogFragment
import kotlin.jvm.JvmStatic

/**
 *
 * 申请 位置权限 dialog
 */
class ApplyPositionDialogFragment : BaseDialogFragment(), View.OnClickListener {


    /**
     * Kept only in this field, not in the arguments, so an instance the system recreates has no
     * listener until setListener is called again.
     */
    private var listener: PositionDialogListener? = null


    companion object {

        /**
         * @param type 0--启用位置权限的dialog,1--启用直播地理位置的dialog
         */
        @JvmStatic
        fun newInstance(type: Int): ApplyPositionDialogFragment {
            val fragment = ApplyPositionDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

    }


    private var btnPosition: TextView? = null

    /**
     * 暂不
     */
    private var btnNegative: TextView? = null

    private var tvHint: TextView? = null

    override val layoutId: Int
        get() = R.layout.dialog_position_apply
    /**
     * Stays 0 when no arguments are present, which keeps the default hint text.
     */
    private var type: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        type = arg?.getInt("type", 0)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnPosition = view.findViewById(R.id.btn_position)
        btnNegative = view.findViewById(R.id.btn_negative)
        tvHint = view.findViewById(R.id.tv_hint)

        // Any type other than 1 keeps the hint from the layout.
        if (type == 1) tvHint?.text = "开启地理位置信息会帮助您吸引更多的直播观众"


        btnPosition?.setOnClickListener(this)
        btnNegative?.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.btn_position) {
            listener?.onPositive()
        } else if (id == R.id.btn_negative) {
            listener?.onNegative()
        }
        // Runs after any click, even when the listener is null.
        dismissAllowingStateLoss()
    }


    fun setListener(positionDialogListener: PositionDialogListener) {
        listener = positionDialogListener
    }


    override fun onStart() {
        super.onStart()
        // Applied on every onStart, with the size converted from 300 by 200 dp to pixels through
        // dpToPx.
        setWindowLayout(Gravity.CENTER, dpToPx(300f), dpToPx(200f))
    }
}
