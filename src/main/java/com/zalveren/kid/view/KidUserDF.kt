/*
 * Shows a dialog built from its layout whose only behavior is that the next button closes it.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import com.tg.res.ViewIds
import com.zalveren.base.BaseKidDialogFragment

class KidUserDF : BaseKidDialogFragment() {

    override fun getLayoutId(): Int {
        return ViewIds.Layout.kid_user_df
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view under btn_next is fetched as KidButton, so any other view type there throws a
        // ClassCastException.
        requireView().findViewById<KidButton>(ViewIds.Id.btn_next).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
