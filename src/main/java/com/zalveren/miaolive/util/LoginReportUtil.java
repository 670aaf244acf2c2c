package com.zalveren.miaolive.util;

import android.content.Context;

import com.tg.base.common.RxHttpFactory;

/**
 * Reports login, logout and login failures, and the promotion channel a user came through, to the
 * app's server. Reports are sent in the background; a failed report is only logged.
 */
public final class LoginReportUtil {

    private static final String KEY_VIP_PROMO = "vip_promo_useridx";

    private LoginReportUtil() {
    }

    /**
     * Remembers the user the VIP promotion is for, so it is offered once per account on this
     * device; a new account starts over.
     */
    public static void setVipPromo(int userIdx) {
        if (KvStore.getInt2(KEY_VIP_PROMO, 0) != userIdx) {
            KvStore.putInt2(KEY_VIP_PROMO, userIdx);
            KvStore.putBoolean2("vip_promo_shown", false);
        }
    }

    /** The channel the app was installed from, with the user who logged in. */
    public static void reportPromoUserInfo(Context context, int userIdx) {
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/PromoUserInfo"))
                .b("useridx", userIdx)
                .b("channelId", ChannelUtil.getChannel())
                .b()
                .subscribe(s -> { }, Throwable::printStackTrace);
    }

    public static void reportLoginFail(Context context, String userName, int loginType, String errNum) {
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/LoginFailLog"))
                .b("userName", userName == null ? "" : userName)
                .b("loginType", loginType)
                .b("errNum", errNum)
                .b()
                .subscribe(s -> { }, Throwable::printStackTrace);
    }

    public static void reportLoginOut(Context context, int userIdx) {
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/LoginOut"))
                .b("useridx", userIdx)
                .b()
                .subscribe(s -> { }, Throwable::printStackTrace);
    }
}
