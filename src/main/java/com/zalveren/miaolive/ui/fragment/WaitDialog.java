/*
 * Shows a progress spinner in a centred dialog that the user cannot cancel. onCreateDialog blocks
 * outside touches and the back key, onCreateView gives the bare ProgressBar as the whole content,
 * and onStart sizes the window to wrap it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A spinner over the screen while a login or bind request runs. It cannot be cancelled by the
 * user; its host dismisses it.
 */
public class WaitDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Making the fragment not cancelable also blocks the back key, which
        // setCanceledOnTouchOutside alone does not, so only the host's dismiss call closes this
        // dialog.
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ProgressBar(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done after super.onStart, when the dialog window is attached and can be sized.
        applyWindowParams(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
