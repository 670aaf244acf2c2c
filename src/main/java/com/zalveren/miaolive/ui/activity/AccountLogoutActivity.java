/*
 * Asks the server through LiveApi.checkLogOut whether the account can be deleted, then fills
 * edit_content_layout with one fragment chosen by the result. On success the logout form is shown
 * with no error. A failure whose message is "201" shows the checking fragment instead, and any
 * other failure shows the logout form with that error message. The subscription is disposed in
 * onDestroy so its callbacks stop once the screen is gone.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.accountLogout.AccountLogoutFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.LogoutCheckingFragment;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.disposables.Disposable;

public class AccountLogoutActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private Disposable checkDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setTitle(R.string.account_logout);
        fragmentManager = getSupportFragmentManager();
        // The Disposable is kept so that onDestroy can cancel the request if it is still pending.
        checkDisposable = LiveApi.checkLogOut(1, "")
                .subscribe(this::onCheckSuccess, this::onCheckFailed);
    }

    @Override
    protected void onDestroy() {
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The response body is ignored; reaching this callback alone selects the form.
     */
    private void onCheckSuccess(String s) throws Throwable {
        showAccountLogout("");
    }

    private void onCheckFailed(Throwable e) throws Throwable {
        // Only an exact "201" message selects the checking fragment; a null message or any other
        // text falls through to the form.
        if ("201".equals(e.getLocalizedMessage())) {
            LogoutCheckingFragment logoutCheckingFragment = new LogoutCheckingFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.edit_content_layout, logoutCheckingFragment, LogoutCheckingFragment.class.getSimpleName())
                    .commit();
        } else {
            showAccountLogout(e.getMessage());
        }
    }


    @Override
    public void onBackPressed() {
        // The tag looked up here is the same simple-name tag passed to replace, so the activity
        // closes whenever the checking fragment is showing.
        if (findFragmentByTag(LogoutCheckingFragment.class.getSimpleName()) != null) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void showAccountLogout(String errorMessage) {
        AccountLogoutFragment accountLogoutFragment = AccountLogoutFragment.newInstance(errorMessage);
        // replace is not added to the back stack, so each call swaps out whichever fragment came
        // before.
        fragmentManager.beginTransaction()
                .replace(R.id.edit_content_layout, accountLogoutFragment, AccountLogoutFragment.class.getSimpleName())
                .commit();
    }
}
