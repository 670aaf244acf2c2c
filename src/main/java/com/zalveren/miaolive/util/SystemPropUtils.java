package com.zalveren.miaolive.util;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Reads the system's build properties: from /system/build.prop when it can be read, else through
 * android.os.SystemProperties.
 */
public final class SystemPropUtils {

    private static SystemPropUtils instance;

    private final Properties properties = new Properties();
    private final boolean fromFile;

    public static synchronized SystemPropUtils getInstance() throws IOException {
        if (instance == null) {
            instance = new SystemPropUtils();
        }
        return instance;
    }

    private SystemPropUtils() throws IOException {
        File file = new File(File.separator + "system" + File.separator + "build.prop");
        boolean loaded = false;
        if (file.canRead()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
                loaded = true;
            }
        }
        fromFile = loaded;
    }

    /** The property's value, or defaultValue when it is not set. */
    @SuppressLint("PrivateApi")
    public String getProperty(String name, String defaultValue) throws IOException {
        if (fromFile) {
            return properties.getProperty(name, defaultValue);
        }
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String value = (String) get.invoke(null, name);
            return value == null || value.isEmpty() ? defaultValue : value;
        } catch (ReflectiveOperationException e) {
            throw new IOException("cannot read system property " + name, e);
        }
    }
}
