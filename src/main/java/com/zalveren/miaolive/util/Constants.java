package com.zalveren.miaolive.util;

/**
 * Page urls on the pay host of the overseas build.
 */
public final class Constants {

    private Constants() {
    }

    public static String getTW1(String path) {
        return UrlConfig.getTwUrl(path);
    }
}
