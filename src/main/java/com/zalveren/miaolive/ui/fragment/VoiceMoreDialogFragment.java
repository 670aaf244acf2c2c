/*
 * Shows a two-item list dialog and maps the tapped index to a callback: 0 goes to onShare and any
 * other index to onPlayGame. The listener is given after construction through setListener and is
 * only held in a field, so taps made while no listener is set do nothing.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

/**
 * "More" menu of a voice room: share the room, or play the room game.
 */
public class VoiceMoreDialogFragment extends BaseDialogFragment {

    /**
     * Receiver of the chosen menu item; it is called from the dialog's click handler on the main
     * thread.
     */
    public interface VoiceMoreListener {
        void onShare();

        void onPlayGame();
    }

    private VoiceMoreListener listener;

    public static VoiceMoreDialogFragment newInstance() {
        return new VoiceMoreDialogFragment();
    }

    public void setListener(VoiceMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the simple class name as the tag, so the host can find this dialog by that tag.
     */
    public void show(@NonNull FragmentManager manager) {
        show(manager, VoiceMoreDialogFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setItems(new CharSequence[]{"分享", "游戏"}, (dialog, which) -> {
                    if (listener == null) {
                        return;
                    }
                    // The index follows the order of the labels above, so adding an item means
                    // changing this branch as well.
                    if (which == 0) {
                        listener.onShare();
                    } else {
                        listener.onPlayGame();
                    }
                })
                .create();
    }
}
