/*
 * Exercises three debug paths under Robolectric. Five quick taps on the About logo open the debug
 * screen, whose test-server dialog stores a host and port in KvStore. With the test server
 * switched on, the log upload is redirected to a local HttpServer. A refresh broadcast makes the
 * app register with WeChat. KvStore persists across tests, so the After hook switches the test
 * server off, and the Before hook clears AppHolder.isKilled for the app code that reads it.
 */
package com.zalveren.miaolive.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.Preference;

import com.sun.net.httpserver.HttpServer;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.net.TestServer;
import com.zalveren.miaolive.ui.activity.AboutActivity;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.multiwater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Group H: the debug tools (90), the log upload (88) and the WeChat register broadcast (89). */
@RunWith(RobolectricTestRunner.class)
public class LiveToolsHJobsTest {

    @org.junit.Before
    public void startedFromSplash() {
        com.zalveren.miaolive.AppHolder.isKilled = false; // as the start through SplashActivity leaves it
    }

    @org.junit.After
    public void testServerOff() {
        KvStore.putBoolean2("open_test", false); // KvStore outlives the test
    }

    /** WeChat's signing certificate, which the WeChat SDK checks before it registers. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Test
    public void fiveTapsOnAboutLogoOpenDebugToolsWhichStoreTheTestServer() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertNull(shadowOf(about).getNextStartedActivity());
        // Moves the clock 10 s forward before the first tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        AppSteps.click(about.findViewById(R.id.about_iv));
        // Leaves a 4 s gap, so the first tap falls outside the 3 s window of the taps that follow.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        for (int i = 0; i < 4; i++) about.findViewById(R.id.about_iv).performClick(); // quick taps, which AppSteps.click spaces a second apart
        assertNull(shadowOf(about).getNextStartedActivity()); // the first tap is older than 3 s
        // This tap and the four quick ones make five within 3 s, so the debug activity starts.
        AppSteps.click(about.findViewById(R.id.about_iv));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(MiaoDebugActivity.class.getName(), next.getComponent().getClassName());

        MiaoDebugActivity debug = Robolectric.buildActivity(MiaoDebugActivity.class, next).setup().get();
        // Lets the fragment commit before it is looked up in frame_debug.
        ShadowLooper.idleMainLooper();
        MiaoDebugFragment fragment = (MiaoDebugFragment) debug.getSupportFragmentManager().findFragmentById(R.id.frame_debug);
        Preference openTest = fragment.findPreference("preference_open_test");
        openTest.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_test_ip)).setText("127.0.0.1");
        ((EditText) dialog.findViewById(R.id.et_test_Port)).setText("9100");
        ((SwitchCompat) dialog.findViewById(R.id.sw_test)).setChecked(true);
        // The negative button is the one that saves the values, as the summary and KvStore checks
        // below show.
        AppSteps.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        ShadowLooper.idleMainLooper();

        // The summary joins a label, the host and the port with slashes.
        assertEquals("测试/127.0.0.1/9100", openTest.getSummary().toString());
        assertEquals("127.0.0.1", KvStore.getString2("test_ip", null));
        assertEquals(9100, KvStore.getInt2("test_port", 0));
        // TestServer.to swaps the host and port of a URL for the stored ones and keeps the path.
        assertEquals("http://127.0.0.1:9100/logan/upload.json", TestServer.to("http://203.0.113.10:8660/logan/upload.json"));
    }

    @Test
    public void logUploadGoesToTheTestServerWithTheLoggedText() throws Exception {
        BlockingQueue<String> uploads = new ArrayBlockingQueue<>(4);
        // Port 0 takes a free ephemeral port, which is read back below to point the test server at
        // it.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records each request as one string of path, appId header and UTF-8 body, then answers
        // 200 with the 2-byte body {}.
        http.createContext("/", exchange -> {
            uploads.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("appId") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        http.start();
        try {
            KvStore.putString2("test_ip", "127.0.0.1");
            KvStore.putInt2("test_port", http.getAddress().getPort());
            // With open_test on, upload URLs go through the test server, so the upload lands on
            // this local server.
            KvStore.putBoolean2("open_test", true);
            LogUtil.logInfo("ping 127.0.0.1 success");
            LogUtil.uploadLog();
            // Waits up to 5 s. On timeout upload is null, and the next line fails with an
            // exception.
            String upload = uploads.poll(5, TimeUnit.SECONDS);
            // Checks the recorded path and appId header; the logged body follows the last space.
            assertTrue(upload, upload.startsWith("/logan/logan/upload.json com.zalveren.multiwater "));
            assertTrue(upload, upload.contains("ping 127.0.0.1 success"));
        } finally {
            // Stops the server even when an assertion fails, which releases the port.
            http.stop(0);
        }
    }

    @Test
    public void weChatRefreshBroadcastRegistersTheAppWithWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fake package with WeChat's package name and certificate, so the SDK finds it installed
        // and signed as it expects.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Exactly one manifest receiver must handle the refresh action.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(refresh, 0);
        assertEquals(1, receivers.size());
        // The receiver is built by reflection and called directly, so its onReceive runs
        // synchronously here.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance();
        receiver.onReceive(app, refresh);

        // Scans every broadcast the app sent for a register request whose content carries an appid
        // and whose package extra is the app's own package.
        boolean registered = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            registered |= "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(sent.getAction())
                    && String.valueOf(sent.getStringExtra("_mmessage_content")).startsWith("weixin://registerapp?appid=")
                    && app.getPackageName().equals(sent.getStringExtra("_mmessage_appPackage"));
        }
        assertTrue(registered);
    }
}
