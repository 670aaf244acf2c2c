/*
 * Hosts the account security flow as fragments stacked in content_layout: the default fragment is
 * added at creation, the edit-password fragment is pushed over it, and the forget-password
 * fragment is pushed over that. Each push hides the page below and goes on the back stack, so a
 * back press pops one level. pageState mirrors the depth (0 to 2) so that the toolbar home button
 * can restore the right title before delegating to onBackPressed. showForgetPassword hides
 * editPasswordFragment, so it expects showEidtPassword to have run first.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.ui.fragment.AccountSafeFragment;
import com.zalveren.miaolive.ui.fragment.EditPasswordFragment;
import com.zalveren.miaolive.ui.fragment.ForgetPasswordFragment;
import com.zalveren.multiwater.R;

/**
 * 账户安全
 */
public class AccountSafeActivity extends BaseActivity {

    private FragmentManager fragmentManager = getSupportFragmentManager();
    private FragmentTransaction transaction;
    private AccountSafeFragment accountSafeFragment;
    private EditPasswordFragment editPasswordFragment;
    private ForgetPasswordFragment forgetPasswordFragment;

    private boolean stateFlag = false;
    private int pageState = 0;  // 0:默认页  1:修改密码  2:忘记密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        setTitle(R.string.account_safe);
        transaction = fragmentManager.beginTransaction();
        accountSafeFragment = new AccountSafeFragment();
        transaction.add(R.id.content_layout, accountSafeFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 显示修改密码
    public void showEidtPassword() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        editPasswordFragment = new EditPasswordFragment();
        // Hiding rather than replacing keeps the default fragment alive, and popping the back
        // stack undoes both the add and the hide.
        transaction.addToBackStack("")
                .add(R.id.content_layout, editPasswordFragment)
                .hide(accountSafeFragment);
        transaction.commit();
        setTitle("修改密码");
        pageState = 1;
    }

    // 显示忘记密码
    public void showForgetPassword() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        forgetPasswordFragment = new ForgetPasswordFragment();
        forgetPasswordFragment.setFromLogin(false);
        transaction.add(R.id.content_layout, forgetPasswordFragment)
                .hide(editPasswordFragment);    // 当前显示的就是修改密码界面
        transaction.addToBackStack(null).commit();
        setTitle("忘记密码");
        pageState = 2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Example: from the forget page, 2 becomes 1 and the title returns to 修改密码; from the
            // edit page, 1 becomes 0 and the account safe title is restored.
            pageState--;
            if (pageState == 1) {
                setTitle("修改密码");
            } else {
                setTitle(R.string.account_safe);
            }
            onBackPressed();
        }
        // Returns true for every item, so no menu selection reaches the superclass.
        return true;
    }
}
