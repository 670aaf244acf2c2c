/*
 * Asks the user to confirm a game reward announced in a barrage. The Barrage given to newInstance
 * is restored in onCreate. Its game name selects one of two messages for the alert. The positive
 * button opens the barrage's URL in a web page, or the room game center for its game id when the
 * URL is empty. The negative button only closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

public class EnterGameDialogFragment extends BaseDialogFragment {
    /**
     * Restored in onCreate; onCreateDialog and onGameConfirm both read it, so the fragment must be
     * created through newInstance.
     */
    private Barrage barrage;

    public static EnterGameDialogFragment newInstance(Barrage barrage) {
        EnterGameDialogFragment fragment = new EnterGameDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("barrage", barrage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            barrage = (Barrage) arguments.getSerializable("barrage");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String gameName = barrage.getGameName();
        String content;
        // An empty or null game name uses the message that has no name in it.
        if (TextUtils.isEmpty(gameName)) {
            content = getString(R.string.game_award_content_no_anme);
        } else {
            content = getString(R.string.game_award_content, gameName);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.game_award_title))
                .setMessage(content)
                .setNegativeButton(R.string.game_cancel,null)
                .setPositiveButton(R.string.game_ok, this::onGameConfirm)
                .create();
    }

    private void onGameConfirm(DialogInterface dialog, int which) {
        // A non-empty URL takes priority over the game id.
        if (TextUtils.isEmpty(barrage.getUrl())) {
            GameCenterLauncher.openRoomGameCenter(getActivity(),barrage.getGameId());
        } else {
            WebUtils.openUrl(getActivity(),barrage.getUrl());
        }
    }

}
