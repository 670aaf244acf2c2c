/*
 * Gathers small device and display helpers: identifiers from system settings and telephony, a
 * fixed user-agent string, unit conversions and screen metrics based on display density,
 * status-bar styling with a MIUI-specific path, and clipboard copying. Most methods stand alone.
 * setStatusBarLight uses isMiuiRom and setMiuiStatusBarDark. The density conversions and
 * getStatusBarHeight read resources through AppHolder, so the application instance must already
 * exist.
 */
package com.zalveren.miaolive.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.zalveren.miaolive.AppHolder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtil2 {
    /**
     * 获取设备UniqueID
     */
    public static String getUniqueId(Context context) {
        // Joins the build serial and the ANDROID_ID setting; any exception yields the fixed
        // fallback string instead.
        try {
            @SuppressLint("HardwareIds")
            String androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return Build.SERIAL + androidID;
        } catch (Exception e) {
            return "000000000000000";
        }
    }

    public static String getAndroidId(Context context) {
		try {
			return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		} catch (Exception e) {
			return "000000000000000";
		}
	}

    /**
     * user agent由应用名 版本 系统类型 系统版本 设备型号组成
     * AppName/Version OsType/Release (DeviceModel)
     */
    public static String getUserAgent() {
        // The format is app/version, then Android/release, then the model in parentheses: release
        // 9 on model X gives "LiveApp/4.4.5 Android/9 (X)".
        return "LiveApp/4.4.5 "
                // Os
                + "Android/" + Build.VERSION.RELEASE
                + " (" + Build.MODEL + ")";
    }

    /**
     * 根据手机的分辨率从 dp 的单位转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        float scale = AppHolder.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10dp at
        // density 2.75 is 27.5 + 0.5 = 28.0, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位转成为 dp
     */
    public static int pxToDp(float pxValue) {
        float scale = AppHolder.getInstance().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100px at density 3 is 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位转成为 px
     */
    public static int spToPx(float sp) {
        // scaledDensity includes the user's font-size setting, so the same sp gives more pixels
        // when larger text is chosen.
        float scale = AppHolder.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        Resources res = AppHolder.getInstance().getResources();
        // getIdentifier returns 0 when the system dimension is not found, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * 底部导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Same lookup as for the status bar; it reads the system dimension whether or not a
        // navigation bar is shown.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int result = res.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + result);
        return result;
    }

    /**
     * 检查手机是否插入 sdcard
     */
    public static boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 屏幕的密度（缩放倍数），即相对 160dpi 的倍数
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 判断是否是MIUI系统
     */
    public static boolean isMiuiRom() {
        try {
            SystemPropUtils prop = SystemPropUtils.getInstance();
            // Any one of the three MIUI properties being present counts; an IOException while
            // reading means not MIUI.
            return prop.getProperty("ro.miui.ui.version.code", null) != null
                    || prop.getProperty("ro.miui.ui.version.name", null) != null
                    || prop.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean setMiuiStatusBarDark(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            // MIUI's window flag class is found by reflection. On other systems the lookup throws,
            // the trace is printed and the method returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is also passed as the mask, so darkmode sets that bit and false clears it,
            // leaving other extra flags untouched.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 将状态栏字体颜色设置为深色
     */
    public static void setStatusBarLight(Activity activity) {
        // Below API 23 nothing changes, since setStatusBarColor and the light status bar flag need
        // that level here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isMiuiRom()) {
                // MIUI also gets its own dark-text flag before the standard flag below.
                setMiuiStatusBarDark(activity, true);
            }
            // 把状态栏设置成白色
            activity.getWindow().setStatusBarColor(Color.WHITE);
            // 并且把Activity布局所在视图系统UI区域改为亮色主题
            View decorView = activity.getWindow().getDecorView();
            int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000;
            // OR-ing keeps any visibility flags already set on the decor view.
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getRealScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();    //Activity#getWindowManager()
        Point outPoint = new Point();
        // From API 17, getRealSize includes system decorations such as the navigation bar; earlier
        // versions fall back to getSize, which can report a smaller height.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(outPoint);
        } else {
            display.getSize(outPoint);
        }
        return outPoint.y;
    }

    /**
     * 复制文字到剪贴板
     */
    public static boolean copyToClipboard(Context context, String text) {
        if (context == null || text == null) {
            return false;
        }

        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        // A null clipboard service reports failure instead of throwing.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            return true;
        } else {
            return false;
        }
    }

	public static boolean isHtcD10w(){
    	return "HTC D10w".equals(Build.MODEL);
	}

    public static String getDeviceIdOrEmpty(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Any exception, such as a missing phone-state permission, and an empty id both lead
            // to the empty string.
            try {
                @SuppressLint("HardwareIds")
                String deviceId = tm.getDeviceId();

                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
            } catch (Exception ignored) {

            }
        }
        return "";
    }
}
