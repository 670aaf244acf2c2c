/*
 * Base fragment that inflates a subclass layout and serves as a coroutine scope tied to its view:
 * a MainScope is made in onViewCreated and cancelled in onDestroyView, together with clearing a
 * cache of views found by id.
 */
package com.zalveren.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class BaseKidFragment : Fragment(), CoroutineScope {
    /**
     * Reading coroutineContext or launching before onViewCreated throws, because this scope is not
     * yet set.
     */
    private lateinit var scope: CoroutineScope
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scope = MainScope()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops coroutines launched on this view; a recreated view gets a fresh scope.
        if (scope.isActive) scope.cancel()
        clearViewCache()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    abstract fun getLayoutId(): Int

    fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view = viewCache!![resId]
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

}
