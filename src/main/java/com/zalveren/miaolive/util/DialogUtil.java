/*
 * Shows the bind-phone prompt as a dialog fragment and closes dialogs in bulk; showDialog and the
 * one-argument overload both end in the two-argument showBindPhoneDialog, which wires the optional
 * dismiss listener before showing through show2.
 */
package com.zalveren.miaolive.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.base.DialogDismissListener;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.multiwater.R;

/**
 * 弹窗的显示与关闭
 */
public class DialogUtil {

    public static void showBindPhoneDialog(FragmentManager manager) {
        // The cast picks the listener overload, so the fragment is shown with no dismiss listener.
        showBindPhoneDialog(manager, (DialogDismissListener) null);
    }

    /**
     * Shows the "bind your phone" prompt once per manager; its OK button opens PhoneBindActivity.
     * The listener, when given, hears the dismissal.
     */
    public static void showBindPhoneDialog(FragmentManager manager, DialogDismissListener listener) {
        if (manager == null) {
            return;
        }
        BindPhoneDialogFragment fragment = new BindPhoneDialogFragment();
        if (listener != null) {
            // The listener is added before showing, so it is in place before the dialog can be
            // dismissed.
            fragment.addDismissListener(listener);
        }
        fragment.show2(manager);
    }

    /**
     * The room asks (socket message 150) for a bound phone before going on.
     */
    public static void showDialog(FragmentManager manager, Context context) {
        // A context that implements DialogDismissListener, such as an activity, is told when the
        // prompt closes; any other context gets no listener.
        showBindPhoneDialog(manager, context instanceof DialogDismissListener ? (DialogDismissListener) context : null);
    }

    /**
     * Dismisses every dialog fragment the manager holds, with state loss allowed.
     */
    public static void dismissDialogFragments(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        // getFragments lists only this manager's own fragments, so dialogs inside child managers
        // are not reached; allowing state loss lets this run after the state is saved.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Null or hidden dialogs are skipped.
     */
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

    public static class BindPhoneDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The negative button has no handler and just closes the dialog; the positive one
            // opens PhoneBindActivity with the context current at click time.
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.not_bind)
                    .setMessage(R.string.input_number)
                    .setPositiveButton(R.string.ok, (dialog, which) ->
                            PhoneBindActivity.startActivity(requireContext(), false))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
