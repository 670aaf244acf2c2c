// Stand-in for Umeng's DataHelper (see com.umeng.analytics.MobclickAgent): the one helper the app
// uses, which turns an exception and its causes into text.
package com.umeng.commonsdk.statistics.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DataHelper {

    private DataHelper() {
    }

    /** The stack trace of throwable, with its causes; null for a null throwable. */
    public static String convertExceptionToString(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
