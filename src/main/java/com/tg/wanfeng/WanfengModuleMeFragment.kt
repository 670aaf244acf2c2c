/*
 * Abstract profile fragment base that only supplies the wanfeng module's me layout id from
 * WanfengIds.
 */
package com.tg.wanfeng

import androidx.databinding.ViewDataBinding

import com.example.lib_wanfeng.WanfengIds
import com.tg.base.base.BaseMeFragment

abstract class WanfengModuleMeFragment<T : ViewDataBinding> : BaseMeFragment<T>() {

    override fun getLayoutId(): Int {
        return WanfengIds.LayoutIds.wanfeng_module_me_fragment
    }
}
