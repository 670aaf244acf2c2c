/*
 * Follows one path per start: the launch link is stored, consent is checked in KvStore, and once
 * the user agrees, start() chooses between a login with the saved account and the login page.
 * Consent is a two-step exchange, the welcome dialog (type 0) and a second variant (type 1), and
 * each dialog is dismissed by its tag before the next step runs. Every way out, loginSuccess,
 * goLoginPage and exit, finishes this screen, so it never stays in the back stack.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.app.ui.activity.MobileActivity;
import com.tg.base.crypto.AesCipher;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.ui.fragment.SplashTipDF;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

/**
 * Launcher. It must start as the task root with nothing tracked before it (ActivityTracker
 * finishes any other splash). It asks for consent once, then logs the last saved account in
 * again; the session manager calls back loginSuccess() when all login steps have arrived, or
 * goLoginPage() when the saved account fails. Without a saved account the login page opens.
 */
public class SplashActivity extends MobileActivity implements SplashTipDF.SplashTipListener {

    /**
     * Set once the user agrees to the consent dialog; until then it is shown on every start.
     */
    private static final String KEY_SPLASH_AGREE = "splash_tip_agree";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A splash that is not the task root has already been finished by the tracker.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_splash);

        // A link that opened the app is kept until the home screen takes it.
        Uri data = getIntent().getData();
        if (data != null) {
            AppHolder.getInstance().setUri(data);
        }

        // Once the flag is saved, later starts go straight to login without any dialog.
        if (KvStore.getBoolean2(KEY_SPLASH_AGREE, false)) {
            start();
        } else {
            showTip(0);
        }
    }

    private void showTip(int type) {
        SplashTipDF tipDF = SplashTipDF.newInstance();
        Bundle bundle = new Bundle();
        // The type tells SplashTipDF which variant to show: 0 for the welcome, 1 for the second.
        bundle.putInt(SplashTipDF.getTIP_KEY(), type);
        tipDF.setArguments(bundle);
        tipDF.setListener(this);
        tipDF.show(getSupportFragmentManager(), type);
    }

    private void dismissTip(int type) {
        // The tag is the class's simple name followed by the type, e.g. the name plus 0 for the
        // welcome; a dialog that is not found is ignored.
        SplashTipDF tipDF = findFragmentByTag(SplashTipDF.class.getSimpleName() + type);
        if (tipDF != null) {
            // dismissAllowingStateLoss lets the dialog close even after the state was saved.
            tipDF.dismissAllowingStateLoss();
        }
    }

    /**
     * Welcome variant: disagreeing shows the second variant, which offers exit instead.
     */
    @Override
    public void onDisagree() {
        dismissTip(0);
        showTip(1);
    }

    @Override
    public void onAgree() {
        dismissTip(0);
        agreeAndStart();
    }

    @Override
    public void onExit() {
        dismissTip(1);
        // Exiting here saves no consent, so the welcome dialog appears again on the next start.
        finish();
    }

    @Override
    public void onContinue() {
        dismissTip(1);
        agreeAndStart();
    }

    private void agreeAndStart() {
        // Saved before start(), so the consent holds even if the login that follows fails.
        KvStore.putBoolean2(KEY_SPLASH_AGREE, true);
        start();
    }

    /**
     * Logs in with the last saved account, or opens the login page when there is none. A failed
     * saved login deletes that account and comes back through goLoginPage().
     */
    private void start() {
        SimpleUser lastUser = RedDotManager.getInstance(this).getLastUser();
        // The uid and the password must both be present; if either is missing, the login page
        // opens instead of a login attempt.
        if (lastUser == null || TextUtils.isEmpty(lastUser.getUid()) || TextUtils.isEmpty(lastUser.getPassword())) {
            goLoginPage();
            return;
        }
        // The attached manager is what later calls loginSuccess or goLoginPage on this activity.
        UserSessionManager sessionManager = UserSessionManager.attach(this);
        sessionManager.setClearOnFail(true);
        sessionManager.login(lastUser.getUid(), decryptPassword(lastUser.getPassword()), lastUser.getLoginType());
    }

    /**
     * The session manager saves the password AES-encrypted and Base64-encoded when the cipher
     * succeeds, and as it is otherwise; this reverses the first case and keeps the second.
     */
    private String decryptPassword(String saved) {
        try {
            // A string that is not valid Base64 throws here and is returned unchanged below.
            byte[] encrypted = Base64.decode(saved, Base64.NO_WRAP);
            String password = AesCipher.getInstance().decryptToString("AES_KEY_PLACEHOLDER".getBytes(), encrypted);
            // A null from the cipher also falls through to the saved string.
            if (password != null) {
                return password;
            }
        } catch (IllegalArgumentException e) {
            // not Base64: saved as it is
        }
        return saved;
    }

    /**
     * Called by the session manager once every login step has arrived: opens the home screen
     * with the link that started the app, if any.
     */
    public void loginSuccess() {
        // The intent's own link wins; otherwise the one held by AppHolder is passed on.
        Uri data = getIntent().getData() != null ? getIntent().getData() : AppHolder.getInstance().getUriIntent();
        HomeActivity.startActivity(this, true, data);
        // Cleared after being handed on, so a later login does not open the same link again.
        AppHolder.getInstance().setUri(null);
        // Finished so that back from the home screen does not return here.
        finish();
    }

    /**
     * Called by the session manager when the saved account fails, and used when there is none.
     */
    public void goLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The login page opens even without a network; it reports the error itself.
        intent.putExtra("intercept", false);
        startActivity(intent);
        // Finishing keeps the splash out of the back stack behind the login page.
        finish();
    }
}
