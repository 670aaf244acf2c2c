/*
 * Final step of phone registration. It collects a nickname and a gender, then sends them to the
 * register-phone endpoint together with the phone, SMS code, password and area code from the
 * arguments. onViewCreated copies the arguments into a PhoneAction and wires a nickname watcher
 * and two gender radios that keep nickName and gender current. submitRegister reads those fields
 * on click. On success it stores the returned area id and logs in through UserSessionManager with
 * the returned credentials, and the login callback remembers the account only if login succeeded.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.PhoneUser;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.EditTextWatcher;
import com.zalveren.miaolive.util.NickInputFilter;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class PhoneActionFinishFragment extends BaseFragment {
    /**
     * Starts at 0, the same value the female radio sets, so if neither radio is checked the
     * request sends 0.
     */
    private int gender;
    /**
     * The default holds only when there are no arguments; with arguments it is replaced, and
     * becomes null if the key is missing.
     */
    private String areaCode = "+86";

    private EditText nickInput;
    private String nickName;

    private PhoneAction action;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for an absent key, so this can overwrite "+86" with
            // null.
            areaCode = bundle.getString("select_gloal_roam");
            action = new PhoneAction();
            action.setAction(bundle.getString("phone_action"));
            action.setCaptcha(bundle.getString("captcha"));
            action.setPhone(bundle.getString("phone"));
            action.setPassword(bundle.getString("password"));
        }
        RadioButton male = view.findViewById(R.id.male);
        RadioButton female = view.findViewById(R.id.female);
        nickInput = view.findViewById(R.id.nick);
        Button button = view.findViewById(R.id.done);

        // NickInputFilter runs first, then the length filter caps the nickname at 15 characters.
        nickInput.setFilters(new InputFilter[]{new NickInputFilter(), new InputFilter.LengthFilter(15)});
        nickInput.addTextChangedListener(new EditTextWatcher(nickInput, null, button) {
            @Override
            public void onTextInput() {
                // nickName is only assigned here, so it stays null until the watcher calls
                // onTextInput.
                nickName = nickInput.getText().toString();
            }
        });

        male.setOnCheckedChangeListener(this::onMaleChecked);
        female.setOnCheckedChangeListener(this::onFemaleChecked);

        button.setOnClickListener(v -> submitRegister(button, v));
    }

    private void onMaleChecked(CompoundButton compoundButton, boolean b) {
        if (b) {
            gender = 1;
        }
    }

    private void onFemaleChecked(CompoundButton compoundButton, boolean b) {
        if (b) {
            gender = 0;
        }
    }

    private void submitRegister(Button button, View v) {
        // A tap that ClickUtil reports as too fast is dropped, so a double tap sends one request.
        if (ClickUtil.isFastClick()) return;

        // Any space rejects the nickname: "Ann Lee" shows contains_blank_tip and no request is
        // sent.
        if (nickName.contains(" ")) {
            ToastUtils.showToast(R.string.contains_blank_tip);
            return;
        }

        // The button stays disabled while the request runs; doFinally re-enables it after either
        // success or error. The request sends gender 1 for male and 0 for female, and sends
        // areaCode as telAreaNo.
        button.setEnabled(false);
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/RegisterPhone"))
                .b("tel", action.getPhone())
                .b("smsCode", action.getCaptcha())
                .b("pwd", action.getPassword())
                .b("nickName", nickName)
                .b("gender", gender)
                .b("telAreaNo", areaCode)
                .b(PhoneUser.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> reEnableButton(button))
                .to(RxLife.toMain(this))
                .subscribe(this::onRegisterSuccess, PhoneActionFinishFragment::showErrorMessage);
    }

    private static void reEnableButton(Button button) throws Throwable {
        button.setEnabled(true);
    }

    /**
     * The login callback is installed before login() is called, so it is in place when the result
     * comes back. Both login and onAppLaunch receive the same mode value, 4.
     */
    private void onRegisterSuccess(PhoneUser user) throws Throwable {
        AppHolder.getInstance().setAreaId(user.getAreaId());

        UserSessionManager userSessionManager = UserSessionManager.attach(getActivity());
        userSessionManager.setLoginCallback(b -> autoLogin(userSessionManager, user, b));
        userSessionManager.login(user.getUserId(), user.getPassword(), 4, true, true);
        userSessionManager.onAppLaunch(4, user.getIdx());
    }

    /**
     * Only a successful login (b true) stores the phone and password through rememberAccount.
     */
    private static void autoLogin(UserSessionManager userSessionManager, PhoneUser user, boolean b) {
        if (b) {
            userSessionManager.rememberAccount(false, user.getPhone(), user.getPassword());
        }
    }

    /**
     * Error handler shared through PhoneActionFinishFragmentErrorPredicate: the same as showErrorMessage.
     */
    static boolean onRegisterError(Throwable e) {
        return showErrorMessage(e);
    }

    /**
     * Always returns false; subscribe ignores the value.
     */
    private static boolean showErrorMessage(Throwable throwable) {
        ToastUtils.showToast(throwable.getMessage());
        return false;
    }
}
