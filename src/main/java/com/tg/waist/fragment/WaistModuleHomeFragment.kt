/*
 * Abstract home fragment base that supplies the waist module's home layout id through
 * getLayoutId2, nothing else.
 */
package com.tg.waist.fragment

import androidx.databinding.ViewDataBinding

import com.tg.base.base.BaseHomeFragment
import com.tg.lib_waist.WaistIds

abstract class WaistModuleHomeFragment<T : ViewDataBinding> : BaseHomeFragment<T>() {

    override fun getLayoutId2(): Int {
        return WaistIds.LayoutIds.waist_module_home_fragment
    }
}
