/*
 * Changes the account password: onClick checks the three password fields locally, then calls
 * LiveApi.changePassword through RxLife so the callbacks run on the main thread and stop with this
 * fragment's lifecycle. On success, saveNewPassword stores an encrypted token and the remembered
 * login, then leaves the screen. On failure, handleError turns numeric error codes into messages.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.AesCipher;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.databinding.FragmentEditPasswordBinding;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.PasswordInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.AccountSafeActivity;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.functions.Consumer;

public class EditPasswordFragment extends Fragment implements View.OnClickListener {

    FragmentEditPasswordBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_password, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the host activity is always AccountSafeActivity; any other host throws
        // ClassCastException.
        if (v.getId() == R.id.tv_forget) {
            ((AccountSafeActivity) getActivity()).showForgetPassword();
        } else if (v.getId() == R.id.submit_bt) {
            String newPwd = binding.editNewPassword.getText().toString();
            String curPwd = binding.editCurrentPassword.getText().toString();
            String conPwd = binding.editConfirmPassword.getText().toString();
            // The checks run in a fixed order and stop at the first failure. For example, new and
            // confirm both "abc12" with a different current password pass the first two checks,
            // then fail the length check because 5 < 6.
            if (!conPwd.equals(newPwd)) {
                ToastUtils.showToast(getString(R.string.pwd_not_same));
                return;
            }
            if (newPwd.equals(curPwd)) {
                ToastUtils.showToast(getString(R.string.both_are_same));
                return;
            }

            if (newPwd.length() < 6) {
                ToastUtils.showToast(getString(R.string.password_format_tip));
                return;
            }
            // The id is read before the async call so that the token is stored under the user who
            // made the request.
            final int userIdx = User.get().getIdx();

            LiveApi.changePassword(userIdx, curPwd, newPwd, conPwd).to(RxLife.toMain(this)).subscribe((Consumer<PasswordInfo>) info -> {
                saveNewPassword(userIdx, info);
            }, (Consumer<Throwable>) e -> {
                handleError(e);
            });
        }
    }

    private void saveNewPassword(int userIdx, PasswordInfo info) throws Throwable {
        // Nothing happens if the server returns an empty new password. There is no toast and no
        // navigation, so the user stays on the form.
        if (!TextUtils.isEmpty(info.getNewPwd())) {
            ToastUtils.showToast(getString(R.string.tip_password_changed));
            // The new password is AES-encrypted with a fixed key, and the result is Base64-encoded
            // with NO_WRAP so the token has no line breaks. It is stored per user index.
            byte[] enPwd = AesCipher.getInstance().encrypt("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(), info.getNewPwd());
            String pwdToken = Base64.encodeToString(enPwd, Base64.NO_WRAP);
            RedDotManager.getInstance(getActivity()).setPasswordToken(userIdx, pwdToken);
            // Also stores the plain new password with the uid, so a remembered login keeps working
            // after the change.
            UserSessionManager.attach(getActivity()).rememberAccount(true, User.get().getUid(), info.getNewPwd());
            getActivity().onBackPressed();
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        int code;
        try {
            // The error message is expected to be a numeric server code. Integer.parseInt throws
            // NumberFormatException for a null or non-numeric message, which maps to -1 and falls
            // through to showing the raw message.
            code = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException ex) {
            code = -1;
        }
        if (code == 101) {
            ToastUtils.showToast(getString(R.string.pwd_strong_enough));
        } else if (code == 102) {
            ToastUtils.showToast(getString(R.string.old_pwd_error));
        } else {
            ToastUtils.showToast(throwable.getMessage());
        }
    }

}
