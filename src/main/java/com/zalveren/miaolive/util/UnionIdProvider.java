/*
 * Returns the id DeviceUtil2.getUniqueId computes from the application instance that AppHolder
 * holds.
 */
package com.zalveren.miaolive.util;

import com.zalveren.miaolive.AppHolder;

/**
 * 设备唯一标识，邀请奖励等接口用来识别设备
 */
public class UnionIdProvider {

    public static String getUnionId() {
        return DeviceUtil2.getUniqueId(AppHolder.getInstance());
    }
}
