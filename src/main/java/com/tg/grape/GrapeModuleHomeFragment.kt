/*
 * Abstract home fragment base that supplies the grape module's home layout through getLayoutId2.
 */
package com.tg.grape

import androidx.databinding.ViewDataBinding

import com.tg.base.base.BaseHomeFragment

abstract class GrapeModuleHomeFragment<T : ViewDataBinding> : BaseHomeFragment<T>() {

    override fun getLayoutId2(): Int {
        return GrapeIds.LayoutIds.grape_module_home_fragment
    }
}
