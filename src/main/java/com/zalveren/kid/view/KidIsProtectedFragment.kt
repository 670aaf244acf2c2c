/*
 * Shows the screen for when kid mode is on. It fills two notices with the current user's platform
 * name and sends both taps to KidPwdFragment. The next button opens it with type 3, the step that
 * turns kid mode off. The change-password link opens it with type 2, the step that checks the old
 * password first.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tg.res.ViewIds
import com.zalveren.base.BaseKidFragment
import com.zalveren.kid.KidManager
import kotlin.jvm.JvmStatic

class KidIsProtectedFragment : BaseKidFragment(), View.OnClickListener {


    override fun getLayoutId(): Int {
        return ViewIds.Layout.fragment_kid_is_protected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The platform name is read from KidManager.currentUser() each time the view is created,
        // so the text follows the user signed in at that moment.
        view.findViewById<TextView>(ViewIds.Id.tv_1).text = "在青少年模式中，我们选择了一批适合青少年观看的内容，且无法进行充值、打赏等操作，每日晚22时至次日早6时期间无法使用${KidManager.currentUser()?.platformName}。 "

        view.findViewById<TextView>(ViewIds.Id.tv_2).text = "青少年模式是${KidManager.currentUser()?.platformName}为促进青少年健康成长做出的一次尝试，我们优先针对核心场景进行了优化，也将继续致力于优化更多场景。"
        view.findViewById<KidButton>(ViewIds.Id.btn_next).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.Id.tv_change_pwd).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.Id.btn_next -> KidPwdFragment.openPage(parentFragmentManager, type = 3)
            ViewIds.Id.tv_change_pwd -> KidPwdFragment.openPage(parentFragmentManager, type = 2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        @JvmStatic
        fun createInstance(): KidIsProtectedFragment {
            // No arguments are needed because this screen reads everything from KidManager.
            val args = Bundle()
            val fragment = KidIsProtectedFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
