/*
 * Shows a two-button alert that opens PhoneBindActivity on ok; cancel only closes it.
 * show(manager) tags the fragment with the class's simple name, so it can be found by that tag.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.multiwater.R;

/**
 * Asks the user to bind a phone number before recharging; "ok" opens PhoneBindActivity.
 */
public class BindingPhoneDialogFragment extends BaseDialogFragment {

    public void show(@NonNull FragmentManager manager) {
        show(manager, BindingPhoneDialogFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity inside the ok lambda is looked up when ok is tapped, not when the dialog is
        // built.
        return new AlertDialog.Builder(requireActivity())
                .setMessage("为了您的账户安全，充值前请先绑定手机号")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        PhoneBindActivity.startActivity(requireActivity(), false))
                .create();
    }
}
