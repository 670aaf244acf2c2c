/*
 * Holds the app's server base addresses and endpoint paths as static strings and builds full URLs
 * by joining a base and a path. setDomain2 rewrites the bases in place by swapping the main host
 * name for another domain, and passes that domain to BaseSocket. URLs built after a switch use the
 * new host, while strings built earlier keep the old one. The getters add no separator, so paths
 * such as ROOM_TOP_RANK carry their own leading slash.
 */
package com.zalveren.miaolive.util;

import com.tg.base.common.ReservedHolder;
import com.zalveren.miaolive.net.BaseSocket;

public class UrlConfig extends ReservedHolder {

    // 支付域名
    private static String payUrl = "https://pay.mainhost.example";
    private static String livePayUrl = "https://pay.althost.example";

    private static String apiUrl = "https://api.mainhost.example";
    private static String liveApiUrl = "https://liveapi.mainhost.example";
    private static String tgApiUrl = "https://extapi.mainhost.example";
    private static String liveImgUrl = "https://liveimg.mainhost.example";
    private static String liveGlUrl = "https://livegl.mainhost.example";
    private static String catchApiUrl = "https://catchatapi.mainhost.example";

    /**
     * Public and reassignable. setDomain2 rewrites these too, but only where they contain the main
     * host name.
     */
    public static String piliHdlUrl = "http://pili-live-hdl.streamhost.example";
    public static String piliPublishUrl = "http://pili-publish.streamhost.example";
    public static String piliPublishHost = "pili-publish.streamhost.example";
    public static String rtmpPublishUrl = "rtmp://pili-publish.streamhost.example";

    public static String pushHost = "push.streamhost.example";
    public static String rtmpPushUrl = "rtmp://push.streamhost.example";

    public static String fengkongUrl = "http://api.fengkongcloud.com/v3/event";

    public static String whoisUrl = "http://whois.pconline.com.cn/ipJson.jsp?json=true";

	public static String gamesUrl = "http://games.gamehost.example/";

    public static String giftPackageUrl = "https://liveapi.partnerhost.example/Active/GiftPackage/index.aspx";

    public static String getImageUrl(String path) {
        // Plain concatenation: path "/a.png" gives the image base followed by /a.png, with no
        // slash added or removed.
        return liveImgUrl + path;
    }

    public static String getLiveApiUrl(String path) {
        return liveApiUrl + path;
    }

    public static String getTgApiUrl(String path) {
        return tgApiUrl + path;
    }


    /** The room contribution ranking page; callers append the useridx and roomid query. */
    public static final String ROOM_TOP_RANK = "/Pages/RoomRank/index.html";

    public static String getLiveUrl(String path) {
        return liveUrl + path;
    }

    public static String getPayUrl(String path) {
        return payUrl + path;
    }

    public static String getLivePayUrl(String path) {
        return livePayUrl + path;
    }


    public static String getLiveUrlAlt(String path) {
        return liveUrlAlt + path;
    }

    public static String getLiveGlUrl(String path) {
        return liveGlUrl + path;
    }

    public static String getTwUrl(String path) {
        return twUrl + path;
    }

    public static String getLivePayHostUrl(String path){
        return livePayHostUrl + path;
    }

    /**
     * BaseSocket is updated first, even when the method returns early, so the socket domain
     * follows every call.
     */
    public static void setDomain2(String domain) {
        BaseSocket.getInstance().setDomain(domain);
        // liveUrl acts as the marker: if it already contains the domain, no base is rewritten, so
        // repeating a call with the same domain changes nothing.
        if (liveUrl.contains(domain)) {
            return;
        }
        // Each base replaces every occurrence of the main host name: with domain d, a base on
        // live.mainhost.example ends up on live.d. A base on another host comes out unchanged.
        twUrl = twUrl.replace("https", "https").replace("mainhost.example", domain);
        liveUrl = liveUrl.replace("https", "https").replace("mainhost.example", domain);
        livePayHostUrl = livePayHostUrl.replace("https", "https").replace("mainhost.example", domain);
        payUrl = payUrl.replace("https", "https").replace("mainhost.example", domain);
        apiUrl = apiUrl.replace("https", "https").replace("mainhost.example", domain);
        liveApiUrl = liveApiUrl.replace("https", "https").replace("mainhost.example", domain);
        tgApiUrl = tgApiUrl.replace("https", "https").replace("mainhost.example", domain);
        liveImgUrl = liveImgUrl.replace("https", "https").replace("mainhost.example", domain);
        liveGlUrl = liveGlUrl.replace("https", "https").replace("mainhost.example", domain);
        catchApiUrl = catchApiUrl.replace("https", "https").replace("mainhost.example", domain);

        piliHdlUrl = piliHdlUrl.replace("mainhost.example", domain);
        piliPublishUrl = piliPublishUrl.replace("mainhost.example", domain);
        piliPublishHost = piliPublishHost.replace("mainhost.example", domain);
        rtmpPublishUrl = rtmpPublishUrl.replace("mainhost.example", domain);

        pushHost = pushHost.replace("mainhost.example", domain);
        rtmpPushUrl = rtmpPushUrl.replace("mainhost.example", domain);
    }



    /**
     * Declared below the methods, but still initialized with the other static fields when the
     * class loads, before any getter or setDomain2 runs.
     */
    private static String twUrl = "https://tw1.althost.example";
    private static String liveUrl = "https://live.mainhost.example";
    /**
     * setDomain2 does not touch liveUrlAlt, so getLiveUrlAlt keeps the main host after a switch.
     */
    private static String liveUrlAlt = "https://live.mainhost.example";
    private static String livePayHostUrl = "https://livepay.mainhost.example";


    private static final String[] domains = {"mainhost.example", "backuphost.example"};
    public static final String[] packageNames = {"com.zalveren.miaolive", "com.zalveren.miaolive.huawei", "com.acfantastic.moreinlive"};


    /**
     * Relative endpoint paths, public and reassignable; callers join them to a base through one of
     * the getters above.
     */
    public static String hotLiveYtPath = "/Room/HotLiveYt";
    // The live-room manager resignation; a path setting like the others here.
    public static String cancelRoomManagerPath = "/Room/CancelManager";
    public static String roomPicUploadPath = "/MultiRoom/RoomPicUpload";
    public static String roomAdminPath = "/MultiRoom/GetRoomAdmin";
    public static String myMultiRoomPath = "/MultiRoom/MyMultiRoom";
    public static String myVoiceRoomPath = "/VoiceRoom/MyVoiceRoom";
    public static String multiRoomFollowPath = "/MultiRoom/Follow";
    public static String voiceRoomFollowPath = "/VoiceRoom/Follow";
    public static String voiceRoomAdminPath = "/VoiceRoom/GetVoiceRoomAdmin";

    public static String multiRoomRankPath = "/H5/Ranking/MultiRoomRank";
    public static String multiRoomSongerRankPath = "/H5/Ranking/MultiRoomSongerRank";
    public static String voiceRoomRankPath = "/H5/Ranking/VoiceRoomRank";

}
