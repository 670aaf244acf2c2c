/*
 * Shows a red, padded, centred text as the red packet, which closes on tap, and offers release for
 * the room to call when it leaves.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The room's red packet dialog. The live room releases it when it leaves the room: its requests
 * are dropped and it closes.
 */
public class RedPacketDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        // 20 dp in pixels: a density of 2.0 gives 40 px per side, and the cast truncates, so 2.625
        // gives 52.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xFFE8453C);
        text.setTextColor(Color.WHITE);
        text.setText("红包");
        text.setOnClickListener(v -> dismiss());
        return text;
    }

    /** Leaving the room: pending requests are dropped and the dialog closes if it shows. */
    public void release() {
        // clearDisposables comes from BaseDialogFragment; isAdded guards dismiss, so release can
        // be called when the dialog was never shown or has already closed.
        clearDisposables();
        if (isAdded()) {
            dismiss();
        }
    }
}
