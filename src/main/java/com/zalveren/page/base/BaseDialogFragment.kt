/*
 * Subclasses only supply layoutId. onCreateView inflates it, onCreateDialog removes the title and
 * background, and show adds the fragment under its class name unless one is already there.
 * setWindowLayout and dpToPx size the window once it exists.
 */
package com.zalveren.page.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the page module's dialogs: a titleless dialog with a transparent window whose content is
 * the subclass's layoutId. It is shown at most once per manager (tag: the class's simple name).
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the DialogFragment adds the view to its dialog itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog gets its content view, which DialogFragment sets later;
        // requesting a feature after content has been set makes Android throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout's own background and corners show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    /**
     * Does nothing for a null manager, while showing, or while the manager holds one already.
     */
    fun show(manager: FragmentManager?) {
        if (manager == null || dialog?.isShowing == true) {
            return
        }
        val tag = javaClass.simpleName
        // A second instance of the same subclass is refused as well, since the tag is per class
        // and not per instance.
        if (manager.findFragmentByTag(tag) != null) {
            return
        }
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
        // after the host has saved its state; the add may then be lost when the activity is
        // restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    fun show2(manager: FragmentManager?) = show(manager)

    /**
     * Places and sizes the dialog window; call it from onStart, once the window exists.
     */
    fun setWindowLayout(gravity: Int, width: Int, height: Int) {
        val window = dialog?.window ?: return
        val lp = window.attributes
        lp.gravity = gravity
        lp.width = width
        lp.height = height
        window.attributes = lp
    }

    fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel for positive dp: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28. The fragment must be attached for resources to be available.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }
}
