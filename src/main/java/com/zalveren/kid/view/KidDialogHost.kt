package com.zalveren.kid.view

import androidx.fragment.app.FragmentManager

/**
 * Implemented by the screen that hosts kid dialogs. It supplies their FragmentManager and layout
 * id and controls its own title.
 */
interface KidDialogHost {
    fun getKidFragmentManager(): FragmentManager

    fun getKidFragmentLayout(): Int

    fun showTitle(show: Boolean)

    fun titleChange(title: String)
}
