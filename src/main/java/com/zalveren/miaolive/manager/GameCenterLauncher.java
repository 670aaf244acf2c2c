/*
 * Builds game-center web addresses that carry the current user's login details and opens them in
 * WebActivity or through WebUtils. It also decides from config whether game entries are shown.
 * openGameCenter and openGameCenterFromInfo both go through openGameWeb, which adds the user
 * fields to a GET request from RxHttpFactory and opens the resulting string with the title.
 * requestAutoLogin sends a token request when ChannelUtil.isOverseasOrMoreIn() is true, and the
 * response triggers a cash update on BaseSocket.
 */
package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.crypto.CryptoUtils;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;

import rxhttp.wrapper.h.w;

public class GameCenterLauncher {
    public static void openGameCenter(Activity activity, int gameId) {
        String url;
        // Fixed banner entry address; openGameWeb attaches the game id.
        url = "https://gc.gamehub.example/gamecenter/bannertogame";
        openGameWeb(activity, url, "", gameId);

    }

    public static void openGameCenterFromInfo(Context activity) {
        GameCenterInfo gameCenterInfo = AppConfigManager.getInstance().getGameCenterInfo();
        // Does nothing until loadGameCenter has stored info in AppConfigManager.
        if (gameCenterInfo == null) return;
        openGameWeb(activity, gameCenterInfo.getAndroidurl(), gameCenterInfo.getGameName(), -1);
    }

    public static void openGameWeb(Context context, String url, String title, int gameId) {
        User user = User.get();
        int loginType = user.getLoginType();

        String logintype;
        // Login types 0 to 3 map to local, qq, weixin and weibo; any other value is sent as Third.
        if (loginType == 0) {
            logintype = "local";
        } else if (loginType == 1) {
            logintype = "qq";
        } else if (loginType == 2) {
            logintype = "weixin";
        } else if (loginType == 3) {
            logintype = "weibo";
        } else {
            logintype = "Third";
        }
        String password = user.getPassword();
        // Only local (type 0) logins pass the password through CryptoUtils.encrypt; other types
        // send it as stored.
        if (loginType == 0) {
            password = CryptoUtils.encrypt(password);
        }

        w request = RxHttpFactory.createGetRequest(url)
                .b("menuType", 0)
                .b("curuseridx", user.getIdx())
                .b("logintype", logintype)
                .b("devtype", "android")
                .b("loadmodenew", 1)
                .b("version", "4.4.5")

                .b("usertoken", password)
                .b("token", WebUtils.buildEncryptedToken())
                .b("auto", "1")
                .b("ip", AppConfigManager.getInstance().getIp());

        // -1, as passed by openGameCenterFromInfo, means no specific game, so gameid is left out.
        if (gameId != -1) {
            request.b("gameid", gameId);
        }
        String consUrl = request.e();
        WebActivity.startIntent(context, consUrl, title);
    }

    public static void openRoomGameCenter(Context context, Integer roomId) {
        w request = RxHttpFactory.createGetRequest(UrlConfig.gamesUrl);
        // A null roomId opens the games address without a roomid.
        if (roomId != null) {
            request.b("roomid", roomId);
        }
        String url = request.e();
        WebUtils.openUrl(context, url);
    }

    public static boolean isMagicGameEnabled() {

        BaseConfig baseConfig = AppConfigManager.getInstance().getBaseConfig(SwitchId.MAGIC_GAME);
        // Requires ChannelUtil.isOverseasOrMoreIn() to be false and the MAGIC_GAME data to be
        // exactly "1"; a missing config counts as off.
        return !ChannelUtil.isOverseasOrMoreIn() && baseConfig != null && TextUtils.equals("1", baseConfig.getData());
    }

    public static boolean isGameCenterVisible() {
        GameCenterInfo gameCenter = AppConfigManager.getInstance().getGameCenterInfo();
        // True only when ChannelUtil.isAllowedChannel with an empty array returns false,
        // game-center info has loaded and its isshow is 1.
        return !ChannelUtil.isAllowedChannel(new String[0]) && gameCenter != null && gameCenter.getIsshow() == 1;
    }

    /**
     * 如果是国际版并且是游戏中心域名的链接才需要请求
     */
    public static void requestAutoLogin(String url) {
        // A null url also passes, so when the channel check holds, a caller with no page address
        // still sends the request.
        if (ChannelUtil.isOverseasOrMoreIn() && (url == null || url.contains("gamehub.example"))) {
            w request = RxHttpFactory.createGetRequest("https://gc.gamehub.example/gamecenter/auto")
                    .b("token", WebUtils.buildEncryptedToken());

            request.b().subscribe(GameCenterLauncher::refreshCash);
        }
    }

    /**
     * The response body is ignored; any successful reply triggers the cash update.
     */
    private static void refreshCash(String response) {
        BaseSocket.getInstance().updateCash4Charge();
    }
}
