/*
 * Abstract discovery fragment base whose only job is supplying the water module's discovery layout
 * id.
 */
package com.tg.lib_water

import androidx.databinding.ViewDataBinding

import com.tg.base.base.BaseDiscoverFragment

abstract class WaterModuleDiscoveryFragment<T : ViewDataBinding> : BaseDiscoverFragment<T>() {

    override fun getLayoutId(): Int {
        return ResIds.LayoutIds.water_module_discovery_fragment
    }
}
