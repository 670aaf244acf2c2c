/*
 * Runtime permission flow driven by a fluent builder: with, requestCode, permissions and rationale
 * fill the fields. request then reports success at once, shows a rationale dialog, or asks the
 * system. The system's answer must be passed back through the static onRequestPermissionsResult,
 * which splits it into granted and denied lists for the PermissionCallback. showSettingsDialog and
 * openSettings cover the case where the user has to grant permissions in the system settings.
 */
package com.zalveren.miaolive.third.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for an activity or fragment. The host implements PermissionCallback and
 * forwards onRequestPermissionsResult here; the callback then hears which permissions were
 * granted and which denied. The settings screen is opened with request code 16061, which the
 * host checks in onActivityResult.
 */
public class PermissionHelper {

    /**
     * The same code is used whether a fragment or an activity opens the settings screen, so
     * onActivityResult can recognise the return.
     */
    public static final int SETTINGS_REQUEST_CODE = 16061;

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode, List<String> permissions);

        void onPermissionDenied(int requestCode, List<String> permissions);
    }

    private final Activity activity;
    private int requestCode;
    /**
     * Starts empty, so a request that names no permissions finds them all held and reports an
     * empty granted list.
     */
    private String[] permissions = new String[0];
    private String rationale;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * Permissions already held are reported as granted at once. Otherwise the rationale is shown
     * first when the system asks for one, then the system dialog.
     */
    public void request() {
        // Only an activity that implements PermissionCallback hears this immediate grant; other
        // activities get no callback at all.
        if (hasPermissions(activity, permissions)) {
            if (activity instanceof PermissionCallback) {
                ((PermissionCallback) activity).onPermissionGranted(requestCode, toList(permissions));
            }
            return;
        }
        // A rationale is wanted when the system asks for one for any single permission, not only
        // when it asks for all of them.
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        // With no rationale text, the system dialog is shown directly even when the system asks
        // for a rationale.
        if (showRationale && rationale != null) {
            // Not cancelable, so the user must pick OK, which asks the system, or cancel, which
            // reports every requested permission as denied.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, permissions, requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (activity instanceof PermissionCallback) {
                            ((PermissionCallback) activity).onPermissionDenied(requestCode, toList(permissions));
                        }
                    })
                    .show();
        } else {
            // The system's answer returns to the activity's onRequestPermissionsResult with this
            // request code.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context counts as lacking every permission, and an empty permission list counts
        // as all held.
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * receiver is the activity or fragment that asked; when it is a PermissionCallback it hears the
     * granted ones, then the denied ones (each only when not empty).
     */
    public static void onRequestPermissionsResult(Object receiver, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Bounded by both arrays, so a mismatched or empty result, which the system gives when a
        // request is interrupted, reports nothing.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The lists are built first but are delivered only to a PermissionCallback; any other
        // receiver is ignored.
        if (!(receiver instanceof PermissionCallback)) {
            return;
        }
        PermissionCallback callback = (PermissionCallback) receiver;
        // Granted is reported before denied and empty lists are skipped, so CAMERA granted with
        // RECORD_AUDIO denied gives two calls in that order.
        if (!granted.isEmpty()) {
            callback.onPermissionGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionDenied(requestCode, denied);
        }
    }

    /**
     * Explains why the denied permissions are needed. The positive button opens this app's
     * settings (request code 16061); the negative button goes to negativeListener.
     */
    public static void showSettingsDialog(Object host, String rationale, int positiveRes, int negativeRes,
                                          DialogInterface.OnClickListener negativeListener, List<String> permissions) {
        // A fragment gives its host activity, which is null while detached; any other object gives
        // null, and then no dialog is shown.
        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity()
                : host instanceof Activity ? (Activity) host : null;
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveRes, (dialog, which) -> openSettings(host, activity))
                .setNegativeButton(negativeRes, negativeListener)
                .show();
    }

    private static void openSettings(Object host, Activity activity) {
        // The package URI opens the details page of this app in particular.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // When a fragment starts the screen, the result reaches the fragment's onActivityResult
        // and not only the activity's.
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        }
    }

    private static List<String> toList(String[] permissions) {
        // A fresh list, so a callback cannot change the builder's array.
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            list.add(permission);
        }
        return list;
    }
}
