/*
 * Builds the same tappable red text view as RedPacketDialogFragment, labelled for splitting. It
 * subscribes to the event bus once its view exists. Any SplitPackInviteRedInfo posted after that
 * closes the dialog on the main thread, whatever the event holds.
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
import androidx.annotation.Nullable;

import com.zalveren.miaolive.model.SplitPackInviteRedInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The split red packet of the room's invite activity. The live room closes it when another anchor
 * is selected; a new invite red packet (SplitPackInviteRedInfo) replaces the one shown, so the
 * dialog closes for it too.
 */
public class RedPacketSplitDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        // 20 dp in pixels: a density of 3.0 gives 60 px per side, and the cast truncates
        // fractional results.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xFFE8453C);
        text.setTextColor(Color.WHITE);
        text.setText("拆红包");
        text.setOnClickListener(v -> dismiss());
        return text;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // registerEventBus comes from BaseDialogFragment; since it runs here, events posted before
        // the view exists are not received.
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SplitPackInviteRedInfo info) {
        // The info is not read; the dialog only closes.
        dismiss();
    }
}
