/*
 * Shows a startup consent dialog that the user cannot dismiss. Its text, button labels and size
 * depend on an integer mode read from the arguments under TIP_KEY. The mode is read in
 * onCreateView, so onViewCreated, the button clicks and onStart all act on the value set there.
 * Mode 0 shows a welcome subtitle with disagree and agree buttons, and mode 1 hides the subtitle
 * and shows exit and agree. Button clicks only report to the listener and the dialog never
 * dismisses itself, so the listener decides what happens next.
 */
package com.zalveren.miaolive.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalveren.miaolive.databinding.DialogSplashTipDfBinding
import com.zalveren.miaolive.ui.view.HtmlTextView
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class SplashTipDF : BaseDialogFragment() {
    /**
     * Stays null when the fragment has no arguments. In that case no mode branch runs and neither
     * button does anything.
     */
    var type: Int? = null
        private set
    lateinit var mbinding: DialogSplashTipDfBinding
    private var activity: FragmentActivity? = null
    var listener: SplashTipListener? = null
    companion object{
        @JvmStatic
        fun newInstance(): SplashTipDF{
            return SplashTipDF()
        }

        @JvmStatic
        val TIP_KEY: String = "SPLASH_TIP"
    }

    /**
     * The key listener returns true for the back key, which consumes it. Together with the two
     * cancelable settings, this leaves the buttons as the only way out of the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mbinding = DataBindingUtil.inflate(inflater, R.layout.dialog_splash_tip_df, container, false)
        // Bundle.getInt returns 0 when the key is absent, so arguments without TIP_KEY select mode
        // 0.
        type = arguments?.getInt(TIP_KEY)
        return mbinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appName = getString(R.string.app_name)
        when(type){
            0 -> {
                mbinding.subTitle.text = getString(R.string.welcome_cometoapp, appName)
                mbinding.subTitle.visibility = View.VISIBLE
                mbinding.tvHtml.setHtmlText(
                    getString(R.string.splash_tip_2,
                    appName,
                    appName)
                )
                mbinding.btnLeft.text = getString(R.string.disagree)
                mbinding.btnRight.text = getString(R.string.agree)
            }
            1 -> {
                mbinding.subTitle.visibility = View.GONE
                mbinding.tvHtml.setHtmlText(R.string.splash_tip_1)
                mbinding.btnLeft.text = getString(R.string.exit)
                mbinding.btnRight.text = getString(R.string.agree)
            }
        }
        mbinding.btnLeft.setOnClickListener {
            when(type){
                0 -> listener?.onDisagree()
                1 -> listener?.onExit()
            }
        }
        mbinding.btnRight.setOnClickListener {
            when(type){
                0 -> listener?.onAgree()
                1 -> listener?.onContinue()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Mode 1 has no subtitle, so it gets the shorter 160 height. Mode 0 and a null mode both
        // get 220, and each value is converted by toPixels.
        when(type){
            1 -> applyWindowParams(Gravity.CENTER,
                270.toPixels(), 160.toPixels())
            else -> applyWindowParams(Gravity.CENTER,
                270.toPixels(), 220.toPixels())
        }
    }

    /**
     * Skips adding when the dialog is already showing or when a fragment with the same tag exists;
     * for example, index 2 yields the tag "SplashTipDF2". commitAllowingStateLoss lets the add go
     * through even after the activity state is saved.
     */
    fun show(fragmentManager: FragmentManager, index: Int) {
        if (isShowing) return
        //用index拼接TAG，已添加过则不重复添加
        val tagName = javaClass.simpleName + index
        if (fragmentManager.findFragmentByTag(tagName) != null) return
        fragmentManager.beginTransaction().add(this, tagName).commitAllowingStateLoss()
    }



    /**
     * The left button maps to onDisagree in mode 0 and onExit in mode 1. The right button maps to
     * onAgree in mode 0 and onContinue in mode 1.
     */
    interface SplashTipListener {
        fun onDisagree()
        fun onAgree()
        fun onExit()
        fun onContinue()
    }
}
