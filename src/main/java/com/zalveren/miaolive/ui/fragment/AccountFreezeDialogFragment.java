/*
 * Builds a one-button alert about a frozen account from the fragment's arguments. newInstance
 * stores only the day count. onCreateView prefers a text under a separate key and falls back to a
 * sentence built from the days.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.multiwater.R;

/**
 * Tells the user the account is frozen: either the server's text ("user_block_content") or how
 * many days remain before it can log in again ("retry_days").
 */
public class AccountFreezeDialogFragment extends BaseDialogFragment {

    /**
     * Only "retry_days" is set here, so a dialog made this way shows the built sentence unless
     * "user_block_content" is also put into its arguments.
     */
    public static AccountFreezeDialogFragment newInstance(int retryDays) {
        AccountFreezeDialogFragment fragment = new AccountFreezeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("retry_days", retryDays);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String content = args != null ? args.getString("user_block_content") : null;
        // If there are no arguments, or the key is missing, retryDays reads as 0, and the sentence
        // then says 0 days.
        if (content == null) {
            int retryDays = args != null ? args.getInt("retry_days") : 0;
            content = "账号已被冻结，" + retryDays + "天后可再次登录";
        }
        // A null listener on the positive button means a tap only closes the dialog.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(content)
                .setPositiveButton(R.string.i_know, null)
                .create();
    }
}
