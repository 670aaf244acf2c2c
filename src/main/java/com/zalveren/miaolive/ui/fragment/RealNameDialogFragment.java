/*
 * Shows an AlertDialog asking for real-name verification, and its positive button opens
 * RealNameActivity. openRealName sets waitingResult before starting the activity. The next
 * onResume clears the flag and reads the stored result from User. If that result reports
 * verification, it runs onSuccess and dismisses; otherwise the dialog stays open so the user can
 * tap again.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.multiwater.R;

/**
 * Asks a user without real-name verification to verify before going live or opening a room.
 * "Verify" opens RealNameActivity; when the user comes back verified (UserSessionManager stores
 * the RealNameAuth that the check posts), the success callback runs and the dialog closes.
 */
public class RealNameDialogFragment extends BaseDialogFragment {

    /**
     * Shared by both setters; the later call wins.
     */
    private Runnable onSuccess;
    /**
     * Set once RealNameActivity has been opened, so that onResume checks for its result.
     */
    private boolean waitingResult;

    /**
     * Runs once the user has verified.
     */
    public void setOnSuccess(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    /**
     * Same as setOnSuccess; the live screen names it so.
     */
    public void setOnAuthSuccessListener(Runnable listener) {
        this.onSuccess = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.real_name_authentication)
                .setMessage("根据相关规定，开播前需要完成实名认证")
                .setNegativeButton(R.string.cancel, null)
                // Set below, so that the button does not close the dialog.
                .setPositiveButton(R.string.ok, null)
                .create();
        // AlertDialog creates its buttons only when shown, so getButton is called from the show
        // listener rather than right after create.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> openRealName()));
        return dialog;
    }

    private void openRealName() {
        waitingResult = true;
        Intent intent = new Intent(requireActivity(), RealNameActivity.class);
        RealNameAuth auth = User.get().getRealNameAuth();
        // isAuditFlag is true only when the real-name status is 0.
        intent.putExtra("isAuditFlag", auth != null && auth.getStatus() == 0);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when the dialog first appears and after any other interruption; the
        // flag keeps those from being read as a verification result.
        if (!waitingResult) {
            return;
        }
        // Cleared before the check, so an unverified return needs another tap before it is checked
        // again.
        waitingResult = false;
        RealNameAuth result = User.get().getRealNameAuto();
        if (result != null && result.isRealNameAuth()) {
            if (onSuccess != null) {
                onSuccess.run();
            }
            dismiss();
        }
    }

    /**
     * Error handler shared through RealNameDialogFragmentErrorPredicate: returns false, so the
     * error's message is shown as a toast.
     */
    static boolean onAuthError(Throwable e) {
        return false;
    }
}
