package com.zalveren.miaolive.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.base.DialogDismissListener;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.multiwater.R;

/**
 * Shared dialogs, and closing the ones a screen has open.
 */
public final class DialogUtil {

    public static final String TAG_BIND_PHONE = "bind_phone_dialog";

    private DialogUtil() {
    }

    /** Asks the user to bind a phone number; OK opens the bind page. */
    public static void showBindPhoneDialog(FragmentManager manager) {
        showBindPhoneDialog(manager, null);
    }

    /** As above; the listener is told when the dialog closes. */
    public static void showBindPhoneDialog(FragmentManager manager, DialogDismissListener listener) {
        if (manager == null || manager.isStateSaved() || manager.findFragmentByTag(TAG_BIND_PHONE) != null) {
            return;
        }
        BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.listener = listener;
        dialog.show(manager, TAG_BIND_PHONE);
    }

    /** The server asked the user in a room to bind a phone number first. */
    public static void showDialog(FragmentManager manager, Object host) {
        showBindPhoneDialog(manager, host instanceof DialogDismissListener ? (DialogDismissListener) host : null);
    }

    /** Closes each dialog that is showing; nulls are skipped. */
    public static void dismissDialogs(Dialog... dialogs) {
        if (dialogs == null) {
            return;
        }
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /** Closes every dialog fragment the manager holds. */
    public static void dismissDialogFragments(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    public static class BindPhoneDialog extends DialogFragment {

        DialogDismissListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.not_bind)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            startActivity(new Intent(requireContext(), PhoneBindActivity.class)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            if (listener != null) {
                listener.onDismiss(getTag());
            }
        }
    }
}
