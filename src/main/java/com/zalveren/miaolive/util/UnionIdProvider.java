package com.zalveren.miaolive.util;

import com.zalveren.miaolive.AppHolder;

/**
 * The id that ties this device's accounts together on the server (the device's unique id).
 */
public final class UnionIdProvider {

    private UnionIdProvider() {
    }

    public static String getUnionId() {
        AppHolder app = AppHolder.getInstance();
        return app == null ? "" : DeviceUtil2.getUniqueId(app);
    }
}
