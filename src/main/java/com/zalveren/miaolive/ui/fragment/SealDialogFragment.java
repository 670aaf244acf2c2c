/*
 * Shows a confirmation alert whose text follows the seal_is_seal argument: false offers to seal
 * and true offers dispelling. The positive button calls an optional callback and the negative
 * button only closes. Outside touches do not close it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.callback.Callback;
import com.zalveren.multiwater.R;

public class SealDialogFragment extends DialogFragment {

    private Callback callback;
    private boolean isSeal;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String message;
        String buttonText;

        Bundle bundle = getArguments();
        // A missing key reads as false, which shows the seal wording.
        isSeal = bundle.getBoolean("seal_is_seal");
        if (!isSeal) {
            message = getString(R.string.seal_tips);
            buttonText = getString(R.string.seal);
        } else {
            message = getString(R.string.dispelling_tips);
            buttonText = getString(R.string.dispelling);
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(buttonText, this::onConfirm)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The callback gets no arguments, so the caller must already know which action was confirmed;
     * the dialog closes after the tap either way.
     */
    private void onConfirm(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.callBack();
        }
    }

    /**
     * Set before the user confirms; with no callback the confirm button just closes the dialog.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
