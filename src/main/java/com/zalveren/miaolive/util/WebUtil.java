/*
 * An alias that hands the context and url to WebUtils.openUrl unchanged.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

/**
 * 打开 H5 页面（见 WebUtils.openUrl）
 */
public class WebUtil {

    public static void openWeb(Context context, String url) {
        WebUtils.openUrl(context, url);
    }
}
