/*
 * Runs the kid-mode password steps as a chain of instances of this fragment. Each step replaces
 * the one before it in KidManager's container and carries its state in arguments: the step type,
 * the first entry (lastPwd) and a verified old password (oldPwd). To set a password, type 0
 * records the entry and opens type 1, which compares the two entries and then either sends the
 * password and enables kid mode, or changes the password when oldPwd is present. Type 2 verifies
 * the old password before the set steps, and type 3 sends the password and disables kid mode. A
 * KidException from any step clears the input and shows its message.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tg.res.ViewIds
import com.zalveren.base.BaseKidFragment
import com.zalveren.exception.KidException
import com.zalveren.exception.KidRepository
import com.zalveren.kid.KidManager
import com.zalveren.kid.KidService
import com.zalveren.kid.showToast
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class KidPwdFragment : BaseKidFragment(), View.OnClickListener {
    // 0: set password, 1: confirm password, 2: enter old password, 3: turn off kid mode
    private var pwdType = 0
    /**
     * The entry from the type 0 step; type 1 compares the new entry against it.
     */
    private var lastPwd: String? = null
    /**
     * Set only after a type 2 check succeeds; in type 1, a non-null value selects the
     * change-password path instead of enabling kid mode.
     */
    private var oldPwd: String? = null

    override fun getLayoutId(): Int {
        return ViewIds.Layout.fragment_kid_pwd
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read before updateUiForType so the labels match the step; with no
        // arguments pwdType stays 0.
        arguments?.let {
            pwdType = it.getInt("type")
            lastPwd = it.getString("lastPwd")
            oldPwd = it.getString("oldPwd")
        }

        updateUiForType()

        view.findViewById<KidButton>(ViewIds.Id.btn_next).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.Id.tv_find_pwd).setOnClickListener(this)

        // The next button turns on only once every separated box is filled and turns off again
        // when the input is cleared.
        view.findViewById<SeparatedEditText>(ViewIds.Id.etPwd).setTextChangedListener(object :
            SeparatedEditText.TextChangedListener {
            override fun onTextFilled(result: CharSequence?) {
                requireView().findViewById<KidButton>(ViewIds.Id.btn_next).isEnabled = true
            }

            override fun onTextCleared(result: CharSequence?) {
                requireView().findViewById<KidButton>(ViewIds.Id.btn_next).isEnabled = false
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.Id.btn_next -> submitPassword()
            // Password recovery takes this page's place in the same container and adds a
            // back-stack entry, so back returns here.
            ViewIds.Id.tv_find_pwd -> parentFragmentManager.beginTransaction()
                .replace(
                    KidManager.getContainerId(),
                    KidFindPwdFragment.createInstance(),
                    KidFindPwdFragment::class.java.simpleName
                )
                .addToBackStack("找回密码")
                .commit()
        }
    }

    /**
     * Only sets labels and the recovery link's visibility; a type outside 0 to 3 leaves the layout
     * as it is.
     */
    fun updateUiForType() {
        when (pwdType) {
            0 -> {
                requireView().findViewById<TextView>(ViewIds.Id.tv_desc).text = "设置密码"
                requireView().findViewById<TextView>(ViewIds.Id.tv_tip).text = "请输入四位密码"
                requireView().findViewById<KidButton>(ViewIds.Id.btn_next).text = "下一步"
                requireView().findViewById<TextView>(ViewIds.Id.tv_find_pwd).visibility = View.GONE
            }

            1 -> {
                requireView().findViewById<TextView>(ViewIds.Id.tv_desc).text = "确认密码"
                requireView().findViewById<TextView>(ViewIds.Id.tv_tip).text = "请再次输入密码"
                requireView().findViewById<KidButton>(ViewIds.Id.btn_next).text = "确认"
                requireView().findViewById<TextView>(ViewIds.Id.tv_find_pwd).visibility = View.GONE
            }

            2 -> {
                requireView().findViewById<TextView>(ViewIds.Id.tv_desc).text = "修改密码"
                requireView().findViewById<TextView>(ViewIds.Id.tv_tip).text = "请输入原密码"
                requireView().findViewById<KidButton>(ViewIds.Id.btn_next).text = "下一步"
                requireView().findViewById<TextView>(ViewIds.Id.tv_find_pwd).visibility = View.VISIBLE
            }

            3 -> {
                requireView().findViewById<TextView>(ViewIds.Id.tv_desc).text = "关闭青少年模式"
                requireView().findViewById<TextView>(ViewIds.Id.tv_tip).text = "请输入密码确认"
                requireView().findViewById<KidButton>(ViewIds.Id.btn_next).text = "确认"
                requireView().findViewById<TextView>(ViewIds.Id.tv_find_pwd).visibility = View.VISIBLE
            }
        }
    }

    private fun submitPassword() {
        // Runs as a coroutine so the repository calls can suspend, and every branch shares the one
        // KidException handler below.
        launch {
            try {
                when (pwdType) {
                    0 -> {
                        val pwd = view?.findViewById<SeparatedEditText>(ViewIds.Id.etPwd)?.text.toString()
                        // Passes oldPwd on so a change keeps its verified password; e.g. old 1234
                        // checked in type 2, then 5678 here opens type 1 with lastPwd 5678 and
                        // oldPwd 1234.
                        openPage(parentFragmentManager, 1, pwd, oldPwd)
                    }

                    1 -> {
                        val pwd = view?.findViewById<SeparatedEditText>(ViewIds.Id.etPwd)?.text.toString()
                        // A null lastPwd makes equals false, which sends the flow down the
                        // mismatch path.
                        if (lastPwd.equals(pwd)) {
                            if (oldPwd == null) {
                                // The same repository call is made with 2 in the turn-off step.
                                KidRepository.getInstance().sendPassword(1, pwd)
                                KidService.enableKidMode(activity)
                                activity?.showToast("青少年模式已开启")
                            } else {
                                KidRepository.getInstance().changePassword(oldPwd!!, pwd)
                                activity?.finish()
                                activity?.showToast("密码修改成功")
                            }

                            // The context check keeps requireContext from throwing if the fragment
                            // is no longer attached; it runs after both the enable and the change
                            // paths.
                            context?.let { KidManager.openKidPage(requireContext()) }

                        } else {
                            // A mismatch keeps this page and lastPwd, so only the confirmation has
                            // to be typed again.
                            view?.findViewById<SeparatedEditText>(ViewIds.Id.etPwd)?.clearText()
                            activity?.showToast("您两次输入的密码不一致哦")

                        }
                    }

                    2 -> {
                        val pwd = view?.findViewById<SeparatedEditText>(ViewIds.Id.etPwd)?.text.toString()
                        // If verification throws, openPage is skipped and the handler clears the
                        // input.
                        KidRepository.getInstance().verifyOldPassword(pwd)
                        // When opened from KidIsProtectedFragment, lastPwd is null here, so the
                        // new type 0 step starts with no first entry.
                        openPage(parentFragmentManager, 0, lastPwd, pwd)
                    }
                    3 -> {
                        val pwd = view?.findViewById<SeparatedEditText>(ViewIds.Id.etPwd)?.text.toString()
                        KidRepository.getInstance().sendPassword(2, pwd)
                        KidService.disableKidMode(activity)
                        activity?.showToast("青少年模式已关闭")
                    }
                }
            } catch (e: KidException) {
                view?.findViewById<SeparatedEditText>(ViewIds.Id.etPwd)?.clearText()
                activity?.showToast(e.msg)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        @JvmStatic
        fun createInstance(type: Int, lastPwd: String?, oldPwd: String?): KidPwdFragment {
            val args = Bundle()
            // These keys must match the ones read in onViewCreated.
            args.putInt("type", type)
            args.putString("lastPwd", lastPwd)
            args.putString("oldPwd", oldPwd)
            val fragment = KidPwdFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun openPage(
            manager: FragmentManager?,
            type: Int = 0,
            lastPwd: String? = null,
            oldPwd: String? = null
        ) {
            // Each step adds a back-stack entry, so back from confirmation returns to the previous
            // step; a null manager opens nothing.
            val fragment = createInstance(type, lastPwd, oldPwd)
            manager?.beginTransaction()
                ?.replace(
                    KidManager.getContainerId(),
                    fragment,
                    KidPwdFragment::class.java.simpleName
                )
                ?.addToBackStack("")
                ?.commit()
        }
    }
}
