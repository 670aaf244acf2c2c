/*
 * Defers a subclass's loadData to its first onResume, so it runs once per instance rather than on
 * every resume.
 */
package com.zalveren.miaolive.base

import com.app.ui.fragment.BaseFragment

abstract class LazyFragment : BaseFragment() {
    var firstLoad = true
        private set

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            loadData()
            firstLoad = false
        }
    }

    abstract fun loadData()

}
