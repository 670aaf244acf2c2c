/*
 * Resets the account password using a phone number, an SMS verification code and a new password.
 * Typing updates the stored phone and the submit button's enabled state. The send-code button
 * validates the phone and runs the GtAuthHelper check; on success it starts a 60-second resend
 * countdown. Submitting validates the password and calls LiveApi.forgetPassword; on "success" it
 * stores the new password for auto-login and closes the screen. The country code picked in
 * SelectGloalRoamingActivity decides whether the phone number is checked in the domestic format.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.AesCipher;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.databinding.FragmentForgetPasswordBinding;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.GtAuthHelper;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordFragment extends Fragment {

    private FragmentForgetPasswordBinding binding;
    private Disposable countdown;
    private boolean phoneValid;
    private GtAuthHelper gtAuthHelper;
    private String countryCode = "";
    private boolean fromLogin;//由登录进入修改密码
    /**
     * Set only by updateSubmitState, that is, after the phone, code or password field changes.
     * Until then it is null and validatePhone rejects it.
     */
    private String phone;
    private String password;
    private String verifyCode;
    /**
     * True for "+86" or when no country code has been chosen; any other chosen code skips the
     * phone format check.
     */
    private boolean isDomestic = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, container, false);
        return binding.getRoot();
    }

    public void setFromLogin(boolean fromLogin) {
        this.fromLogin = fromLogin;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // On API 23 and up the title bar is made taller by the status bar height, so its content
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams params = binding.titleBar.getLayoutParams();
            params.height = params.height + DeviceUtil2.getStatusBarHeight();
            binding.titleBar.setLayoutParams(params);
        }
        ImageView backIv = view.findViewById(R.id.back_iv);
        backIv.setImageResource(R.drawable.icon_arrow_back);
        backIv.setColorFilter(Color.parseColor("#000000"));
        backIv.setOnClickListener(this::onBackClick);
        binding.setFromLogin(fromLogin);
        binding.passwordInput.initImgRes(R.drawable.password_hide);
        binding.passwordInput.editText.setHint("");
        binding.passwordInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.countryCodeText.setOnClickListener(this::onCountryCodeClick);
        binding.submitButton.setEnabled(false);
        gtAuthHelper = new GtAuthHelper(this, getContext());
        // countryCode is a field, so when the view is recreated after a code was picked,
        // isDomestic is recomputed from it here.
        if (!TextUtils.isEmpty(countryCode)) {
            isDomestic = "+86".equals(countryCode);
        }

        binding.passwordInput.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pwd = binding.passwordInput.editText.getText().toString();
                String phone = binding.codeEdit.getText().toString();
                // This watcher enables submit once the password has 6 or more characters and the
                // code field is not empty; it does not look at the phone field.
                if (pwd.length() > 5 && !TextUtils.isEmpty(phone)) {
                    binding.submitButton.setEnabled(true);
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }
        });
        binding.passwordInput.setListener(this::onPasswordVisibilityChanged);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.sendCodeButton.setOnClickListener(this::onSendCodeClick);
        binding.phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        binding.codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    private void onCountryCodeClick(View view) {
        Intent intent = new Intent(getActivity(), SelectGloalRoamingActivity.class);
        startActivityForResult(intent, 100);
    }

    private void onPasswordVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            binding.passwordInput.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.passwordInput.loginImg2.setImageResource(R.drawable.password_change);
        } else {
            binding.passwordInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.passwordInput.loginImg2.setImageResource(R.drawable.password_hide);
        }
        // Changing the input type moves the cursor, so it is put back at the end of the text.
        binding.passwordInput.editText.setSelection(binding.passwordInput.editText.getText().toString().length());
    }

    private void onSubmitClick(View view) {
        // Rapid repeat taps are ignored, so one tap sends one request.
        if (ClickUtil.isFastClick()) {
            return;
        }
        verifyCode = binding.codeEdit.getText().toString();
        password = binding.passwordInput.editText.getText().toString();
        // Checks run in order and stop at the first failure: empty (silent), any space, fewer than
        // 6 characters, then the TextFormat letters-or-digits check. For example, "abc 12" fails
        // on the space before its length is looked at.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        if (password.contains(" ")) {
            ToastUtils.showToast(R.string.contains_blank_tip);
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showToast(getString(R.string.password_length_tip));
            return;
        }
        if (TextFormat.isLettersOrDigitsOnly(password.trim())) {
            ToastUtils.showToast(R.string.pure_num_string);
            return;
        }
        // phone is the value last stored by updateSubmitState, and countryCode may be empty if
        // none was picked. The result is delivered through RxLife bound to this fragment.
        LiveApi.forgetPassword(phone, verifyCode, password, countryCode)
                .to(RxLife.toMain(this))
                .subscribe((Consumer<String>) this::onResetResult, (Consumer<Throwable>) this::onResetError);
    }

    private void onResetResult(String response) throws Throwable {
        // Only the exact string "success" counts; any other response is ignored with no message.
        if (response.equals("success")) {
            onResetSuccess();
            ToastUtils.showToast(R.string.password_set_success);
        }
    }

    private void onResetError(Throwable throwable) throws Throwable {
        int code;
        try {
            // The error message is read as a numeric code; a missing or non-numeric message
            // becomes -1. Only 112 (verification code message) and 102 (password strength message)
            // show a toast; every other error is silent.
            code = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException ex) {
            code = -1;
        }
        if (code == 112) {
            ToastUtils.showToast(getString(R.string.ver_code_error));
        } else if (code == 102) {
            ToastUtils.showToast(getString(R.string.pwd_strong_enough));
        }
    }

    private void onSendCodeClick(View view) {
        // validatePhone sets phoneValid as a side effect and shows its own toast on failure.
        validatePhone();
        if (phoneValid) {
            // The countdown starts only when GtAuthHelper reports success.
            gtAuthHelper.setAuthCallback(new GtAuthHelper.AuthCallback() {
                @Override
                public void onSuccess(String phoneNumber) {
                    startCountdown();
                }
            });
            GeetAuth data = new GeetAuth();
            data.setGlobalRoam(countryCode);
            data.setPhoneNum(phone);
            data.setSendType(4);
            gtAuthHelper.startAuth(data);
        }

    }

    private void updateSubmitState() {
        phone = binding.phoneEdit.getText().toString();
        String code = binding.codeEdit.getText().toString();
        String pwd = binding.passwordInput.editText.getText().toString();
        // Submit needs a phone longer than 10 characters, a non-empty code and a password of at
        // least 6 characters. An 11-digit phone, code "1234" and "abc123" enable it; a 10-digit
        // phone does not.
        if (phone.length() > 10 && !TextUtils.isEmpty(code) && pwd.length() > 5) {
            binding.submitButton.setEnabled(true);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    /**
     * Runs only after a successful reset and relies on the password field set in onSubmitClick.
     */
    private void onResetSuccess() {
        //自动登录记录最新的密码
        int idx = User.get().getIdx();
        String key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";

        AesCipher aesCipher = AesCipher.getInstance();
        // The new password is encrypted with AesCipher and Base64-encoded without line breaks,
        // then RedDotManager saves it under the user's idx.
        byte[] enc = aesCipher.encrypt(key.getBytes(), password);
        String finPassword = Base64.encodeToString(enc, Base64.NO_WRAP);
        RedDotManager.getInstance(getActivity()).saveRedDot(idx, finPassword);

        // UserSessionManager also records the account with the current uid and the new password,
        // with remember set to true.
        UserSessionManager.attach(getActivity()).rememberAccount(true, User.get().getUid(), password);

        if (getActivity() instanceof LoginActivity) {
            //从登录页进来的，关闭后返回登录页面
            getActivity().onBackPressed();
        } else {
            //直接关闭页面
            getActivity().finish();
        }
    }

    /**
     * Without a country code, or with "+86", the number must pass TextFormat.isPhoneNumber; any
     * other country code only requires a non-empty number.
     */
    private void validatePhone() {
        if (TextUtils.isEmpty(phone)) {
            phoneValid = false;
            ToastUtils.showToast(getString(R.string.phone_format_error));
        } else {
            if (isDomestic) {
                if (TextFormat.isPhoneNumber(phone)) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                    ToastUtils.showToast(getString(R.string.phone_format_error));
                }
            } else {
                //海外的暂未校验
                phoneValid = true;
            }
        }
    }


    /**
     * interval(0, 1 s) emits ticks 0 to 59, the first right away and then one per second; take(60)
     * stops after the last, and remainingSeconds maps them to 59 down to 0. The button therefore
     * shows 59 at once and is re-enabled 59 seconds later. Disposing the previous subscription
     * keeps two countdowns from writing to the button.
     */
    private void startCountdown() {
        // 自动获取焦点
        binding.codeEdit.requestFocus();

        // 停止旧 countdown
        if (countdown != null) {
            countdown.dispose();
        }

        // 启动新的 countdown
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60L)
                .map(ForgetPasswordFragment::remainingSeconds)
                .to(RxLife.toMain(this))
                .subscribe(this::showCountdown);
    }

    /**
     * 转换为剩余秒数
     */
    private static Long remainingSeconds(Long tick) throws Throwable {
        return 59 - tick;
    }

    /**
     * 显示倒计时
     */
    private void showCountdown(Long seconds) throws Throwable {
        // Only the final value 0 re-enables the button; every earlier value keeps it disabled and
        // shows the seconds left.
        if (seconds > 0) {
            binding.sendCodeButton.setEnabled(false);
            binding.sendCodeButton.setText(getString(R.string.resend, seconds));
        } else {
            binding.sendCodeButton.setEnabled(true);
            binding.sendCodeButton.setText(R.string.resend_finish);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data the current country code stays.
        if (data == null) {
            return;
        }
        countryCode = data.getStringExtra("data");
        binding.countryCodeText.setText(countryCode);

        // isDomestic changes only when a non-empty code comes back; an empty extra leaves its
        // previous value.
        if (!TextUtils.isEmpty(countryCode)) {
            isDomestic = "+86".equals(countryCode);
        }
    }
}
