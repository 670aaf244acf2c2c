/*
 * First step of phone registration or binding. The user enters a phone number, can pick a roaming
 * area code, and presses next. The number is then validated and a GtAuthHelper verification is
 * started; its success callback posts a PhoneAction event for step 1. The text watcher keeps
 * phoneNumber free of spaces. onActivityResult updates areaCode and isDomestic. validatePhone sets
 * phoneValid, which onNextClick reads right after calling it. authHelper is created in onCreate,
 * before any click can reach it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.GtAuthHelper;
import com.zalveren.miaolive.util.PhoneTextWatcher;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号注册/绑定的第一个步骤
 */
public class PhoneActionInitFragment extends BaseFragment {
    private String actionType;

    private GtAuthHelper authHelper;

    /**
     * Replaced by the argument in onViewCreated, which can make it null if the key is absent.
     */
    private String areaCode = "+86";
    private EditText phoneInput;
    private Button nextButton;
    private TextView gloalRoamText;
    private String phoneNumber;

    /**
     * Written only by validatePhone and read straight after it in onNextClick.
     */
    private boolean phoneValid;

    /**
     * Only "+86" counts as domestic. An empty or null code leaves the previous value in place.
     */
    private boolean isDomestic = true;//是否是国内

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authHelper = new GtAuthHelper(this, this.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        phoneInput = view.findViewById(R.id.phone_num);
        nextButton = view.findViewById(R.id.next);
        gloalRoamText = view.findViewById(R.id.gloal_roam_tv);
        gloalRoamText.setOnClickListener(v -> onRoamClick(v));

        Bundle bundle = getArguments();
        if (bundle != null) {
            actionType = bundle.getString("phone_action");
            areaCode = bundle.getString("select_gloal_roam");

            // For example, "+852" sets isDomestic to false, while a null argument leaves it true.
            if (!TextUtils.isEmpty(areaCode)) {
                isDomestic = "+86".equals(areaCode);
            }
        }

        nextButton.setOnClickListener(this::onNextClick);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(phoneInput, nextButton) {
            @Override
            public void onPhoneInput() {
                // Spaces are stripped, so "138 0000 0000" is stored as "13800000000".
                phoneNumber = phoneInput.getText().toString().replace(" ", "");
            }
        });
    }

    private void onRoamClick(View v) {
        // Request code 100; onActivityResult does not check the code and acts on any non-null
        // result.
        startActivityForResult(new Intent(getActivity(), SelectGloalRoamingActivity.class), 100);
    }

    private void onNextClick(View v) {
        if (ClickUtil.isFastClick()) return;
        validatePhone();
        if (phoneValid) {
            // The callback is replaced on every valid click before startAuth, so only the latest
            // attempt posts the step 1 event, with needCheckQuestion set to false.
            authHelper.setAuthCallback(new GtAuthHelper.AuthCallback() {
                @Override
                public void onSuccess(String token) {
                    // A verification that finishes after the fragment has detached posts nothing.
                    if (getActivity()==null)return;
                    PhoneAction phoneAction = new PhoneAction();
                    phoneAction.setAction(actionType);
                    phoneAction.setStep(1);
                    phoneAction.setPhone(phoneNumber);
                    phoneAction.setNeedCheckQuestion(false);
                    EventBus.getDefault().post(phoneAction);
                }
            });
            GeetAuth geetAuth = new GeetAuth();
            geetAuth.setGlobalRoam(areaCode);
            geetAuth.setPhoneNum(phoneNumber);
            // Registration uses send type 1. "bind" switches to send type 2 and adds the user ids,
            // which needs User.get() to return a user.
            geetAuth.setSendType(1);
            if (actionType.equals("bind")) {
                geetAuth.setSendType(2);
                geetAuth.setUserId(User.get().getUid());
                geetAuth.setUserIdx(User.get().getIdx());
            }
            authHelper.startAuth(geetAuth);
        }
    }

    private void validatePhone() {
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneValid = false;
            ToastUtils.showToast(getString(R.string.phone_format_error));
        } else {
            // Domestic numbers must pass TextFormat.isPhoneNumber. Any other region accepts any
            // non-empty number.
            if (isDomestic) {
                if (TextFormat.isPhoneNumber(phoneNumber)) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                    ToastUtils.showToast(getString(R.string.phone_format_error));
                }
            } else {
                phoneValid = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the validation state so that a recreated fragment does not reuse the old number.
        phoneValid = false;
        phoneNumber = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the picker is backed out of, keeps the current area code
        // and label.
        if (data == null) return;
        areaCode = data.getStringExtra("data");
        gloalRoamText.setText(areaCode);

        if (!TextUtils.isEmpty(areaCode)) {
            isDomestic = "+86".equals(areaCode);
        }
    }
}
