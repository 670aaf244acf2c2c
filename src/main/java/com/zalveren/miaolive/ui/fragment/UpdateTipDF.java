/*
 * Dialog with a downloading title and a tip message but no buttons, built non-cancelable with
 * outside touches ignored; newInstance constructs it without arguments.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.multiwater.R;

public class UpdateTipDF extends BaseDialogFragment {

    public static UpdateTipDF newInstance() {
        UpdateTipDF updateTipDF = new UpdateTipDF();
        return updateTipDF;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.downloading)
                .setMessage(R.string.download_tip)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
