/*
 * Abstract discovery fragment base whose only job is supplying the grape module's discovery layout
 * id.
 */
package com.tg.grape

import androidx.databinding.ViewDataBinding

import com.tg.base.base.BaseDiscoverFragment

abstract class GrapeModuleDiscoveryFragment<T : ViewDataBinding> : BaseDiscoverFragment<T>() {

    override fun getLayoutId(): Int {
        return GrapeIds.LayoutIds.grape_module_discovery_fragment
    }
}
