/*
 * Declares the base for home activities, which must supply a layout id and the name of the current
 * tab.
 */
package com.tg.base.base

import androidx.databinding.ViewDataBinding
import com.app.ui.activity.MobileActivity

abstract class BaseHomeActivity<T : ViewDataBinding> : MobileActivity() {
    abstract fun getLayoutId(): Int
    abstract fun getCurrentTab() : String
}
