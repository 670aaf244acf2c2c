/*
 * Dialog for sending a red packet: the user types a coin amount, and the minimum comes from the
 * RED_PACKET_PRICE switch in AppConfigManager, shown in the tip and checked on launch. A valid
 * amount dismisses the dialog and is sent through BaseSocket.sendRedPackage. Any text that starts
 * with "0" is cleared as it is typed.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.multiwater.R;

public class LaunchPacketDialogFragment extends DialogFragment implements View.OnClickListener {

    private EditText packetInput;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Window set up here because the dialog already exists when the view is created: no title
        // bar, a custom background, and the soft keyboard always visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(
                getActivity().getResources().getDrawable(R.drawable.shape_win_gift));
        getDialog().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return inflater.inflate(R.layout.view_red_packet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView closeBtn = view.findViewById(R.id.iv_close);
        TextView tip = view.findViewById(R.id.red_packet_tip);
        packetInput = view.findViewById(R.id.packet);
        packetInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the whole field rather than removing the digit, so typing "0" or pasting
                // "05" leaves it empty and an amount never begins with zero.
                if (s.toString().startsWith("0")) {
                    packetInput.setText("");
                }
            }

            @Override public void afterTextChanged(Editable s) {}
        });
        ImageView launchBtn = view.findViewById(R.id.launch_packet);
        tip.setText(getString(R.string.packet_least_coin, AppConfigManager.getInstance()
                .getSwitchValue(SwitchId.RED_PACKET_PRICE)));
        closeBtn.setOnClickListener(this);
        launchBtn.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.launch_packet:
                // The minimum is read again on each tap; for example with a minimum of 100, "50"
                // shows the not-enough toast naming 100, while "150" dismisses the dialog and
                // sends 150.
                int packetLength =
                        Integer.parseInt(AppConfigManager.getInstance().getSwitchValue(SwitchId.RED_PACKET_PRICE));
                if (getActivity() == null) return;
                if (TextUtils.isEmpty(packetInput.getText()) ||
                        Integer.parseInt(packetInput.getText().toString()) < packetLength) {
                    ToastUtils.showToast(getString(R.string.packet_not_enough_tip, packetLength));
                    return;
                }
                // The dialog is dismissed before the socket send, so it closes whatever the send
                // does.
                dismiss();
                BaseSocket.getInstance()
                        .sendRedPackage(Integer.parseInt(packetInput.getText().toString()));
                break;
        }
    }
}
