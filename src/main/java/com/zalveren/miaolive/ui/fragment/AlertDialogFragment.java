/*
 * Builds an AlertDialog from four arguments packed by newInstance and sends either button's click
 * to one listener. The arguments live in the fragment's Bundle. The listener is a plain field, so
 * it must be set again on a recreated fragment. Until then, a click only closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.zalveren.multiwater.R;

/**
 * A message with a negative and a positive button, kept across configuration changes. Both
 * buttons go to the one click listener with their DialogInterface.BUTTON_* value. A title or
 * button text of 0 means none (title) or the default text (cancel / ok).
 */
public class AlertDialogFragment extends BaseDialogFragment {

    private DialogInterface.OnClickListener clickListener;

    public static AlertDialogFragment newInstance(String message) {
        // Passing 0 for the title and both buttons gives no title and the default cancel and ok
        // texts.
        return newInstance(0, message, 0, 0);
    }

    public static AlertDialogFragment newInstance(int titleRes, String message, int negativeRes, int positiveRes) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        args.putString("message", message);
        args.putInt("negative", negativeRes);
        args.putInt("positive", positiveRes);
        fragment.setArguments(args);
        return fragment;
    }

    public void setClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * setListener and setOnClickListener are aliases. All three replace the same single listener,
     * so the last call wins.
     */
    public void setListener(DialogInterface.OnClickListener listener) {
        setClickListener(listener);
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        setClickListener(listener);
    }

    public void show(@NonNull FragmentManager manager) {
        show(manager, AlertDialogFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without newInstance.
        Bundle args = requireArguments();
        int titleRes = args.getInt("title");
        int negativeRes = args.getInt("negative");
        int positiveRes = args.getInt("positive");
        // Both buttons go through onButtonClick, so the one listener tells them apart by the which
        // value: BUTTON_NEGATIVE or BUTTON_POSITIVE.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(args.getString("message"))
                .setNegativeButton(negativeRes != 0 ? negativeRes : R.string.cancel, this::onButtonClick)
                .setPositiveButton(positiveRes != 0 ? positiveRes : R.string.ok, this::onButtonClick);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        return builder.create();
    }

    private void onButtonClick(DialogInterface dialog, int which) {
        // AlertDialog buttons close the dialog after their listener runs, so with no listener a
        // click only closes it.
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }
}
