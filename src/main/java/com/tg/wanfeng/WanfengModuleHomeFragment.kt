/*
 * Abstract home fragment base that supplies the wanfeng module's home layout id through
 * getLayoutId2, nothing else.
 */
package com.tg.wanfeng

import androidx.databinding.ViewDataBinding

import com.example.lib_wanfeng.WanfengIds
import com.tg.base.base.BaseHomeFragment

abstract class WanfengModuleHomeFragment<T : ViewDataBinding> : BaseHomeFragment<T>() {

    override fun getLayoutId2(): Int {
        return WanfengIds.LayoutIds.wanfeng_module_home_fragment
    }
}
