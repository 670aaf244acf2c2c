// Stand-in for the Weibo share SDK (share service). There is no Weibo client in this build: the
// API reports that no client supports sharing, sends nothing, and finds no Weibo response in any
// intent, so the callers show their "not supported" notice.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NoClientApi();
    }

    private static final class NoClientApi implements IWeiboShareAPI {

        /** Support level reported when no Weibo client is installed. */
        private static final int NO_CLIENT = -1;

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return false;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return NO_CLIENT;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            return false;
        }
    }
}
