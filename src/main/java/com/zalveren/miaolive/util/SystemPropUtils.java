/*
 * Loads build.prop from the system directory into a Properties object when an instance is built,
 * and answers lookups from that snapshot.
 */
package com.zalveren.miaolive.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取系统属性文件 /system/build.prop
 */
public class SystemPropUtils {

    private final Properties properties = new Properties();

    private SystemPropUtils() throws IOException {
        // try-with-resources closes the stream even when load throws, and the IOException reaches
        // the caller of getInstance.
        try (InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    /**
     * Reads the file on every call; a missing or unreadable file throws.
     */
    public static SystemPropUtils getInstance() throws IOException {
        return new SystemPropUtils();
    }

    public String getProperty(String name, String defaultValue) {
        // Properties returns defaultValue when the name is absent from the file.
        return properties.getProperty(name, defaultValue);
    }
}
