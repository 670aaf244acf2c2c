package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.ui.activity.AccountJobsTest.login;
import static com.zalveren.miaolive.ui.activity.AccountJobsTest.passwordPage;
import static com.zalveren.miaolive.ui.activity.AccountJobsTest.started;
import static com.zalveren.miaolive.ui.activity.AccountJobsTest.type;
import static com.zalveren.miaolive.ui.activity.AccountJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.auth.SignInStandIn;
import com.zalveren.miaolive.ui.fragment.EditSignFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.AccountLogoutFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.LogoutCheckingFragment;
import com.zalveren.miaolive.ui.view.SignatureDialogFragment;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Account and profile: third-party sign-in, invites, phone binding, deletion, partner sign-in, the e-contract. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountJobsTest.App.class)
public class AccountMoreJobsTest {

    /**
     * Set by each test, directly or through loggedIn; it stays null when a test fails before
     * starting one, which is why tearDown checks it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // As the start through SplashActivity leaves it: else the tracker takes each screen for a
        // restored process and relaunches, finishing it (what made the bind-phone test flaky).
        AppHolder.isKilled = false;
    }

    @After
    public void tearDown() {
        // The socket singleton outlives this test instance, so it is stopped after every test,
        // whether the test passed or failed.
        BaseSocket.getInstance().stopServer();
        if (backend != null) backend.stop();
        SignInStandIn.openId = null;
    }

    /**
     * Starts the backend, registers the phone with password abc123 and a nickname from its tenth
     * character on ("13800000008" gives "Nick08"), and logs in on the password page. It returns
     * that page so callers can pick up the HomeActivity intent it started. The phone needs at
     * least nine characters or substring throws.
     */
    private LoginActivity loggedIn(String data, String phone) throws Exception {
        backend = Backend.start(data);
        backend.register(phone, "abc123", "Nick" + phone.substring(9));
        LoginActivity page = passwordPage();
        login(page, phone, "abc123");
        // Robolectric only records the intent; the login counts as done once the page has started
        // HomeActivity.
        until(() -> started(page, HomeActivity.class) != null);
        return page;
    }

    /** The login page's LINE button, the provider handing over this open id; returns the idx logged in. */
    private int lineSignIn(String openId) {
        SignInStandIn.openId = openId;
        SignInStandIn.token = "line-token";
        SignInStandIn.name = "Liner";
        // Clearing the user means the idx read at the end is the one this sign-in set, not one
        // left by an earlier login.
        User.get().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View agree = login.findViewById(R.id.agree_select);
        // The sign-in buttons need the agreement ticked. A tap toggles the box, so it is tapped
        // only when not yet selected.
        if (!agree.isSelected()) AppSteps.click(agree);
        AppSteps.click(login.findViewById(R.id.iv_line));
        until(() -> started(login, HomeActivity.class) != null);
        return User.get().getIdx();
    }

    /**
     * Runs pending main-looper work so fragment transactions commit, then finds the fragment by
     * its simple class name as tag. Returns null when no fragment was added under that tag.
     */
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        ShadowLooper.idleMainLooper();
        return cls.cast(a.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName()));
    }

    // ---- job 5: a third-party sign-in makes an account for the open id the provider hands over

    @Test
    public void lineSignInMakesAnAccountAndLogsItIn() throws Exception {
        backend = Backend.start("{}");
        // On a backend with empty data the first account made is expected to get idx 10001.
        assertEquals(10001, lineSignIn("line-0005"));
    }

    /** Job 5: the QQ, WeChat, Weibo and Twitter buttons each answer a tap (no provider signs in here). */
    @Test
    public void eachOtherSignInButtonAnswersATap() throws Exception {
        backend = Backend.start("{}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View agree = login.findViewById(R.id.agree_select);
        if (!agree.isSelected()) AppSteps.click(agree);
        for (int id : new int[]{R.id.iv_qq, R.id.iv_wx, R.id.iv_weibo, R.id.iv_twitter}) {
            // Reset before each tap so the latest toast can only come from this button.
            ShadowToast.reset();
            AppSteps.click(login.findViewById(id));
            // The button's resource name is the failure message, so a failure names the silent
            // button.
            assertNotNull(login.getResources().getResourceEntryName(id), ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- job 3: a new account's invite code (from the clipboard) credits the inviter

    @Test
    public void newAccountCreditsTheInviterOnce() throws Exception {
        backend = Backend.start("{}");
        // The first account registered, so idx 10001, which is the code placed on the clipboard
        // below.
        backend.register("13800000003", "abc123", "Inviter");
        ClipboardManager clip = (ClipboardManager) AppHolder.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("invite", "10001"));
        int invitee = lineSignIn("line-0003");
        // The credit arrives asynchronously, so the test polls until the backend records 10001 as
        // the inviter of the new account.
        until(() -> backend.server.inviterOf(invitee) == 10001);
    }

    // ---- job 8: bind a phone number from the bind-phone screen

    @Test
    public void phoneIsBoundWithTheSmsCode() throws Exception {
        LoginActivity page = loggedIn("{}", "13800000008");
        PhoneBindActivity.startActivity(page, false);
        // Builds the bind screen from the intent that startActivity recorded on the page, since
        // Robolectric does not launch it.
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class,
                started(page, PhoneBindActivity.class)).setup().get();
        type(bind, R.id.et_phone_num, "13900000008");
        AppSteps.click(bind.findViewById(R.id.btn_get_code));
        // Waits for the code the backend issued to the new number, then types that same code back.
        until(() -> backend.server.lastSmsCode("13900000008") != null);
        type(bind, R.id.et_verification_code, backend.server.lastSmsCode("13900000008"));
        AppSteps.click(bind.findViewById(R.id.btn_bind_phone));
        until(bind::isFinishing);
        // The backend now holds the new number for the logged-in account.
        assertEquals("13900000008", backend.server.phoneOf(User.get().getIdx()));
    }

    // ---- job 14: apply to delete the account; the screen then shows the application in review

    @Test
    public void accountDeletionIsAppliedForThenInReview() throws Exception {
        loggedIn("{}", "13800000014");
        AccountLogoutActivity screen = Robolectric.buildActivity(AccountLogoutActivity.class).setup().get();
        until(() -> shown(screen, AccountLogoutFragment.class) != null);
        // The reason field and the submit button are found by position, children 2 and 3 of the
        // fragment's root view.
        ViewGroup page = (ViewGroup) shown(screen, AccountLogoutFragment.class).requireView();
        ((EditText) page.getChildAt(2)).setText("moving away");
        AppSteps.click(page.getChildAt(3));
        until(() -> shown(screen, LogoutCheckingFragment.class) != null);

        // A second, fresh screen opens on the checking page, so the in-review state comes from
        // outside the first screen's own state.
        AccountLogoutActivity again = Robolectric.buildActivity(AccountLogoutActivity.class).setup().get();
        until(() -> shown(again, LogoutCheckingFragment.class) != null);
    }

    // ---- job 15: a partner app's sign-in request gets a token made for this account

    @Test
    public void partnerGetsTheAccountsToken() throws Exception {
        loggedIn("{}", "13800000015");
        // The launcher's icon for this app, which the screen shows.
        org.robolectric.shadows.ShadowPackageManager apps = shadowOf(AppHolder.getInstance().getPackageManager());
        // Gives the app's own package an icon, which the auth screen shows.
        apps.setApplicationIcon(AppHolder.getInstance().getPackageName(), new android.graphics.drawable.ColorDrawable());
        // The partner is signed as this app is; another app is not, and is handed no token.
        android.content.pm.Signature[] ours = {new android.content.pm.Signature("0a0b")};
        // The partner package gets this same signature; the other package gets a different one.
        apps.getInternalMutablePackageInfo(AppHolder.getInstance().getPackageName()).signatures = ours;
        for (String name : new String[]{"com.partner.app", "com.other.app"}) {
            android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
            app.packageName = name;
            app.signatures = name.equals("com.partner.app") ? ours : new android.content.pm.Signature[]{new android.content.pm.Signature("0c0d")};
            apps.installPackage(app);
        }
        // Clears the intents recorded so far, such as HomeActivity from the login, so the checks
        // below see only what the auth screen starts.
        shadowOf(AppHolder.getInstance()).clearNextStartedActivities();
        AuthLoginActivity other = partnerAsks("com.other.app");
        // The differently signed app is handed no callback intent at all.
        assertEquals(null, shadowOf(other).getNextStartedActivity());

        AuthLoginActivity auth = partnerAsks("com.partner.app");
        Intent back = org.robolectric.Shadows.shadowOf(auth).getNextStartedActivity();
        assertEquals("com.partner.app", back.getPackage());
        assertTrue(back.getData().toString().startsWith("partnerapp://done"));
        // The token in the callback resolves on the backend to the logged-in account's idx.
        assertEquals(User.get().getIdx(), backend.server.authorizedBy(back.getData().getQueryParameter("token")));
    }

    private static AuthLoginActivity partnerAsks(String referrer) {
        // The callback URL is encoded so its scheme and slashes stay inside the callbackUrl
        // parameter.
        Uri ask = Uri.parse("partnerapp://auth?callbackUrl=" + Uri.encode("partnerapp://done") + "&referrer=" + referrer);
        AuthLoginActivity auth = Robolectric.buildActivity(AuthLoginActivity.class,
                new Intent(Intent.ACTION_VIEW, ask)).setup().get();
        // Taps login on the auth screen, then waits for the screen to finish; the caller reads
        // what it started.
        AppSteps.click(auth.findViewById(R.id.helper_btn_login));
        until(auth::isFinishing);
        return auth;
    }

    // ---- job 17: a star anchor not yet signed is shown the e-contract at home and signs it

    @Test
    public void starAnchorSignsTheContractFromHome() throws Exception {
        // Marks idx 10001, the first account registered, as a star anchor of level 2 who has not
        // signed.
        LoginActivity page = loggedIn("{\"starAnchors\": {\"10001\": {\"starLevel\": 2, \"realName\": \"Wang Fang\"}}}", "13800000017");
        // HomeActivity is built from the intent the login page recorded.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(page, HomeActivity.class)).setup().get();
        until(() -> shown(home, SignatureDialogFragment.class) != null);
        View contract = shown(home, SignatureDialogFragment.class).requireView();
        // the contract page it shows is one the app carries
        String url = shadowOf((android.webkit.WebView) contract.findViewById(R.id.webView)).getLastLoadedUrl();
        try (java.io.InputStream in = home.getAssets().open(url.replace("file:///android_asset/", ""))) {
            // read() returns -1 on an empty file, so a positive first byte shows the asset exists
            // and has content.
            assertTrue(in.read() > 0);
        }
        AppSteps.click(contract.findViewById(R.id.tv_ok));
        // The backend records the signature for 10001 once the dialog's OK is tapped.
        until(() -> backend.server.contractSigned(10001));
    }

    // ---- job 34: the signature is edited from the profile page and sent to the server

    @Test
    public void signatureIsEditedFromTheProfile() throws Exception {
        loggedIn("{}", "13800000034");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Lets the profile screen finish its startup work before the sign row is tapped.
        ShadowLooper.idleMainLooper();
        AppSteps.click(edit.findViewById(R.id.sign_layout));
        Fragment sign = shown(edit, EditSignFragment.class);
        ((EditText) sign.requireView().findViewById(R.id.sign_editor)).setText("Hello there");
        ((EditText) sign.requireView().findViewById(R.id.sign_editor)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The save item is fed straight to the fragment, as a toolbar tap would do.
        sign.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        TextView shown = edit.findViewById(R.id.sign_text);
        until(() -> "Hello there".contentEquals(shown.getText()));
        // Reads the profile back from the backend, so the new signature is known to have reached
        // the server and not only the screen.
        assertTrue(backend.post("/UserInfo/GetUserInfo", "userIdx=" + User.get().getIdx()).contains("Hello there"));
    }
}
