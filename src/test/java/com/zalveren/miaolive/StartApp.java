/*
 * Runs the app in Robolectric as a command-line program: main runs the inner Run class with JUnit,
 * which starts the backend, follows the chain of launched activities from the launcher intent and
 * saves the last screen, with a showing dialog on top, as a PNG. Paths come from the backend.data
 * and start.png system properties, with defaults. The process exit code is 0 only when that run
 * passed.
 */
package com.zalveren.miaolive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalveren.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start command: runs the app as Android would, in Robolectric. The Application is the
 * manifest's AppHolder (named in the Config, since Robolectric would otherwise take the tests'
 * TestAppHolder from the class path), the launcher activity from the package manager's launch intent; each activity
 * that one starts is launched in turn, and the screen that the start reaches (with its dialog, if one
 * shows) is written to a PNG whose path is printed. Not a test: surefire never runs it.
 * The backend stand-in (stubs/com/zalveren/backend) starts beside it on loopback, with
 * backend-data.json, and the debug tools' test-server setting points the app at it.
 */
public class StartApp {

    public static void main(String[] args) {
        // JUnitCore is used so RobolectricTestRunner builds the Android environment; failures are
        // printed with their stack traces.
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes draw render real pixels into the bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = AppHolder.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            BackendServer server = Backend.start(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("backend.data", "backend-data.json"))), StandardCharsets.UTF_8)).server;
            System.out.println("backend: http 127.0.0.1:" + server.getHttpPort()
                    + ", socket 127.0.0.1:" + server.getSocketPort());
            // Without a launcher activity the intent is null, the loop never runs and current
            // stays null, so getWindow below fails.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity current = null;
            // At most six activities are followed, so a chain of activities that keeps starting
            // others still ends.
            for (int i = 0; i < 6 && intent != null; i++) {
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                System.out.println("launch: " + type.getName());
                @SuppressWarnings("unchecked")
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
                // Runs work the activity posted during setup, such as a startActivity from a
                // handler, before the next started intent is looked for.
                ShadowLooper.idleMainLooper();
                current = controller.get();
                // Intents started through the Application context are checked first, then those
                // started by the activity itself.
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) {
                    intent = shadowOf(current).getNextStartedActivity();
                }
                // An implicit intent has no component and so no class to build, which ends the
                // chain at the current activity.
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
            View screen = current.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName());
            }
            File out = new File(System.getProperty("start.png", "target/start/screen.png"));
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // The dialog is drawn only while showing; a dismissed last dialog leaves the plain
                // screen.
                draw(screen, dialog != null && dialog.isShowing()
                        ? dialog.getWindow().getDecorView() : null)
                        .compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screen: " + current.getClass().getName());
            System.out.println("png: " + out.getAbsolutePath());
        }

        private static Bitmap draw(View screen, View dialog) {
            // A window that never got laid out falls back to 1080 x 1920 so createBitmap gets a
            // non-zero size.
            int width = screen.getWidth() > 0 ? screen.getWidth() : 1080;
            int height = screen.getHeight() > 0 ? screen.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialog != null) {
                // Alpha 0x66 (102 of 255, about 40%) black dims the screen behind the dialog.
                canvas.drawARGB(0x66, 0, 0, 0);
                canvas.save();
                // Centers the dialog: a 900-wide dialog on a 1080-wide screen is shifted right by
                // 90; save and restore keep the shift off the canvas afterwards.
                canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
                dialog.draw(canvas);
                canvas.restore();
            }
            return bitmap;
        }
    }
}
