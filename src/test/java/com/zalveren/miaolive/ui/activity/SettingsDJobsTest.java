package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Group D (settings): one test per job, through the screens as SettingActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDJobsTest {

    private Backend backend;

    @Before
    public void login() throws Exception {
        backend = Backend.start("{}");
        backend.register("13800000001", "pass123", "Dee");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.attach(host).login("13800000001", "pass123", 0);
        waitFor(() -> User.get().getIdx() != 0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        ShadowLooper.idleMainLooper();
    }

    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void settingsClearsCacheOpensStoreAndTogglesMessageFilter() throws Exception {
        SettingActivity a = settings();
        File junk = new File(a.getExternalFilesDir(null), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        a.findViewById(R.id.clear_cache_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(junk.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(a.getString(R.string.clear_success, "")));

        a.findViewById(R.id.rl_message_filter).performClick();
        assertTrue(KvStore.getBoolean2("message_filter", false));
        a.findViewById(R.id.rl_message_filter).performClick();
        assertFalse(KvStore.getBoolean2("message_filter", true));

        a.findViewById(R.id.vote_layout).performClick();
        assertEquals(a.getString(R.string.no_app_store), ShadowToast.getTextOfLatestToast());
    }
}
