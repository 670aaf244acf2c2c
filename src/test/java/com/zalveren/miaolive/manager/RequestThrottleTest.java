/*
 * Checks that RequestThrottle.tryAcquire is keyed on its pair of ints: an immediate repeat of (7,
 * 100) is refused, while (7, 101) and (8, 100) are still granted.
 */
package com.zalveren.miaolive.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application stands in for AppHolder, so none of the app's start-up work runs around the
 * throttle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestThrottleTest {

    @Test
    public void samePairIsRefusedWithinTheWindowOtherPairsPass() {
        assertTrue(RequestThrottle.tryAcquire(7, 100));
        assertFalse(RequestThrottle.tryAcquire(7, 100));
        assertTrue(RequestThrottle.tryAcquire(7, 101));
        assertTrue(RequestThrottle.tryAcquire(8, 100));
    }
}
