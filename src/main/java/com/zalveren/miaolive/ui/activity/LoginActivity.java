/*
 * Hosts the login flow in R.id.container. LoginFragment is added at start, and the screen can move
 * on to the Login9158Fragment page or the forgot-password page, each pushed on the back stack.
 * Launch extras decide whether back may close the screen and whether an account-freeze dialog
 * appears at once. It also serves as WaitDialogHost with one reused WaitDialog, and forwards
 * activity results to the login fragment.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.MobileActivity;
import com.zalveren.miaolive.callback.WaitDialogHost;
import com.zalveren.miaolive.ui.fragment.AccountFreezeDialogFragment;
import com.zalveren.miaolive.ui.fragment.ForgetPasswordFragment;
import com.zalveren.miaolive.ui.fragment.Login9158Fragment;
import com.zalveren.miaolive.ui.fragment.LoginFragment;
import com.zalveren.miaolive.ui.fragment.WaitDialog;
import com.zalveren.miaolive.util.WindowUtils;
import com.zalveren.multiwater.R;

public class LoginActivity extends MobileActivity implements WaitDialogHost {

    private LoginFragment loginFragment;
    private WaitDialog waitDialog;
    /**
     * True by default; when the isFlagBack extra is false, onKeyDown swallows the back key.
     */
    private boolean finishOnBack = true;
    private String blockContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied only on API 23 and up, where the platform supports a light status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowUtils.setTransparentStatusBar(getWindow());
            WindowUtils.setLightStatusBar(getWindow());
        }
        setContentView(R.layout.activity_login);
        loginFragment = new LoginFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, loginFragment).commit();
        Intent intent = getIntent();
        if (intent == null) return;

        finishOnBack = intent.getBooleanExtra("isFlagBack", true);
        blockContent = intent.getStringExtra("user_block_content");
        int blockedCode = intent.getIntExtra("user_block", 0);
        // Only a user_block value of 10021 opens the freeze dialog, which gets the
        // user_block_content text; the default 0 opens nothing.
        if (blockedCode == 10021) {
            showAccountFreezeDialog(blockContent);
        }
    }

    public void skip9158LoginPage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = "";
        ft.addToBackStack(tag);
        Login9158Fragment otherLogin = new Login9158Fragment();
        // replace swaps out the login fragment, and the back stack entry restores it when back is
        // pressed.
        ft.replace(R.id.container, otherLogin).commit();
    }

    public void skipForgetPage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = "";
        ft.addToBackStack(tag);
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        forgetPasswordFragment.setFromLogin(true);
        // Unlike the 9158 page, this fragment is added over the current one instead of replacing
        // it, and back removes it again.
        ft.add(R.id.container, forgetPasswordFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showWaitDialog() {
        if (waitDialog == null) waitDialog = new WaitDialog();
        // Works as a toggle: if the dialog is already added or showing, this call dismisses it
        // instead of showing it again.
        if (waitDialog.isAdded() || waitDialog.isShowing()) {
            waitDialog.dismissAllowingStateLoss();
        } else {
            waitDialog.show(getSupportFragmentManager(), WaitDialog.class.getSimpleName());
        }
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) waitDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys, and back when finishOnBack is true, get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !finishOnBack) return true;

        return super.onKeyDown(keyCode, event);
    }

    private void showAccountFreezeDialog(String content) {
        AccountFreezeDialogFragment dialog = new AccountFreezeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_block_content", content);
        dialog.setArguments(bundle);
        dialog.show2(getSupportFragmentManager());
    }
}
