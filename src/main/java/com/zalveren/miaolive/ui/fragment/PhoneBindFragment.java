/*
 * Binds a phone number to the signed-in user from a single screen. One button asks GtAuthHelper to
 * verify and send a code; another sends the number and the code to the bind-mobile endpoint.
 * Clicks reach onClick through the data-binding click handler and are routed by view id. A
 * successful verification starts a 60-second countdown that disables the resend button. A
 * successful bind cancels the countdown, posts a PhoneBindInfo event and finishes the host
 * activity. areaCode and isDomestic, updated from the roaming picker, decide whether the number
 * must pass the domestic format check.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.databinding.PhoneBindFragmentBinding;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.GtAuthHelper;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

public class PhoneBindFragment extends BaseFragment {
    /**
     * Created in onCreateView. onViewCreated, the countdown and onActivityResult all reach the
     * views through it.
     */
    private PhoneBindFragmentBinding binding;
    /**
     * Holds at most one running timer; cancelCountDown stops it and sets the field back to null.
     */
    private CountDownTimer countDownTimer;
    private String areaCode = "+86";

    private GtAuthHelper authHelper;

    private boolean isDomestic = true;//是否是国内

    /**
     * Views bound by PhoneBindFragment_ViewBinding.
     */
    EditText etPhoneNum, etVerCode;
    Button btnGetCode, btnBindPhone;
    TextView gloalRoamTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authHelper = new GtAuthHelper(this, this.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.phone_bind_fragment, container, false);
        // Every clickable view in the layout reports to onClick, which picks the action from the
        // view id.
        binding.setClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are not read here, so the label shows "+86" until the picker returns a code.
        binding.gloalRoamTv.setText(areaCode);
    }

    public void onClick(View view) {
        // The fast-click guard covers all three actions at once.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_bind_phone:
                // The number is sent as typed, without stripping spaces, and the area code is not
                // part of the bind request.
                String phone = binding.etPhone.getText().toString();
                String code = binding.etCode.getText().toString();
                bindPhone(phone, code);
                break;

            case R.id.btn_get_code:
                String num = binding.etPhone.getText().toString();
                requestVerifyCode(num);
                break;

            case R.id.gloal_roam_tv:
                startActivityForResult(new Intent(getActivity(), SelectGloalRoamingActivity.class), 100);
                break;

        }
    }

    private void bindPhone(String phone, String verifyCode) {
        // Checks run in this order: empty number, domestic format, empty code, signed-in user. The
        // first one that fails shows its toast and stops.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(R.string.input_number);
            return;
        }
        if (isDomestic) {
            if (!TextFormat.isPhoneNumber(phone)) {
                ToastUtils.showToast(R.string.phone_format_error);
                return;
            }
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(R.string.please_input_ver_code);
            return;
        }
        User user = User.get();
        if (user == null) return;
        // The response body is ignored; success is decided only by the request not failing.
        addDisposables(RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/BindMobile"))
                .b("userIdx", user.getIdx())
                .b("userId", user.getUid())
                .b("phone", phone)
                .b("level", user.getLevel())
                .b("verify", verifyCode)
                .b(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> onBindSuccess(phone, s), PhoneBindFragment::showErrorMessage));


    }

    /**
     * The countdown is cancelled before the activity finishes, so no tick touches the binding
     * afterwards.
     */
    private void onBindSuccess(String phone, String s) throws Throwable {
        if (getActivity() == null) return;
        ToastUtils.showToast(R.string.bind_success);
        cancelCountDown();
        PhoneBindInfo phoneBindInfo = new PhoneBindInfo();
        phoneBindInfo.setBind(true);
        phoneBindInfo.setPhoneNum(phone);
        EventBus.getDefault().post(phoneBindInfo);
        getActivity().finish();
    }

    /**
     * Error handler shared through PhoneBindFragmentErrorPredicate: the same as showErrorMessage.
     */
    static boolean onBindError(Throwable e) {
        return showErrorMessage(e);
    }

    private static boolean showErrorMessage(Throwable throwable) {
        ToastUtils.showToast(throwable.getMessage());
        return false;
    }

    private void requestVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(R.string.input_number);
            return;
        }
        if (isDomestic) {
            if (!TextFormat.isPhoneNumber(phone)) {
                ToastUtils.showToast(R.string.phone_format_error);
                return;
            }
        }
        // The countdown starts only after verification reports success. Send type 2 and the user
        // ids are always set here, so User.get() must return a user.
        authHelper.setAuthCallback(new GtAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(String token) {
                startCountDown();
            }
        });
        GeetAuth geetAuth = new GeetAuth();
        geetAuth.setGlobalRoam(areaCode);
        geetAuth.setPhoneNum(phone);
        geetAuth.setSendType(2);
        geetAuth.setUserId(User.get().getUid());
        geetAuth.setUserIdx(User.get().getIdx());
        authHelper.startAuth(geetAuth);
    }

    private void startCountDown() {
        binding.etCode.requestFocus();

        cancelCountDown();

        // Runs for 60000 ms with a tick every 1000 ms. The label shows whole seconds left: 45300
        // ms remaining displays 45.
        countDownTimer = new CountDownTimer(60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled again on every tick, which keeps it off for the whole
                // countdown.
                binding.btnGetCode.setEnabled(false);
                binding.btnGetCode.setText(getString(R.string.resend, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Only onFinish re-enables the button; cancelCountDown leaves it disabled with its
                // last label.
                binding.btnGetCode.setEnabled(true);
                binding.btnGetCode.setText(R.string.resend_finish);
            }
        }.start();

    }

    /**
     * Clearing the field lets startCountDown and onDetach call this at any time, even when no
     * timer is running.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the timer on detach so that its ticks no longer update the views.
        cancelCountDown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        areaCode = data.getStringExtra("data");
        binding.gloalRoamTv.setText(areaCode);

        // Same rule as before: only "+86" is domestic, and an empty result keeps the previous
        // value.
        if (!TextUtils.isEmpty(areaCode)) {
            isDomestic = "+86".equals(areaCode);
        }
    }
}
