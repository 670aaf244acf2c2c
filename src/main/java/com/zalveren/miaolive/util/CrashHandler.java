/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it records version and Build
 * details plus the stack trace, reports them to Umeng, writes them to a timestamped file in a
 * crash directory and then relaunches the app. init must run with a Context before any crash;
 * otherwise handleException returns false and the previously installed handler gets the exception.
 * One eagerly created instance holds the state, and during each crash collectDeviceInfo fills
 * deviceInfo before saveCrashInfo reads it.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tg.base.common.StreamUtils;
import com.tg.base.common.ToastUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 错误日志文件存放位置
     */
    private File crashDir;

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * 程序的Context对象
     */
    private Context context;

    /**
     * 用来存储设备信息和异常信息
     */
    private Map<String, String> deviceInfo = new HashMap<>();

    /**
     * 用于格式化日期,作为日志文件名的一部分
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    private CrashHandler() {
    }

    /**
     * 初始化单例对象
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * 获取CrashHandler对象
     *
     * @return CrashHandler instance
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the handler that was in place before replacing it, so cases this class does not handle
     * can be passed on.
     */
    public void init(Context context) {
        this.context = context;
        // 获取系统默认的UncaughtExceptionHandler
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 将当前实例设为系统默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Runs before any other work, so the analytics session is closed even if the collection
        // below fails.
        MobclickAgent.onKillProcess(context);
        boolean handled = handleException(ex);

        // When handled, the saved handler is never called; the process goes on to openApp instead.
        if (handled) {
            // Only the alpha channel shows the toast, and that blocks this thread for about one
            // second before the relaunch.
            if (ChannelUtil.isChannelIn("alpha")) {
                showCrashTip();
            }
            AppLaunchUtils.openApp();
        } else if (defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void showCrashTip() {
        try {
            ToastUtils.showToast(R.string.crash_tip);
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            //ignore
        }
    }

    /**
     * 自定义错误处理, 收集错误信息 发送错误报告等操作均在此完成
     */
    private boolean handleException(Throwable ex) {
        // context stays null until init runs; either null sends the exception to the saved
        // handler.
        if (ex == null || context == null) {
            return false;
        }
        collectDeviceInfo(context);
        saveCrashInfo(ex);
        return true;
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // Looks up the fixed package name given here, not the context's own package. A missing
            // package is logged, and the Build fields below are still collected.
            PackageInfo pi = pm.getPackageInfo("com.zalveren.multiwater", PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                deviceInfo.put("versionName", pi.versionName);
                deviceInfo.put("versionCode", "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log("CrashHandler", "Error while collect package info", e);
        }
        // 使用反射来收集设备信息.在Build类中包含各种设备信息
        Field[] fields = Build.class.getDeclaredFields();
        // Build fields are static, so get(null) reads them. Any field whose read or toString
        // throws, such as one holding null, is logged and skipped without stopping the loop.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Logger.log("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.log("CrashHandler", "Error while collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private String saveCrashInfo(Throwable ex) {

        // Reports the throwable before the text is built, so the report goes out even if the file
        // write fails.
        MobclickAgent.reportError(context, ex);

        StringBuilder sb = new StringBuilder();
        // HashMap iteration order, so the key=value lines come out in no fixed order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the cause chain and appends each cause's trace after the top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        LogUtil.logException(sb.toString());

        String fileName = null;
        FileOutputStream fos = null;
        try {
            crashDir = FileUtils.getDirectory(context, "crash");
            // Returns null only when the directory is absent and cannot be created.
            if (!crashDir.exists() && !crashDir.mkdirs()) {
                return null;
            }
            // 创建新的Crash日志文件
            fileName = "crash-" + dateFormat.format(new Date()) + ".txt";
            File logFile = new File(crashDir, fileName);
            fos = new FileOutputStream(logFile);
            // getBytes uses the platform default charset.
            fos.write(sb.toString().getBytes());
        } catch (Exception e) {
            Logger.log("CrashHandler", "Error while writing file...", e);
        } finally {
            StreamUtils.closeQuietly(fos);
        }
        // The name is returned even when the write threw, because it is set before the stream
        // opens; handleException ignores this value.
        return fileName;
    }
}
