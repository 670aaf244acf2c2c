/*
 * Checks the first cold start. The launcher intent resolves to SplashActivity, the consent tip
 * dialog appears, and accepting it with no saved account starts LoginActivity.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.ui.fragment.SplashTipDF;
import com.zalveren.multiwater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void firstStartAsksConsentThenOpensLoginWithoutSavedAccount() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppHolder);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs pending main-thread work so the tip dialog's fragment transaction is committed
        // before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // The tip is added under its simple class name followed by 0, so the lookup must use
        // exactly that tag.
        Fragment tip = splash.getSupportFragmentManager().findFragmentByTag(SplashTipDF.class.getSimpleName() + 0);
        assertTrue(tip instanceof SplashTipDF);

        AppSteps.click(((SplashTipDF) tip).requireView().findViewById(R.id.btn_right));
        // This is the intent the splash fired after the tap; if nothing was started it is null,
        // and the next line fails with an exception rather than an assertion.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
