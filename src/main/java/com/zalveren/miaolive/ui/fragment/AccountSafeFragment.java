/*
 * Shows the real-name and phone-binding state on the account security screen and routes taps on
 * its four rows. ButterKnife binds the views in onCreateView. onViewCreated registers with
 * EventBus and fills both rows from the cached User. Later RealNameAuth or PhoneBindInfo events
 * repaint the same rows on the main thread. The password row calls into the hosting
 * AccountSafeActivity, so the fragment must live in that activity.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.ui.activity.AccountLogoutActivity;
import com.zalveren.miaolive.ui.activity.AccountSafeActivity;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * 账户安全默认页：实名认证、绑定手机、修改密码和注销账号四行。
 */
public class AccountSafeFragment extends BaseFragment {

    @BindView(R.id.real_name_layout)
    RelativeLayout realNameLayout;
    @BindView(R.id.realNameAuth)
    TextView realNameAuth;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.edit_password)
    RelativeLayout editPassword;
    @BindView(R.id.account_logout)
    RelativeLayout cancel;

    /**
     * Released in onDestroyView so the bound views are not held after the view is gone.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_safe, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check prevents a second registration when the view is rebuilt while the fragment
        // instance lives on. EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        User user = User.get();
        // getRealNameAuto wins whenever it is non-null, and getRealNameAuth is only the fallback.
        // onClick repeats the same choice, so the row and the tap agree.
        showRealName(user.getRealNameAuto() != null ? user.getRealNameAuto() : user.getRealNameAuth());
        showPhone(user.isBindPhone(), user.getPhoneNum());
    }

    private void showRealName(RealNameAuth auth) {
        // There are three states. A verified auth shows the name. A status of 0 shows the
        // under-review text. A null auth, or any other status, shows the unverified text. For
        // example, an unverified auth with status 0 shows "审核中".
        if (auth != null && auth.isRealNameAuth()) {
            realNameAuth.setText(auth.getRealName());
        } else if (auth != null && auth.getStatus() == 0) {
            realNameAuth.setText("审核中");
        } else {
            realNameAuth.setText("未认证");
        }
    }

    private void showPhone(boolean bind, String phoneNum) {
        // The number shows only when the bound flag is true and the number is non-null. A bound
        // account with a null number still shows the unbound text.
        phone.setText(bind && phoneNum != null ? phoneNum : "未绑定");
    }

    @OnClick({R.id.real_name_layout, R.id.phone_layout, R.id.edit_password, R.id.account_logout})
    public void onClick(View v) {
        // User is read again on each tap, so a change made after the view was built is taken into
        // account.
        User user = User.get();
        switch (v.getId()) {
            case R.id.real_name_layout:
                RealNameAuth auth = user.getRealNameAuto() != null ? user.getRealNameAuto() : user.getRealNameAuth();
                // If the user is already verified, the tap does nothing.
                if (auth != null && auth.isRealNameAuth()) {
                    return;
                }
                // Verification needs a bound phone first.
                if (!user.isBindPhone()) {
                    new AlertDialog.Builder(requireActivity()).setMessage(R.string.auth_tip)
                            .setPositiveButton(R.string.i_know, null).show();
                } else {
                    Intent intent = new Intent(getActivity(), RealNameActivity.class);
                    // Tells RealNameActivity whether a submission is already under review, which
                    // is the case when the status is 0.
                    intent.putExtra("isAuditFlag", auth != null && auth.getStatus() == 0);
                    startActivity(intent);
                }
                break;
            case R.id.phone_layout:
                // If a phone is already bound, the row does nothing; this screen offers no
                // rebinding.
                if (!user.isBindPhone()) {
                    PhoneBindActivity.startActivity(requireActivity(), false);
                }
                break;
            // The cast below throws ClassCastException when the host is anything other than
            // AccountSafeActivity.
            case R.id.edit_password:
                ((AccountSafeActivity) requireActivity()).showEidtPassword();
                break;
            case R.id.account_logout:
                startActivity(new Intent(getActivity(), AccountLogoutActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RealNameAuth auth) {
        // The row is painted from the event's value, not read again from User.
        showRealName(auth);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo info) {
        // The row is painted from the event's values; the same rule applies, where a null number
        // shows as unbound.
        showPhone(info.isBind(), info.getPhoneNum());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
