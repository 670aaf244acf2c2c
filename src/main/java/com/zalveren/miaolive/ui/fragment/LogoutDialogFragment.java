/*
 * Asks the user to confirm logging out, in a dialog that neither the back key nor an outside tap
 * can dismiss. Confirming hands off to UserSessionManager.logout; cancelling only records
 * analytics events.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.analytics.StatsReporter;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

public class LogoutDialogFragment extends DialogFragment {


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.logout_tip)
                .setPositiveButton(R.string.user_out, this::onLogoutConfirmed)
                .setNegativeButton(R.string.logout_cancel, this::onLogoutCancelled)
                .setCancelable(false)
                .create();
        // Set as well as setCancelable(false), so only the two buttons can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void onLogoutConfirmed(DialogInterface dialogInterface, int i) {
        // The session manager does the whole logout; this fragment does no cleanup of its own.
        UserSessionManager.attach(getActivity()).logout();
    }

    private void onLogoutCancelled(DialogInterface dialog, int which) {
        // Declining sends both an analytics event and a StatsReporter record.
        MobclickAgent.onEvent(getActivity(), "cancel_login_out");
        StatsReporter.trackLogout();
    }
}
