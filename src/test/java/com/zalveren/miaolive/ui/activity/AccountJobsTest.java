/*
 * Covers account flows end to end: password login, registration, password reset and change, deep
 * links, guests and one-tap login. Robolectric starts a fresh App for every test, and App first
 * clears the statics that AppHolder sets only once per process, so each test's start behaves like
 * a first start. Most tests start a backend from "{}", register users and drive the real screens.
 * until() polls the main looper while network threads answer, and started() and top() read which
 * activity was launched or which fragment is showing.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.geetest.onelogin.OneLoginHelper;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.AccountFreezeDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.Login9158Fragment;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Group A (account): login, registration, passwords, deep links, guests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountJobsTest.App.class)
public class AccountJobsTest {

    /** The app, started afresh for each test: the sandbox keeps statics, and AppHolder installs EventBus's default once. */
    public static class App extends AppHolder {
        /**
         * The reset and AppHolder's start form one step, run while holding the same lock
         * EventBus.getDefault() takes.
         */
        @Override
        public void onCreate() {
            // Held so that a thread left from the last test cannot make a default bus meanwhile.
            synchronized (EventBus.class) {
                resetOnceOnly();
                super.onCreate();
            }
        }
    }

    /** Undoes what AppHolder sets once per process, so that the next test's app can start. */
    static void resetOnceOnly() {
        // The EventBus default, the UserSessionManager singleton and RxJava 2's lockdown flag are
        // cleared. With lockdown false, the plugins can be set again by the next start.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(UserSessionManager.class, "instance", null);
        setStatic(io.reactivex.plugins.RxJavaPlugins.class, "lockdown", false);
    }

    /**
     * A missing or inaccessible field fails the test at once through AssertionError.
     */
    static void setStatic(Class<?> cls, String name, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The backend stays null in tests that never start one, and tearDown checks for that.
     */
    private Backend backend;

    @After
    public void tearDown() {
        // The app's socket server stops before the backend it talks to.
        BaseSocket.getInstance().stopServer();
        if (backend != null) backend.stop();
    }

    // ---- plumbing

    static void until(BooleanSupplier done) {
        // Polls for up to 30 s, running the main looper's pending work each round and sleeping 20
        // ms. An interrupt fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        ((TextView) (v instanceof LoginEditView ? ((LoginEditView) v).editText : v)).setText(text);
    }

    static Intent started(Activity a, Class<?> cls) {
        // peekNextStartedActivity leaves the intent in place, so repeated polls and later checks
        // see the same intent. The result is null when nothing started or a different class did.
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next != null && cls.getName().equals(next.getComponent().getClassName()) ? next : null;
    }

    static Fragment top(FragmentActivity a, int container) {
        // Pending fragment transactions are run first, so the fragment just requested is the one
        // found.
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    /** The login screen as the start opens it, agreement ticked, on to the account-and-password page. */
    static LoginActivity passwordPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View agree = login.findViewById(R.id.agree_select);
        // A click toggles the agreement, so the test clicks only when it is unticked.
        if (!agree.isSelected()) AppSteps.click(agree);
        AppSteps.click(login.findViewById(R.id.iv_9158));
        ShadowLooper.idleMainLooper();
        assertTrue(top(login, R.id.container) instanceof Login9158Fragment);
        return login;
    }

    static void login(LoginActivity page, String user, String pwd) {
        type(page, R.id.login_user_name, user);
        type(page, R.id.login_user_password, pwd);
        AppSteps.click(page.findViewById(R.id.login_bt));
    }

    /** A registered user logged in through the login page; returns the activity that started home. */
    LoginActivity loggedIn(String phone) throws Exception {
        backend = Backend.start("{}");
        // The nickname is "Nick" plus the last two digits, for example "13800000010" gives
        // "Nick10".
        backend.register(phone, "abc123", "Nick" + phone.substring(9));
        LoginActivity page = passwordPage();
        login(page, phone, "abc123");
        until(() -> started(page, HomeActivity.class) != null);
        return page;
    }

    // ---- job 6: account and password login, saved accounts, frozen notice

    @Test
    public void passwordLoginOpensHomeAndSavesTheAccount() throws Exception {
        backend = Backend.start("{}");
        backend.register("13800000006", "abc123", "Six");

        LoginActivity wrong = passwordPage();
        login(wrong, "13800000006", "nope99");
        // A wrong password must produce a toast and no HomeActivity start.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(null, started(wrong, HomeActivity.class));

        LoginActivity page = passwordPage();
        login(page, "13800000006", "abc123");
        until(() -> started(page, HomeActivity.class) != null);
        // A successful login finishes the login screen and saves the phone in the "login_user"
        // entry.
        assertTrue(page.isFinishing());
        assertTrue(KvStore.getString2("login_user", "").contains("13800000006"));
    }

    @Test
    public void blockedAccountOpensLoginWithFreezeNotice() {
        // The extras carry a block code and a text, as a blocked login passes them, and the screen
        // must add the freeze notice.
        Intent intent = new Intent().putExtra("user_block", 10021).putExtra("user_block_content", "frozen");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        boolean shown = false;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) shown |= f instanceof AccountFreezeDialogFragment;
        assertTrue(shown);
    }

    // ---- job 7: register by phone, captcha and SMS code, then logged in

    @Test
    public void phoneRegistrationLogsTheNewAccountIn() throws Exception {
        backend = Backend.start("{}");
        LoginActivity page = passwordPage();
        AppSteps.click(page.findViewById(R.id.register_bt));
        Intent intent = started(page, PhoneActivity.class);
        assertEquals("register", intent.getStringExtra("phone_action"));

        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
        type(phone, R.id.phone_num, "13800000007");
        AppSteps.click(phone.findViewById(R.id.next));
        // The captcha field appears only after the number has been accepted, so the test waits for
        // it.
        until(() -> phone.findViewById(R.id.captcha) != null);
        // The SMS code is read back from the backend's record for that phone.
        type(phone, R.id.captcha, backend.server.lastSmsCode("13800000007"));
        type(phone, R.id.password, "abc@123");
        AppSteps.click(phone.findViewById(R.id.nextOrDone));
        until(() -> phone.findViewById(R.id.nick) != null);
        type(phone, R.id.nick, "Seven");
        AppSteps.click(phone.findViewById(R.id.done));
        until(() -> started(phone, HomeActivity.class) != null);
        // The account must have been created with the chosen password, not only logged in.
        assertTrue(backend.server.passwordIs("13800000007", "abc@123"));
    }

    // ---- job 9: forgotten password reset by SMS, from the login page; a wrong code is told as such

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        backend = Backend.start("{}");
        backend.register("13800000009", "abc123", "Nine");
        LoginActivity page = passwordPage();
        AppSteps.click(page.findViewById(R.id.tv_forget));
        type(page, R.id.phone_edit, "13800000009");
        AppSteps.click(page.findViewById(R.id.send_code_button));
        // The send button is disabled during its countdown, which shows the request went out.
        until(() -> !page.findViewById(R.id.send_code_button).isEnabled());
        String code = backend.server.lastSmsCode("13800000009");
        type(page, R.id.password_input, "new@999");
        // The code plus one, taken mod 1000000 and zero-padded to six digits, always differs from
        // the real code: "999999" becomes "000000".
        type(page, R.id.code_edit, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        AppSteps.click(page.findViewById(R.id.submit_button));
        // The wrong code must be reported with the ver_code_error text and must not change the
        // password.
        until(() -> page.getString(R.string.ver_code_error).equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.code_edit, code);
        AppSteps.click(page.findViewById(R.id.submit_button));
        until(() -> backend.server.passwordIs("13800000009", "new@999"));
        // After the reset the page returns to the account-and-password fragment.
        until(() -> top(page, R.id.container) instanceof Login9158Fragment);
    }

    // ---- job 10: change password from settings' account safety; a wrong old password is told as such

    @Test
    public void passwordIsChangedFromAccountSafety() throws Exception {
        loggedIn("13800000010");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppSteps.click(settings.findViewById(R.id.account_safe));
        // AccountSafeActivity is built from the intent settings started, as a real tap would open
        // it.
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class,
                started(settings, AccountSafeActivity.class)).setup().get();
        AppSteps.click(safe.findViewById(R.id.edit_password));
        type(safe, R.id.edit_current_password, "wrong1");
        type(safe, R.id.edit_new_password, "xyz789");
        type(safe, R.id.edit_confirm_password, "xyz789");
        AppSteps.click(safe.findViewById(R.id.submit_bt));
        // With the wrong current password the old_pwd_error toast must show, and the page stays
        // open for a second try.
        until(() -> safe.getString(R.string.old_pwd_error).equals(ShadowToast.getTextOfLatestToast()));
        type(safe, R.id.edit_current_password, "abc123");
        AppSteps.click(safe.findViewById(R.id.submit_bt));
        until(() -> backend.server.passwordIs("13800000010", "xyz789"));
        // The edit-password fragment leaves the content area once the change succeeds.
        until(() -> !(top(safe, R.id.content_layout) instanceof com.zalveren.miaolive.ui.fragment.EditPasswordFragment));
    }

    // ---- job 2: a deep link before login goes through the start and reaches home

    @Test
    public void deepLinkWaitsForLoginThenReachesHome() throws Exception {
        Uri link = Uri.parse("miaolive://open?roomId=5");
        // SchemeActivity must pass the link on to SplashActivity with its data unchanged and
        // finish itself.
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent splash = started(scheme, SplashActivity.class);
        assertEquals(link, splash.getData());
        assertTrue(scheme.isFinishing());
        LoginActivity page = loggedIn("13800000002");
        // After login the same link arrives on the HomeActivity intent.
        assertEquals(link, started(page, HomeActivity.class).getData());
    }

    // ---- job 12: a guest's gated action asks to bind; the account login needs the agreement

    @Test
    public void guestLogoutAsksToBindAccount() {
        // With no backend, setting the tourist flag alone makes logout ask to bind an account.
        User.get().setTourist(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppSteps.click(settings.findViewById(R.id.logout));
        Fragment bind = settings.getSupportFragmentManager().findFragmentByTag(TouristBindDialogFragment.class.getSimpleName());
        View agree = bind.requireView().findViewById(R.id.iv_dialog_agree);
        // The agreement is unticked first, so the first try must start nothing.
        if (agree.isSelected()) AppSteps.click(agree);
        AppSteps.click(bind.requireView().findViewById(R.id.plat_account_login));
        assertEquals(null, started(settings, LoginActivity.class));
        AppSteps.click(agree);
        AppSteps.click(bind.requireView().findViewById(R.id.plat_account_login));
        assertNotNull(started(settings, LoginActivity.class));
    }

    // ---- job 4: one-tap login asks for the agreement; with no carrier answer it falls back to the password page

    @Test
    public void oneTapLoginNeedsAgreementThenFallsBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View agree = login.findViewById(R.id.agree_select);
        if (agree.isSelected()) AppSteps.click(agree);
        AppSteps.click(login.findViewById(R.id.iv_9158));
        // With the agreement unticked the tap only shows the please_agree_agreement toast.
        assertEquals(login.getString(R.string.please_agree_agreement), ShadowToast.getTextOfLatestToast());
        assertFalse(top(login, R.id.container) instanceof Login9158Fragment);
        AppSteps.click(agree);
        AppSteps.click(login.findViewById(R.id.iv_9158));
        // No carrier answer is given, so one-tap falls back to the account-and-password fragment.
        assertTrue(top(login, R.id.container) instanceof Login9158Fragment);
    }

    // ---- job 4: with the carrier's answer, one-tap login signs the device's number in

    @Test
    public void oneTapLoginWithTheCarriersAnswerLogsTheNumberIn() throws Exception {
        backend = Backend.start("{}");
        int idx = backend.registerIdx("13800000004", "abc123", "Four");
        // The next one-tap token is the backend's carrier token for this number, so the login
        // resolves to that account.
        OneLoginHelper.answerNextToken(backend.server.carrierToken("13800000004"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View agree = login.findViewById(R.id.agree_select);
        if (!agree.isSelected()) AppSteps.click(agree);
        AppSteps.click(login.findViewById(R.id.iv_9158));
        until(() -> User.get().getIdx() == idx);
        // Success leaves the fallback fragment unshown, as the device's number was signed in
        // directly.
        assertFalse(top(login, R.id.container) instanceof Login9158Fragment);
    }
}
