/*
 * Builds an AlertDialog from the VipChargePopup stored in the arguments under "vip_charge_success"
 * and shows its charge text. It has a cancel button and an OK button that opens WebActivity with
 * web_type "web_level". newInstance takes the caller's Bundle as it is, so the caller must put the
 * popup under that key.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.multiwater.R;

/**
 * Shown when the server reports a VIP charge (VipChargePopup under "vip_charge_success"): its
 * text, with a button to the VIP level page.
 */
public class VipChargeSuccessDialogFragment extends BaseDialogFragment {

    public static VipChargeSuccessDialogFragment newInstance(Bundle bundle) {
        VipChargeSuccessDialogFragment fragment = new VipChargeSuccessDialogFragment();
        // requireArguments in onCreateDialog throws if this bundle is null.
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        VipChargePopup popup = (VipChargePopup) requireArguments().getSerializable("vip_charge_success");
        // A missing popup gives a null message, so the dialog shows only its buttons.
        String info = popup != null ? popup.getChargeinfo() : null;
        return new AlertDialog.Builder(requireActivity())
                .setMessage(info)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(requireActivity(), WebActivity.class);
                    intent.putExtra("web_type", "web_level");
                    startActivity(intent);
                })
                .create();
    }
}
