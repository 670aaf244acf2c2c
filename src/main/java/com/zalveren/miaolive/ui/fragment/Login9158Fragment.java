/*
 * A username and password login screen: it checks both fields, shows the host activity's wait
 * dialog and hands the credentials to UserSessionManager, with itself as the LoginCallback2. On
 * success loginResult stores the account through rememberAccount, and on failure it hides the wait
 * dialog; onStop also hides it. The remember-password choice is kept under record_pwd. Saved
 * accounts, read as JSON from the login_user key, feed a drop-down popup that fills both fields.
 * As text is typed, the username field swaps its drop-down arrow for a clear button, and
 * ignoreTextChange suppresses that swap after an account is picked from the popup.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.callback.LoginCallback2;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.callback.WaitDialogHost;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.PhoneActivity;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认登录界面
 */
public class Login9158Fragment extends Fragment implements View.OnClickListener, LoginCallback2 {
    private LoginEditView userNameView, passwordView;

    /**
     * Mirrors the checkbox and the record_pwd key; loginResult passes it to rememberAccount.
     */
    private boolean rememberPwd;

    //跳过用户名的监听
    private boolean ignoreTextChange;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_9158, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout titleLayout = view.findViewById(R.id.account_title_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 标题栏高度加上状态栏高度
            ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
            layoutParams.height += DeviceUtil2.getStatusBarHeight();
            titleLayout.setLayoutParams(layoutParams);
        }
        ImageView ivBack = view.findViewById(R.id.back_iv);
        ivBack.setImageResource(R.drawable.icon_arrow_back);
        ivBack.setColorFilter(Color.parseColor("#000000"));
        ivBack.setOnClickListener(this);

        userNameView = view.findViewById(R.id.login_user_name);
        userNameView.setAutoFillHints(0);
        passwordView = view.findViewById(R.id.login_user_password);
        passwordView.setAutoFillHints(1);
        userNameView.initImgRes(R.drawable.icon_login_down);
        passwordView.initImgRes(R.drawable.password_hide);
        userNameView.editText.setHint(R.string.hint_username);
        passwordView.editText.setHint(R.string.password);
        // The password starts masked; togglePasswordVisible switches between this and the visible
        // variant.
        passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        CheckBox remember = view.findViewById(R.id.login_cb);
        TextView tvForget = view.findViewById(R.id.tv_forget);
        Button login = view.findViewById(R.id.login_bt);
        Button register = view.findViewById(R.id.register_bt);
        // The checkbox starts from the stored choice, which defaults to off.
        rememberPwd = KvStore.getBoolean2("record_pwd", false);
        remember.setChecked(rememberPwd);
        tvForget.setOnClickListener(this);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        userNameView.setListener(this::showAccountDropDown);
        userNameView.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher only ever shows the clear button. It returns early when suppressed,
                // when the field is empty or when the button is already visible, and otherwise
                // hides the drop-down arrow in its place.
                if (ignoreTextChange) {
                    return;
                }
                if (TextUtils.isEmpty(userNameView.editText.getText().toString())) {
                    return;
                }
                if (userNameView.delete.getVisibility() == View.VISIBLE) {
                    return;
                }
                userNameView.delete.setVisibility(View.VISIBLE);
                userNameView.loginImg2.setVisibility(View.GONE);
            }
        });

        // The clear button restores the arrow and, when there is text, empties both fields.
        userNameView.delete.setOnClickListener(this::clearInputs);
        passwordView.delete.setVisibility(View.GONE);
        passwordView.setListener(this::togglePasswordVisible);
        remember.setOnCheckedChangeListener(this::onRememberChanged);

        // The register button is hidden for channel M00123 and shown for every other channel.
        if (ChannelUtil.isAllowedChannel("M00123")){
            register.setVisibility(View.GONE);
        }else{
            register.setVisibility(View.VISIBLE);
        }
    }

    private void showAccountDropDown(boolean show) {
        List<AddUserInfo> addUserInfos = getSavedAccounts();
        // Nothing opens when no accounts are saved.
        if (addUserInfos.size() == 0) {
            return;
        }
        KeyboardUtil.hideKeyboard(userNameView.editText);
        LoginUserPopup popup = new LoginUserPopup(getActivity()) {
            @Override
            public void onLogin(String user, String pwd) {
                // Set before the text changes so the watcher leaves the arrow in place; it stays
                // set until clearInputs resets it.
                ignoreTextChange = true;
                userNameView.editText.setText(user);
                passwordView.editText.setText(pwd);
                // Puts the cursor after the chosen username.
                userNameView.editText.setSelection(user.length());
            }
        };
        popup.showAsDropDown(userNameView.editText, 0, 0);
        userNameView.delete.setVisibility(View.GONE);
        // The arrow points up while the popup shows, and the dismiss listener sets it back to
        // down.
        userNameView.loginImg2.setImageResource(popup.isShowing() ? R.drawable.icon_login_up
                : R.drawable.icon_login_down);
        popup.setOnDismissListener(this::resetUserNameIcon);
    }

    private void resetUserNameIcon() {
        userNameView.loginImg2.setImageResource(R.drawable.icon_login_down);
    }

    private void clearInputs(View v) {
        // Turns the watcher back on, so typing again after clearing brings the clear button back.
        ignoreTextChange = false;
        userNameView.loginImg2.setVisibility(View.VISIBLE);
        userNameView.delete.setVisibility(View.GONE);
        if (TextUtils.isEmpty(userNameView.editText.getText().toString())) {
            return;
        }
        userNameView.editText.setText(null);
        passwordView.editText.setText(null);
    }

    private void togglePasswordVisible(boolean selected) {
        if (selected) {
            passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordView.loginImg2.setImageResource(R.drawable.password_change);
        } else {
            passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordView.loginImg2.setImageResource(R.drawable.password_hide);
        }
        // The cursor is placed at the end of the text after the input type changes.
        passwordView.editText.setSelection(passwordView.editText.getText().toString().length());
    }

    private void onRememberChanged(CompoundButton buttonView, boolean isChecked) {
        // Saved at once, so the choice holds even if login is never attempted.
        KvStore.putBoolean2("record_pwd", isChecked);
        rememberPwd = isChecked;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget:
                //跳转到忘记密码
                ((LoginActivity) getActivity()).skipForgetPage();
                break;
            case R.id.login_bt:
                //默认账号登录
                if (TextUtils.isEmpty(userNameView.editText.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.input_account));
                    return;
                }
                if (TextUtils.isEmpty(passwordView.editText.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.input_pwd));
                    return;
                }
                showLoading();
                String user = userNameView.editText.getText().toString().trim();
                UserSessionManager manager = UserSessionManager.attach(getActivity());
                // The callback is set before login is called, so a result reported right away
                // still reaches this fragment.
                manager.setLoginCallback(this);
                manager.login(user, passwordView.editText.getText().toString(), 0);
                break;
            case R.id.register_bt:
                //跳转到注册页面
                Intent intent = new Intent(getActivity(), PhoneActivity.class);
                intent.putExtra("phone_action", "register");
                startActivity(intent);
                break;
            case R.id.back_iv:
                //finish界面
                if (getActivity() == null) {
                    return;
                }
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                KeyboardUtil.hideKeyboardActivity(getActivity());
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccountFrozen(int retryDays) {
        // Shows the freeze dialog with the retry days given by the session manager.
        AccountFreezeDialogFragment.newInstance(retryDays).show2(getChildFragmentManager());
    }

    @Override
    public void loginResult(boolean loginSuccess) {
        // On success the wait dialog is not hidden here; onStop hides it when the screen stops.
        if (loginSuccess) {
            // The account is stored from the fields' current text along with the rememberPwd
            // choice.
            UserSessionManager.attach(getActivity())
                    .rememberAccount(rememberPwd,
                            userNameView.editText.getText().toString(),
                            passwordView.editText.getText().toString());
        } else {
            hideLoading();
        }
    }

    private void showLoading() {
        FragmentActivity activity = getActivity();
        // Does nothing when the host activity is not a WaitDialogHost.
        if (activity instanceof WaitDialogHost) {
            ((WaitDialogHost) activity).showWaitDialog();
        }
    }

    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogHost) {
            ((WaitDialogHost) activity).dismissWaitDialog();
        }
    }

    private List<AddUserInfo> getSavedAccounts() {
        List<AddUserInfo> userInfos = new ArrayList<>();
        // Without a saved value the list comes back empty, and showAccountDropDown then opens
        // nothing; otherwise the stored JSON array is parsed into entries.
        String savedUser = KvStore.getString2("login_user", "");
        if ("".equals(savedUser)) {
            return userInfos;
        }
        userInfos.addAll(JsonUtil.toList(savedUser, AddUserInfo[].class));
        return userInfos;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the wait dialog from staying open once the screen stops, for example after a
        // successful login leaves it showing.
        hideLoading();
    }
}
