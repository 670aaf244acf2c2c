// Stand-in for Tencent Bugly (crash reporting). There is no Bugly service in this build: the user
// id that reports would carry is kept in memory only.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static volatile String userId;

    private Bugly() {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }
}
