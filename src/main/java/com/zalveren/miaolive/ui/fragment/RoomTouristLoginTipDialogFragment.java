/*
 * Shows a tip dialog whose text names a login type, with one button that continues to login and
 * one that opens a rebind dialog. onCreate reads the loginType and flagRoom arguments, and
 * onViewCreated turns loginType into the label placed in the tip text. Clicks go through
 * onTipButtonClick: the login button calls an optional outside listener and, when flagRoom is
 * false, ends the current session. The rebind button shows TouristBindDialogFragment. Every click
 * that passes the fast-click guard dismisses the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.databinding.DialogRoomTouristTipBinding;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.multiwater.R;

public class RoomTouristLoginTipDialogFragment extends BaseDialogFragment {

    private DialogRoomTouristTipBinding binding;
    private int loginType;
    private boolean flagRoom;

    // 登录透传
    private View.OnClickListener clickListener;

    /**
     * View bound by RoomTouristLoginTipDialogFragment_ViewBinding.
     */
    TextView touristTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        loginType = arguments.getInt("loginType");
        // flagRoom defaults to true only when arguments exist but lack the key; with no arguments
        // at all the field keeps false and loginType keeps 0, so a login click then ends the
        // session.
        flagRoom = arguments.getBoolean("flagRoom", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_room_tourist_tip, container, false);
        binding.setClickListener(this::onTipButtonClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String typeStr;
        // Each known code selects a provider label, for example 2 gives share_weixin. Any other
        // value, including 0 from missing arguments, falls back to the generic account label.
        if (loginType == 2) {
            typeStr = getString(R.string.share_weixin);
        } else if (loginType == 1) {
            typeStr = getString(R.string.share_qq);
        } else if (loginType == 3) {
            typeStr = getString(R.string.share_sina);
        } else if (loginType == 6) {
            typeStr = getString(R.string.facebook);
        } else if (loginType == 7) {
            typeStr = getString(R.string.twitter);
        } else if (loginType == 8) {
            typeStr = getString(R.string.google);
        } else if (loginType == 9) {
            typeStr = getString(R.string.huawei);
        } else {
            typeStr = getString(R.string.account);
        }

        binding.tipText.setText(getString(R.string.room_tourist_binded_tip, typeStr));
    }

    /**
     * Click target of RoomTouristLoginTipDialogFragment_ViewBinding; the same handling as
     * onTipButtonClick.
     */
    public void onClick(View v) {
        onTipButtonClick(v);
    }

    public void onTipButtonClick(View v) {
        // A click rejected as too fast is dropped entirely, so the dialog stays open.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.room_tourist_login:
                // The listener runs first, so the caller can react before the session is ended
                // below and before dismiss.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (!flagRoom) {
                    login();
                }
                break;
            case R.id.room_tourist_rebind:
                // getParentFragmentManager throws when the fragment is not attached, so the rebind
                // dialog is only shown while added; dismiss still runs either way.
                if (isAdded()) {
                    TouristBindDialogFragment fragment = new TouristBindDialogFragment();
                    fragment.show2(getParentFragmentManager());
                }
                dismiss();
                break;
            default:
                break;
        }
        // Reached by every id that passed the guard, including unknown ones, so no button leaves
        // the dialog open.
        dismiss();
    }

    private void login() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Ends the current session through UserSessionManager bound to the host activity; without
        // an activity nothing happens.
        UserSessionManager.attach(activity).logout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set before the user taps login; when it is null the login button only dismisses, plus the
     * session end when flagRoom is false.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
