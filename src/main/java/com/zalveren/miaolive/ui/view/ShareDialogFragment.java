/*
 * Extends the share sheet: it registers for EventShare once the view is created and dismisses
 * itself on a successful share.
 */
package com.zalveren.miaolive.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.model.event.EventShare;

import org.greenrobot.eventbus.Subscribe;

/**
 * The share sheet for an anchor that closes itself once a share went through: it listens for
 * the share's outcome (EventShare, delivered on the posting thread).
 */
public class ShareDialogFragment extends ShareBottomDialogFragment {

    public ShareDialogFragment(int anchorIdx) {
        super(anchorIdx);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // registerEventBus comes from the base fragment. The subscription starts only after super
        // has built the view and begun the share info request.
        registerEventBus();
    }

    /** A cancelled or failed share leaves the sheet open for another channel. */
    @Subscribe
    public void onEvent(EventShare event) {
        if (event.isSuccess()) {
            dismiss();
        }
    }
}
