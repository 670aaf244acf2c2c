/*
 * Base fragment that holds an EndListener, which callers set through setListener. Subclasses
 * report dismissal, cancellation or a selected room user through it.
 */
package com.zalveren.miaolive.ui.fragment;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.model.RoomUser;

public class EndFragment extends BaseFragment {

    protected EndListener listener;

    public void setListener(EndListener listener) {
        this.listener = listener;
    }

    public interface EndListener {

        void onDismiss();

        void onUserSelected(RoomUser systemUser);

        void onCancel();
    }
}
