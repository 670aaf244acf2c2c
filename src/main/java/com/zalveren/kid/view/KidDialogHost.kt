/*
 * Declares what a host gives kid-mode screens: a fragment manager, an integer layout value, and
 * control over the title's visibility and text.
 */
package com.zalveren.kid.view

import androidx.fragment.app.FragmentManager

interface KidDialogHost {
    val kidFragmentManager: FragmentManager

    val kidFragmentLayout: Int

    fun showTitle(show: Boolean)

    fun titleChange(title: String?)
}
