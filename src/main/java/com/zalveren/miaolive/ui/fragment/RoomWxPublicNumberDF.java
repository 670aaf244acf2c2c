/*
 * Shows a fixed-size dialog offering to copy a string resource to the clipboard. onCreateView
 * wires both buttons to onCopyClick, onCreateDialog blocks outside-touch closing and sets the
 * window background, and onStart sizes the window to 245 by 281 dp.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.databinding.DialogRoomWxPublicNumberBinding;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

public class RoomWxPublicNumberDF extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogRoomWxPublicNumberBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_room_wx_public_number, container, false);

        binding.setClickListener(this::onCopyClick);

        return binding.getRoot();
    }

    public void onCopyClick(View v) {
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.cancel:
                break;
            case R.id.copy_wx_public_number_tv:
                // Without an activity the handler returns before dismiss, leaving the dialog open.
                if (getActivity() == null) return;
                String wx_public_number = getActivity().getResources().getString(R.string.wx_public_number);
                boolean result = DeviceUtil2.copyToClipboard(getActivity(), wx_public_number);
                // The success toast depends on copyToClipboard's result; the dialog is dismissed
                // whether or not the copy succeeded.
                if (result) {
                    ToastUtils.showToast(R.string.copy_success);
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Outside touches are ignored so the dialog closes only through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.wx_public_number_bg);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Runs after super.onStart so the size is applied to the dialog window once it exists;
            // both dimensions are converted from dp so the box keeps its physical size across
            // screen densities.
            int px = DeviceUtil2.dpToPx(245.0F);
            int height = DeviceUtil2.dpToPx(281.0F);
            window.setLayout(px, height);
        }
    }
}
