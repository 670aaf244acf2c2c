/*
 * Gives a fragment its host activity's ViewModelStore when invoked, so activity-scoped ViewModels
 * are shared.
 */
package com.zalveren.miaolive.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LiveViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
