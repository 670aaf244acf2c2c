/*
 * Non-cancelable centered dialog for a tourist session on the home screen, with its description
 * rendered from an HTML string. The login button logs the current session out, and the cancel
 * button records on HomeActivity that the tourist prompt was accepted. The window uses the
 * shape_white_5dp drawable as its background and is 250 dp wide with wrap-content height.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

public class HomeTouristDF extends BaseDialogFragment implements View.OnClickListener {

    public static HomeTouristDF newInstance() {

        Bundle args = new Bundle();

        HomeTouristDF fragment = new HomeTouristDF();
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons do.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_home_tourist, container, false);
        ((TextView) v.findViewById(R.id.home_tourist_desc)).setText(Html.fromHtml(getString(R.string.home_tourist_desc)));
        v.findViewById(R.id.home_tourist_login).setOnClickListener(this);
        v.findViewById(R.id.home_tourist_cancel).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, so logout or dismiss runs once.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.home_tourist_login) {
            if (getActivity() == null) {
                return;
            }
            // Dismisses before logging out; logout runs only while an activity is attached.
            dismiss();
            UserSessionManager.attach(getActivity()).logout();

        } else if (id == R.id.home_tourist_cancel) {
            ((HomeActivity) getActivity()).setAlreadyToTouristAgree(true);
            // The flag is set on the host before dismissing; the cast assumes the host is a
            // HomeActivity.
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The background is applied only when the dialog has a window.
            window.setBackgroundDrawableResource(R.drawable.shape_white_5dp);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Width is fixed at 250 dp converted to pixels; height follows the content.
        applyWindowParams(
                Gravity.CENTER,
                DeviceUtil2.dpToPx(250),
                wrapContent);
    }
}
