/*
 * Abstract home fragment base that supplies the water module's home layout through getLayoutId2.
 */
package com.tg.lib_water

import androidx.databinding.ViewDataBinding

import com.tg.base.base.BaseHomeFragment

abstract class WaterModuleHomeFragment<T : ViewDataBinding> : BaseHomeFragment<T>() {

    override fun getLayoutId2(): Int {
        return ResIds.LayoutIds.water_module_home_fragment
    }
}
