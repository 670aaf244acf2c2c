/*
 * Hosts either a KidFragment or a subclass's default fragment in R.id.frame and swaps between them
 * when minor mode changes. onViewCreated picks or restores the child, commits it, and registers
 * this fragment as the mode listener. It then runs setupTabs, loadData and bindListeners in that
 * order. Because the class is itself a (Boolean) -> Unit, the mode checker calls invoke, which
 * reselects the child and replaces it. onDestroyView unregisters the listener.
 */
package com.tg.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.app.ui.fragment.BaseFragment
import com.tg.base.R
import com.zalveren.kid.KidManager
import com.zalveren.kid.view.KidFragment

open abstract class BaseHomeFragment<T : ViewDataBinding> : BaseFragment(), (Boolean) -> Unit{
    private var currentFragment: Fragment? = null
    lateinit var mBinding: T

    /** The same binding as mBinding. */
    val binding: T
        get() = mBinding

    /**
     * mBinding is set and initViews runs before onViewCreated, so subclasses can use the binding
     * in initViews and in every later hook.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = DataBindingUtil.inflate<T>(inflater, getLayoutId2(), container, false).also {
        mBinding = it
        initViews()
    }.root


    abstract fun getLayoutId2() : Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventBusRegister()
        // 根据模式选择/恢复默认Fragment
        when {
            // After recreation, the previous child is looked up from saved state, using
            // KidFragment when minor mode is on.
            savedInstanceState != null -> {
                currentFragment = if (KidManager.MinorModeChecker.isMinorMode()) {
                    restoreFragment(savedInstanceState, KidFragment::class.java)
                } else {
                    restoreFragment(savedInstanceState,this::class.java)
                }
            }
            else -> {
                // 首次创建时初始化
                selectFragment(KidManager.MinorModeChecker.isMinorMode())
            }
        }

        // 确保Fragment被正确添加
        if (currentFragment == null) {
            // If a restore finds nothing, the child is chosen fresh here instead.
            selectFragment(KidManager.MinorModeChecker.isMinorMode())
        }
        if (currentFragment != null) {
            // commitAllowingStateLoss lets the replace go through even after state has been saved.
            childFragmentManager.beginTransaction()
                .replace(R.id.frame, currentFragment!!, currentFragment!!::class.java.simpleName)
                .commitAllowingStateLoss()
            // Registration happens only when a child was committed, and onDestroyView undoes it
            // with unregister.
            KidManager.MinorModeChecker.register(this)
        }
        setupTabs()
        loadData()
        bindListeners()
    }

    /**
     * 子类必须实现的方法
     */

    abstract fun initViews()

    abstract fun setupTabs()
    abstract fun loadData()
    abstract fun bindListeners()
    abstract fun onKidModeChanged(isChildMode: Boolean)
    abstract fun createDefaultFragment(): Fragment

    /** A child fragment added under tag, or null. */
    fun findFragment(tag: String): Fragment? = findChildFragmentByTag(tag)

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    // Fragment管理逻辑
    open fun selectFragment(isChildMode: Boolean) {
        // A child already added under the tag is reused before a new one is made, so recreation
        // doesn't add duplicates. In the default case the tag is this host's own class name.
        currentFragment = if (isChildMode) {
            findChildFragmentByTag(KidFragment::class.java.simpleName) ?: KidFragment.newInstance()
        } else {
            findChildFragmentByTag(this::class.java.simpleName) ?: createDefaultFragment()
        }
        // Subclasses hear the mode on every selection, including the first one in onViewCreated.
        onKidModeChanged(isChildMode)
    }

    override fun invoke(isChildMode: Boolean) {
        refreshFragment(isChildMode)
    }

    /**
     * Uses KidFragment's setting only while minor mode is on and KidFragment is the current child;
     * otherwise lazy loading stays on.
     */
    override fun isLazyLoadEnabled(): Boolean {
        // 如果当前是儿童模式且Fragment是KidFragment，使用其值
        return if (KidManager.MinorModeChecker.isMinorMode() && currentFragment is KidFragment) {
            (currentFragment as KidFragment).isLazyLoadEnabled
        } else {
            // 默认值
            true
        }
    }

    // 模式切换后重新选择并替换Fragment
    open fun refreshFragment(isChildMode: Boolean) {
        // Ignores mode changes while detached or before onViewCreated has chosen a child.
        if (activity == null || currentFragment == null) return

        selectFragment(isChildMode)

        currentFragment?.let {
            if (getCurrentFragment() != null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.frame, it, it.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }
    fun tintImage(resId: Int, imageView: ImageView,) {
        // Builds the tint from the color state list at resId and applies it to a wrapped copy of
        // the view's current drawable.
        val state = ContextCompat.getColorStateList(requireActivity(),resId )
        val wrappedDrawable = DrawableCompat.wrap(imageView.drawable)
        DrawableCompat.setTintList(wrappedDrawable, state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KidManager.MinorModeChecker.unregister(this)
    }
}
