/*
 * Abstract profile fragment base whose only job is supplying the grape module's me layout.
 */
package com.tg.grape

import androidx.databinding.ViewDataBinding

import com.tg.base.base.BaseMeFragment

abstract class GrapeModuleMeFragment<T : ViewDataBinding> : BaseMeFragment<T>() {

    override fun getLayoutId(): Int {
        return GrapeIds.LayoutIds.grape_module_me_fragment
    }

}
