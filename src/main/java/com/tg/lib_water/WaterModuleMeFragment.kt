/*
 * Open, non-abstract profile fragment base that only supplies the water module's me layout id.
 */
package com.tg.lib_water

import androidx.databinding.ViewDataBinding

import com.tg.base.base.BaseMeFragment

open class WaterModuleMeFragment<T : ViewDataBinding> : BaseMeFragment<T>() {

    override fun getLayoutId(): Int {
        return ResIds.LayoutIds.water_module_me_fragment
    }
}
