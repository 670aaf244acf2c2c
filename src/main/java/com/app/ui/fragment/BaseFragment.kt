/*
 * Base fragment offering typed lookups of child and parent fragments, restoration of child
 * fragment references from a saved Bundle, and ViewModel access scoped to the fragment or its
 * activity. Subscriptions and EventBus registration are tied to the view: onDestroyView disposes
 * the collected disposables, unregisters from EventBus and clears the view cache. The
 * ViewModelProvider is created on first use and reused for later lookups.
 */
package com.app.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {
    private var mCompositeDisposable: CompositeDisposable? = null

    private var mViewModelProvider: ViewModelProvider? = null

    fun <T : Fragment> findChildFragmentByTag(tag: String): T? {
        return childFragmentManager.findFragmentByTag(tag) as T?
    }

    fun <T : Fragment> findParentFragmentByTag(tag: String): T? {
        // parentFragmentManager throws when the fragment is not attached, so a detached fragment
        // gets null instead.
        return if (isAdded) {
            parentFragmentManager.findFragmentByTag(tag) as T?
        } else {
            null
        }
    }

    fun <T : Fragment> restoreFragment(bundle: Bundle, c: Class<out Fragment>): T? {
        // The class's simple name is the bundle key, matching fragments that were saved under that
        // name with putFragment.
        return restoreFragment(bundle, c.simpleName)
    }

    fun <T : Fragment> restoreFragment(bundle: Bundle, tag: String): T? {
        return childFragmentManager.getFragment(bundle, tag) as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mCompositeDisposable?.dispose()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        clearViewCache()
    }

    // Jumps straight to the top when far down the list, otherwise scrolls smoothly
    protected fun scrollToTop(view: RecyclerView?) {
        if (view == null) {
            return
        }
        // The cast needs a LinearLayoutManager or a subclass, and a null manager does nothing.
        // With the last visible item at 25 the list jumps to 0, at 5 it scrolls smoothly, and at 0
        // or with no items (-1) nothing happens.
        with(view.layoutManager as LinearLayoutManager?) {
            this?.let {
                if (it.findLastVisibleItemPosition() >= 20) {
                    view.scrollToPosition(0)
                } else if (it.findLastVisibleItemPosition() > 0) {
                    view.smoothScrollToPosition(0)
                }
            }
        }
    }

    protected fun addDisposables(vararg ds: Disposable): Boolean {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        return mCompositeDisposable!!.addAll(*ds)
    }

    protected fun addDisposable(d: Disposable): Boolean {
        return addDisposables(d)
    }

    protected fun eventBusRegister() {
        EventBus.getDefault().register(this)
    }

    /**
     * With a null activity the provider is scoped to this fragment, so the ViewModel lives as long
     * as the fragment does.
     */
    protected fun <T : ViewModel> getVM(activity: FragmentActivity? = null, modelClass: Class<T>): T {
        return viewModelProvider(activity).get(modelClass)
    }

    protected fun <T : ViewModel> getActivityVM(modelClass: Class<T>): T {
        return getVM(activity, modelClass)
    }

    protected fun <T : ViewModel> getVM(c: Class<T>): T {
        return getVM(modelClass = c)
    }

    protected fun viewModelProvider(activity: FragmentActivity?): ViewModelProvider {
        if (mViewModelProvider == null) {
            mViewModelProvider = ViewModelProvider(activity ?: this)
        }
        return mViewModelProvider!!
    }

    open fun isLazyLoadEnabled() = false

    open fun onLazyLoad() {
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Any, Any>? = null
}
