/*
 * Second step of phone registration or phone binding: it shows the number, takes the SMS code, and
 * also takes a password when registering, while a 60-second countdown gates the resend button. The
 * "phone_action" argument picks the path. "register" verifies the code at /Account/VerifySmsCode
 * and posts a step-2 PhoneAction on EventBus. Any other value calls /Account/BindMobile with the
 * cached user's identity, then posts PhoneBindInfo and finishes the activity. Both requests are
 * tied to this fragment's lifecycle through RxLife and deliver on the main thread.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.databinding.FragmentPhoneStep2Binding;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.util.EditTextWatcher;
import com.zalveren.miaolive.util.NickInputFilter;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 手机注册/绑定，第二步（验证码）
 */
public class PhoneActionCaptchaFragment extends BaseFragment implements View.OnClickListener {

    private Disposable countdownDisposable;
    private FragmentPhoneStep2Binding binding;
    private String password;
    private String phone;
    private String phoneAction;
    /**
     * Replaced by the "select_gloal_roam" argument when that argument is non-empty.
     */
    private String countryCode = "+86";
    // 国内号码时格式化显示
    private boolean isDomestic = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_step2, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.resendButton.setOnClickListener(this);
        binding.nextOrDoneButton.setOnClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String roam = arguments.getString("select_gloal_roam");
            if (!TextUtils.isEmpty(roam)) {
                countryCode = roam;
                // Only an exact "+86" counts as domestic, and only then is the number shown
                // formatted.
                isDomestic = "+86".equals(countryCode);
            }

            phoneAction = arguments.getString("phone_action");
            phone = arguments.getString("phone");
            binding.phoneNoText.setText(isDomestic ? TextFormat.formatPhoneNumber(phone) : phone);
            // "phone_action" must be present in the arguments. "register" shows the password
            // field; anything else hides it and labels the button done.
            if (phoneAction.equals("register")) {
                binding.pwdTipText.setVisibility(View.VISIBLE);
                // Both the code watcher and the password watcher copy the password text into the
                // field, so password follows the input whichever field changed.
                binding.captchaInput.addTextChangedListener(
                        new EditTextWatcher(binding.captchaInput, binding.passwordInput, binding.nextOrDoneButton) {
                            @Override
                            public void onInputChanged() {
                                password = binding.passwordInput.getText().toString();
                            }
                        });
                // Password input passes through NickInputFilter and is capped at 15 characters.
                binding.passwordInput.setFilters(new InputFilter[]{new NickInputFilter(), new InputFilter.LengthFilter(15)});
                binding.passwordInput.addTextChangedListener(new EditTextWatcher(binding.captchaInput, binding.passwordInput, binding.nextOrDoneButton) {
                    @Override
                    public void onInputChanged() {
                        password = binding.passwordInput.getText().toString();
                    }
                });
            } else {
                binding.pwdTipText.setVisibility(View.GONE);
                binding.passwordInput.setVisibility(View.GONE);
                binding.nextOrDoneButton.setText(R.string.done);
                // In bind mode the watcher gets null for the password input, since only the code
                // is needed.
                binding.captchaInput.addTextChangedListener(new EditTextWatcher(binding.captchaInput, null, binding.nextOrDoneButton));
            }
        }
        // Runs whether or not arguments were given, so the resend button always starts disabled.
        startCountdown();
    }

    /**
     * 验证码60秒等待时间
     */
    private void startCountdown() {
        // Any earlier countdown is disposed first, so repeated calls never run two timers at once.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // interval(0, 1s) emits 0 to 59 and take(60) stops there; 59 - l turns that into 59 down
        // to 0. So 59 shows at once, and 0 arrives about 59 seconds later.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(60)
                        .map(l -> 59 - l)
                        .to(RxLife.toMain(this))
                        .subscribe(this::updateCountdown);
    }

    /**
     * 刷新倒计时
     *
     * @param l 剩余时间
     */
    private void updateCountdown(Long l) throws Throwable {
        // Remaining seconds keep the button disabled and show the count; the final 0 enables it
        // and shows the finished text.
        if (l > 0) {
            binding.resendButton.setEnabled(false);
            binding.resendButton.setText(getString(R.string.resend, l));
        } else {
            binding.resendButton.setEnabled(true);
            binding.resendButton.setText(R.string.resend_finish);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextOrDone:
                if (phoneAction.equals("register")) {
                    // password is set only by the text watchers. Checks run in order: spaces,
                    // length under 6, then a trimmed value made only of letters or digits is
                    // rejected with the pure_num_string toast.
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

                    // The response body is not used; success only triggers onVerifySuccess, and
                    // errors are shown as toasts.
                    RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/VerifySmsCode"))
                            .b("tel", phone)
                            .b("smsCode", binding.captchaInput.getText().toString())
                            .b(String.class)
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .to(RxLife.toMain(this))
                            .subscribe(this::onVerifySuccess, PhoneActionCaptchaFragment::handleVerifyError);
                } else {
                    // No cached user means no bind request is sent.
                    User user = User.get();
                    if (user == null) {
                        return;
                    }
                    // The code is sent as "verify", and countryCode as "telAreaNo", next to the
                    // user's idx, uid and level.
                    RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/BindMobile"))
                            .b("userIdx", user.getIdx())
                            .b("userId", user.getUid())
                            .b("phone", phone)
                            .b("level", user.getLevel())
                            .b("verify", binding.captchaInput.getText().toString())
                            .b("telAreaNo", countryCode)
                            .b(String.class)
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .to(RxLife.toMain(this))
                            .subscribe(this::onBindSuccess, PhoneActionCaptchaFragment::handleBindError);
                }
                break;
            case R.id.resend:
                // Resend does not request a new code here; it returns to the previous step, and
                // the button is enabled only after the countdown ends.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }

    }

    /**
     * 验证码验证成功后，发送注册事件
     *
     * @param model 结果
     */
    private void onVerifySuccess(String model) throws Throwable {
        // Whatever subscriber carries registration on receives the phone, the code, the password
        // and step 2.
        PhoneAction phoneAction = new PhoneAction();
        phoneAction.setPhone(phone);
        phoneAction.setAction("register");
        phoneAction.setCaptcha(binding.captchaInput.getText().toString());
        phoneAction.setPassword(password);
        phoneAction.setStep(2);
        EventBus.getDefault().post(phoneAction);
    }

    /**
     * Error handler shared through PhoneActionCaptchaFragmentErrorPredicate: the same as handleVerifyError.
     */
    static boolean onVerifyError(Throwable e) {
        return handleVerifyError(e);
    }

    /**
     * 验证码验证失败处理
     *
     * @param throwable 错误信息
     */
    private static boolean handleVerifyError(Throwable throwable) {
        // An empty error message falls back to the generic bind_phone_error text; otherwise the
        // throwable's message is shown. The method always returns false.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtils.showToast(R.string.bind_phone_error);
        } else {
            ToastUtils.showToast(throwable.getMessage());

        }
        return false;
    }

    /**
     * 绑定成功处理
     *
     * @param model 绑定信息
     */
    private void onBindSuccess(String model) throws Throwable {
        // If the fragment is no longer attached, nothing is posted.
        if (getActivity() == null) {
            return;
        }

        PhoneBindInfo event = new PhoneBindInfo();
        event.setBind(true);
        event.setPhoneNum(phone);
        EventBus.getDefault().post(event);
        // The bind event is posted before the activity finishes, so subscribers see the new number
        // first.
        getActivity().finish();
    }

    /**
     * Error handler shared through PhoneActionCaptchaFragmentErrorPredicate2: the same as handleBindError.
     */
    static boolean onBindError(Throwable e) {
        return handleBindError(e);
    }

    /**
     * 绑定失败处理
     *
     * @param throwable 错误信息
     */
    private static boolean handleBindError(Throwable throwable) {
        // The message is shown as-is, with no fallback for an empty one, unlike handleVerifyError;
        // it always returns false.
        ToastUtils.showToast(throwable.getMessage());
        return false;
    }

}
