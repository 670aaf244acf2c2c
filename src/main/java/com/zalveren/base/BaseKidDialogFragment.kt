/*
 * Base dialog fragment that inflates a subclass layout, adds itself at most once per class-name
 * tag, and on each start centers its window at 250dp wide with an animation. Views found through
 * findViewCached stay in a map keyed by id until the view is destroyed, and a registered
 * DismissListener is called after every dismiss.
 */
package com.zalveren.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.tg.b.ViewIds
import com.zalveren.kid.DismissListener

abstract class BaseKidDialogFragment : DialogFragment() {
    private var dismissListener: DismissListener? = null
    private var width = -1
    /**
     * Equals the platform WRAP_CONTENT value, so onStart sizes the window height to its content.
     */
    private var height = -2
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    private fun isShowingDialog(): Boolean {
        return dialog?.isShowing == true
    }

    fun show(manager: FragmentManager?) {
        // A null manager or a dialog already on screen does nothing; a fragment already added
        // under the same tag also blocks the add.
        if (manager != null && !isShowingDialog()) {
            val tag = javaClass.simpleName
            if (manager.findFragmentByTag(tag) != null) {
                return
            }
            // Allowing state loss lets the add go through after the host saved its state, but such
            // an add is not restored.
            manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * 调用这个方法，主要是用来设置对话框样式的
     */
    fun applyLayout(gravity: Int, width: Int, height: Int) {
        // The dialog and its window exist only after onCreateDialog, so earlier calls change
        // nothing.
        val window: Window? = dialog?.window
        if (window != null) {
            setGravity(window, gravity) //设置弹出的位置
            setWindowSize(window, width, height) //设置对话框的大小
            window.setWindowAnimations(ViewIds.style.Animation_CustomPopup)///设置动画
        }
    }

    fun setGravity(window: Window?, gravity: Int) {
        if (window != null) {
            val lp = window.attributes
            lp.gravity = gravity
            window.attributes = lp
        }
    }

    fun setWindowSize(window: Window?, width: Int, height: Int) {
        if (window != null) {
            val lp = window.attributes
            lp.width = width //设置对话框的宽度
            lp.height = height //设置对话框的高度
            window.attributes = lp
        }
    }

    fun dpToPx(dp: Float): Int {
        val scale: Float = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest: at density 3, 250dp gives 750.5, so 750.
        return (dp * scale + 0.5f).toInt()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(ViewIds.drawable.kid_shape_white_5dp)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        this.applyLayout(Gravity.CENTER, dpToPx(250f), height)
    }

    abstract fun getLayoutId(): Int

    fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view = viewCache!![resId]
        // A miss searches the fragment's root view and stores the result; with no view yet, null
        // returns without caching.
        if (view == null) {
            view = this.view
            if (view == null) {
                return null
            }
            view = view.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops the map from returning views of the destroyed hierarchy.
        clearViewCache()
    }



}
