/*
 * Shows a message in an alert dialog with Cancel and OK buttons. The message goes into the
 * fragment's arguments in newInstance and is read back in onCreateDialog. OK opens the recharge
 * page built by RechargeH5Activity.getIntent, called with true.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.multiwater.R;

/**
 * VIP notice the room receives from the server (code 207): its text, with a button to the VIP
 * recharge page.
 */
public class VipDF extends BaseDialogFragment {

    private static final String KEY_MESSAGE = "message";

    /**
     * The message is kept in arguments, not a field, because the framework rebuilds a fragment
     * with its arguments but not its fields.
     */
    public static VipDF newInstance(String message) {
        VipDF df = new VipDF();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        df.setArguments(bundle);
        return df;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null click listener makes Cancel only close the dialog. requireArguments throws if the
        // fragment was made without newInstance.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        startActivity(RechargeH5Activity.getIntent(requireActivity(), true)))
                .create();
    }
}
