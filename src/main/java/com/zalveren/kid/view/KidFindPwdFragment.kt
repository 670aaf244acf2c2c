/*
 * Builds the whole page as one padded, centered TextView in code, with the reset instructions
 * filled in from KidManager's current user. createInstance returns a new instance that takes no
 * arguments.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalveren.kid.KidManager

/**
 * Tells the guardian how to get a forgotten kid-mode password reset: by mail to the service
 * address, with the account's platform and id.
 */
class KidFindPwdFragment : androidx.fragment.app.Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 24 dp in pixels, for example 72 px at density 3.
        val padding = (24 * resources.displayMetrics.density).toInt()
        // Read once as the view is built; with no signed-in user, each inserted field is blank.
        val user = KidManager.currentUser()
        return TextView(requireContext()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            textSize = 15f
            text = "找回密码\n\n请监护人发送邮件至 ${user?.email ?: ""}，写明${user?.platformName ?: ""}账号ID（${user?.userId ?: ""}），我们核实后将为您重置青少年模式密码。"
        }
    }

    companion object {
        @JvmStatic
        fun createInstance(): KidFindPwdFragment = KidFindPwdFragment()
    }
}
