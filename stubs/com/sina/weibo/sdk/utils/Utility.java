// Stand-in for the Weibo share SDK's Utility (see api.share.WeiboShareSDK): a fresh unique id for
// each shared object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
