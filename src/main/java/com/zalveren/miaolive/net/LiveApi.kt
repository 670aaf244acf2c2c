/*
 * Wraps each server call in one method that builds the request from a path and a few fields and
 * returns it unsubscribed. Three private helpers pick the request kind and join the path to the
 * live host. myIdx supplies the signed-in user for calls that act on the current user. Most
 * methods only build a request. A few do more: setFollowing updates FansManager once the server
 * accepts, resolveBsPushUrls runs a DNS lookup on the io scheduler, and some calls are narrowed to
 * a Single. The object keeps no state of its own; it reads User and writes FansManager.
 */
package com.zalveren.miaolive.net

import com.android.billingclient.api.Purchase
import com.tg.base.common.RxHttpFactory
import com.tg.base.model.PageList
import com.zalveren.miaolive.manager.FansManager
import com.zalveren.miaolive.manager.SkinManager
import com.zalveren.miaolive.model.AppConfig
import com.zalveren.miaolive.model.BlindBox
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import com.zalveren.miaolive.model.CheckRoom
import com.zalveren.miaolive.model.EmojiBean
import com.zalveren.miaolive.model.FamilyAnchorInfo
import com.zalveren.miaolive.model.Fans
import com.zalveren.miaolive.model.FansGroupBean
import com.zalveren.miaolive.model.FansGroupList
import com.zalveren.miaolive.model.FollowCode
import com.zalveren.miaolive.model.GameCenterInfo
import com.zalveren.miaolive.model.GiftList
import com.zalveren.miaolive.model.Guard
import com.zalveren.miaolive.model.GuardListInfo
import com.zalveren.miaolive.model.GuardListResult
import com.zalveren.miaolive.model.LiveRoomManage
import com.zalveren.miaolive.model.LotteryCenterModel
import com.zalveren.miaolive.model.LotteryParamsModel
import com.zalveren.miaolive.model.LotteryRecordModel
import com.zalveren.miaolive.model.Online
import com.zalveren.miaolive.model.PageFollowPushList
import com.zalveren.miaolive.model.PasswordInfo
import com.zalveren.miaolive.model.PkContributionAllUser
import com.zalveren.miaolive.model.Popup
import com.zalveren.miaolive.model.PropsList
import com.zalveren.miaolive.model.RankPartyConfig
import com.zalveren.miaolive.model.RecommendedAnchor
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.model.RoomPicuterInfo
import com.zalveren.miaolive.model.ThirdUser
import com.zalveren.miaolive.model.Update
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.UserInfo
import com.zalveren.miaolive.model.UserPhoto
import com.zalveren.miaolive.model.VoiceGame
import com.zalveren.miaolive.model.VoiceStarAnchorList
import com.zalveren.miaolive.model.im.ActiveCenterData
import com.zalveren.miaolive.third.pay.PayType
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo
import com.zalveren.miaolive.util.UrlConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.Inet6Address
import java.net.InetAddress
import java.net.URI

/**
 * The app's HTTP calls. Every call goes through RxHttpFactory on the live host (UrlConfig, a
 * setting) and is parsed by ResponseParser: a successful response hands back its data field (or
 * msg when a String is asked for), any other code arrives as a ParseException whose message is the
 * code. The request is sent when the returned Observable is subscribed; the shared param hook set
 * up in AppHolder adds the device, channel, token and user fields to each request.
 *
 * GET for reads, form POST for changes, multipart POST for uploads.
 */
object LiveApi {

    /**
     * Each call builds a fresh request from a path relative to the live host. Paths taken from
     * UrlConfig fields, as in cancelRoomManager, go through the same joining.
     */
    private fun get(path: String) = RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl(path))

    /**
     * Used by every method that changes something on the server: follows, joins, deletes, orders
     * and verifications.
     */
    private fun post(path: String) = RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl(path))

    /**
     * Only the upload methods start here, and only they are given a File.
     */
    private fun upload(path: String) = RxHttpFactory.createCustomRequest(UrlConfig.getLiveUrl(path))

    /**
     * Read when the request is built, not when it is subscribed. An Observable created before a
     * sign-in or account switch therefore still carries the earlier idx. Methods that take a
     * userIdx parameter instead let the caller name another user.
     */
    private fun myIdx(): Int = User.get().idx

    // ---------------------------------------------------------------- user

    /** Follows (type 1) or unfollows (any other type) a user; FansManager records the answer. */
    @JvmStatic
    fun setFollowing(userIdx: Int, type: Int): Observable<FollowCode> =
        post("/Fans/SetFollowing")
            .b("userIdx", myIdx())
            .b("toUserIdx", userIdx)
            .b("type", type)
            .b(FollowCode::class.java)
            .doOnNext { recordFollow(userIdx, type) }

    /** As [setFollowing], with the source the follow came from (1: poke from the room). */
    @JvmStatic
    fun setFollowing(userIdx: Int, type: Int, source: Int): Observable<FollowCode> =
        post("/Fans/SetFollowing")
            .b("userIdx", myIdx())
            .b("toUserIdx", userIdx)
            .b("type", type)
            .b("source", source)
            .b(FollowCode::class.java)
            .doOnNext { recordFollow(userIdx, type) }

    /**
     * Reached only through doOnNext, so it runs only on a successful response. A response with an
     * error code arrives as onError and leaves FansManager untouched. It runs on whatever thread
     * delivers the response.
     */
    private fun recordFollow(userIdx: Int, type: Int) {
        // Only type 1 adds or updates an entry, keyed and filled with the target's idx for both
        // arguments. Every other type, not just 0, removes it. For example, type 2 removes the
        // fan.
        if (type == 1) FansManager.getInstance().addOrUpdateFan(userIdx, userIdx)
        else FansManager.getInstance().removeFan(userIdx)
    }

    /** Where the user is live now; an offline user arrives as an error. */
    @JvmStatic
    fun getOnlineUsers(userIdx: Int): Observable<Online> =
        get("/Room/GetOnlineUser")
            .b("userIdx", userIdx)
            .b(Online::class.java)

    /** As [getOnlineUsers], for the user's seat in one room. */
    @JvmStatic
    fun getOnlineUsers(userIdx: Int, roomId: Int): Observable<Online> =
        get("/Room/GetOnlineUser")
            .b("userIdx", userIdx)
            .b("roomId", roomId)
            .b(Online::class.java)

    /**
     * The profile of any user, for the given platform value, which is passed through as is.
     */
    @JvmStatic
    fun getUserInfo(userIdx: Int, platform: Int): Observable<UserInfo> =
        get("/UserInfo/GetUserInfo")
            .b("userIdx", userIdx)
            .b("platform", platform)
            .b(UserInfo::class.java)

    /**
     * Same endpoint as the two-argument overload, with roomType sent as an extra field.
     */
    @JvmStatic
    fun getUserInfo(userIdx: Int, platform: Int, roomType: Int): Observable<UserInfo> =
        get("/UserInfo/GetUserInfo")
            .b("userIdx", userIdx)
            .b("platform", platform)
            .b("roomType", roomType)
            .b(UserInfo::class.java)

    /** The signed-in user's own page. */
    @JvmStatic
    fun getUserCenter(): Observable<UserInfo> =
        get("/UserInfo/UserCenter")
            .b("userIdx", myIdx())
            .b(UserInfo::class.java)

    /** Puts a photo at [position] of the user's album (0 is the head photo); hands back the album. */
    @JvmStatic
    fun uploadUserPhoto(position: Int, file: File): Observable<List<UserPhoto>> =
        upload("/UserInfo/UploadUserPhoto")
            .b("userIdx", myIdx())
            .b("position", position)
            .a("file", file)
            .c(UserPhoto::class.java)

    /**
     * The signed-in user's friends. The result is a PageList, but no page number is sent.
     */
    @JvmStatic
    fun getMyFriendsList(): Observable<PageList<Fans>> =
        get("/Fans/GetMyFriendsList")
            .b("userIdx", myIdx())
            .d(Fans::class.java)

    /**
     * Uses the userIdx the caller passes, not myIdx. The three password strings are sent as given,
     * nulls included, and nothing here checks that the new and confirm values match.
     */
    @JvmStatic
    fun changePassword(userIdx: Int, curPwd: String?, newPwd: String?, conPwd: String?): Observable<PasswordInfo> =
        post("/Account/ChangePassword")
            .b("userIdx", userIdx)
            .b("oldPwd", curPwd)
            .b("newPwd", newPwd)
            .b("confirmPwd", conPwd)
            .b(PasswordInfo::class.java)

    /** Sets a new password with a verification code; hands back the server's message. */
    @JvmStatic
    fun forgetPassword(phone: String?, verifyCode: String?, password: String?, countryCode: String?): Observable<String> =
        post("/Account/ForgetPassword")
            .b("phone", phone)
            .b("verify", verifyCode)
            .b("password", password)
            .b("countryCode", countryCode)
            .b(String::class.java)

    /** Exchanges the carrier's one-click login token for an account. */
    @JvmStatic
    fun phoneQuickLogin(processId: String?, token: String?, authCode: String?): Observable<ThirdUser> =
        post("/Account/PhoneQuickLogin")
            .b("processId", processId)
            .b("token", token)
            .b("authCode", authCode)
            .b(ThirdUser::class.java)

    /** Checks whether the account may be closed; hands back the server's message. */
    @JvmStatic
    fun checkLogOut(type: Int, reason: String?): Observable<String> =
        post("/Account/CheckLogOut")
            .b("userIdx", myIdx())
            .b("type", type)
            .b("reason", reason)
            .b(String::class.java)

    /** A token for the signed-in user, handed to a partner app that asks for authorisation. */
    @JvmStatic
    fun getTokenAuthorize(): Observable<String> =
        get("/Account/GetTokenAuthorize")
            .b("userIdx", myIdx())
            .b(String::class.java)

    /** Tells the server that a request failed for want of network; nothing is waited for. */
    @JvmStatic
    fun reportNoNetwork(content: String?) {
        // Subscribes at once and drops the Disposable, so the call cannot be cancelled and the
        // caller gets nothing back. Success is ignored and a failure is only printed.
        post("/Log/ReportNoNetwork")
            .b("userIdx", myIdx())
            .b("content", content)
            .b(String::class.java)
            .subscribe({ }, { it.printStackTrace() })
    }

    // ---------------------------------------------------------------- app

    /** Whether a newer version is out; [manual] is true when the user asked for the check. */
    @JvmStatic
    fun checkUpdate(manual: Boolean): Observable<Update> =
        get("/App/CheckUpdate")
            .b("manual", if (manual) 1 else 0)
            .b(Update::class.java)

    /**
     * Takes no parameters beyond those the shared hook adds.
     */
    @JvmStatic
    fun getAppConfig(): Observable<AppConfig> =
        get("/App/GetAppConfig")
            .b(AppConfig::class.java)

    /** The beauty SDK's licence text. */
    @JvmStatic
    fun getSenseLicense(): Observable<String> =
        get("/App/GetSenseLicense")
            .b(String::class.java)

    /**
     * Takes no parameters beyond those the shared hook adds.
     */
    @JvmStatic
    fun getGameCenterInfo(): Observable<GameCenterInfo> =
        get("/App/GetGameCenterInfo")
            .b(GameCenterInfo::class.java)

    /** The ad list, parsed as [type]. */
    @JvmStatic
    fun <T : Any> getAdList(type: Class<T>): Observable<T> =
        get("/App/GetAdList")
            .b(type)

    /** The pop-up the home screen shows once. */
    @JvmStatic
    fun getPopup(): Observable<Popup> =
        get("/App/GetPopup")
            .b("userIdx", myIdx())
            .b(Popup::class.java)

    /** The home tab skin. */
    @JvmStatic
    fun getSkin(): Observable<SkinManager.Tab> =
        get("/App/GetSkin")
            .b(SkinManager.Tab::class.java)

    /** Active-centre messages, one page. */
    @JvmStatic
    fun getActiveCenter(page: Int): Observable<PageList<ActiveCenterData>> =
        get("/Message/GetActiveCenter")
            .b("userIdx", myIdx())
            .b("page", page)
            .d(ActiveCenterData::class.java)

    // ---------------------------------------------------------------- rooms

    /** The signed-in user's own room, if one exists. */
    @JvmStatic
    fun checkRoomExist(userIdx: Int): Observable<CheckRoom> =
        get("/Room/CheckRoomExist")
            .b("userIdx", userIdx)
            .b(CheckRoom::class.java)

    /**
     * The room-management data of the signed-in user's own live room.
     */
    @JvmStatic
    fun getMyLiveRoom(): Observable<LiveRoomManage> =
        get("/Room/GetMyLiveRoom")
            .b("userIdx", myIdx())
            .b(LiveRoomManage::class.java)

    /** Gives up the manager post the user holds in anchor userIdx's live room. */
    @JvmStatic
    fun cancelRoomManager(userIdx: Int, roomId: Int): Observable<String> =
        post(UrlConfig.cancelRoomManagerPath)
            .b("userIdx", myIdx())
            .b("toUserIdx", userIdx)
            .b("roomId", roomId)
            .b(String::class.java)

    /**
     * A plain list with no paging and no user field.
     */
    @JvmStatic
    fun getRecommendedAnchors(): Observable<List<RecommendedAnchor>> =
        get("/Room/GetRecAnchor")
            .c(RecommendedAnchor::class.java)

    /**
     * One page of the family's anchors for the signed-in user; page is passed through unchanged.
     */
    @JvmStatic
    fun getFamilyAnchors(page: Int): Observable<PageList<FamilyAnchorInfo>> =
        get("/Room/GetFamilyAnchor")
            .b("userIdx", myIdx())
            .b("page", page)
            .d(FamilyAnchorInfo::class.java)

    /**
     * Resolves the push url's host to its addresses, and hands back the url once for each address,
     * with the address in place of the host. An address that can't be resolved gives the url as it
     * is. Runs on the io scheduler.
     */
    @JvmStatic
    fun resolveBsPushUrls(streamUrl: String): Observable<List<String>> =
        Observable.fromCallable {
            // URI parsing sits outside the try. A malformed streamUrl throws here, and
            // fromCallable turns that into onError instead of falling back to the url as it is.
            val host = URI(streamUrl).host
            // Collects one url per resolved address, in the order getAllByName returns them.
            val urls = ArrayList<String>()
            // A url with no host part, such as an opaque one, skips the lookup and drops to the
            // fallback below.
            if (host != null) {
                // Any lookup failure, for example an unknown host, is caught and logged. It leaves
                // urls empty, so the caller still gets the original url.
                try {
                    // getAllByName blocks on DNS, which is why the whole callable runs on the io
                    // scheduler. A host that is already a literal IP comes back as that single
                    // address.
                    for (address in InetAddress.getAllByName(host)) {
                        // The textual IP of this address, without the host name.
                        val ip = address.hostAddress
                        // An IPv6 literal must sit in square brackets inside a url, or its colons
                        // would read as a port separator. IPv4 goes in bare, and a null address
                        // keeps the host. For example, a host that resolves to one IPv4 and one
                        // IPv6 address yields two urls, the second with the bracketed IPv6
                        // address. replaceFirst changes only the first match, so the same text
                        // later in the url stays as it is.
                        urls.add(streamUrl.replaceFirst(host, if (ip != null && address is Inet6Address) "[$ip]" else ip ?: host))
                    }
                } catch (e: Exception) {
                    // Logged only; the fallback below handles the empty list.
                    e.printStackTrace()
                }
            }
            // Guarantees a non-empty list: whenever no address was produced, the original url
            // becomes the single entry, so callers can always take the first element.
            if (urls.isEmpty()) urls.add(streamUrl)
            // Upcast so that the callable, and with it the Observable, has the type List<String>
            // rather than ArrayList<String>.
            urls as List<String>
        }.subscribeOn(Schedulers.io())

    /** Follows (status 1) or unfollows a multi-person video room. */
    @JvmStatic
    fun followChatRoom(status: Int, roomId: Int): Observable<String> =
        post(UrlConfig.multiRoomFollowPath)
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b("status", status)
            .b(String::class.java)

    /** Follows (status 1) or unfollows a voice room. */
    @JvmStatic
    fun followVoiceRoom(status: Int, roomId: Int): Observable<String> =
        post(UrlConfig.voiceRoomFollowPath)
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b("status", status)
            .b(String::class.java)

    /**
     * The signed-in user's follow state for a multi-person video room; it pairs with
     * followChatRoom, whose path comes from UrlConfig instead of a literal.
     */
    @JvmStatic
    fun getChatRoomFollowInfo(roomId: Int): Observable<ChatRoomFollowInfo> =
        get("/MultiRoom/GetFollowInfo")
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b(ChatRoomFollowInfo::class.java)

    /**
     * The voice-room counterpart of getChatRoomFollowInfo, with an extra type field. It is parsed
     * into the same ChatRoomFollowInfo that getRoomCardInfo uses.
     */
    @JvmStatic
    fun getVoiceRoomFollowInfo(roomId: Int, type: Int): Observable<ChatRoomFollowInfo> =
        get("/VoiceRoom/GetFollowInfo")
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b("type", type)
            .b(ChatRoomFollowInfo::class.java)

    /** A voice room's card: name, picture, notice and admins. */
    @JvmStatic
    fun getRoomCardInfo(roomId: Int, type: Int): Observable<ChatRoomFollowInfo> =
        get("/VoiceRoom/GetRoomCardInfo")
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b("type", type)
            .b(ChatRoomFollowInfo::class.java)

    /** The room's admins: roomType 1 is a multi-person video room, 2 a voice room. */
    @JvmStatic
    fun getRoomAdmin(roomId: Int, roomType: Int): Single<MutableList<ChatRoomManagerInfo>> =
        get(if (roomType == 2) UrlConfig.voiceRoomAdminPath else UrlConfig.roomAdminPath)
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .c(ChatRoomManagerInfo::class.java)
            .map { it.toMutableList() }
            .singleOrError()

    /** Uploads the multi-person room's head picture; hands back its url. */
    @JvmStatic
    fun uploadChatRoomHead(roomId: Int, file: File): Single<String> =
        upload(UrlConfig.roomPicUploadPath)
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .a("file", file)
            .b(String::class.java)
            .singleOrError()

    /** Uploads the voice room's picture; hands back its url. */
    @JvmStatic
    fun voiceRoomPicUpload(roomId: Int, file: File): Observable<String> =
        upload("/VoiceRoom/RoomPicUpload")
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .a("file", file)
            .b(String::class.java)

    /**
     * The room's album. Both room kinds use the MultiRoom path, and roomType tells them apart;
     * flag is passed through unchanged.
     */
    @JvmStatic
    fun getRoomPictureList(flag: Int, roomId: Int, roomType: Int): Observable<List<RoomPicuterInfo>> =
        get("/MultiRoom/GetRoomPicture")
            .b("userIdx", myIdx())
            .b("flag", flag)
            .b("roomId", roomId)
            .b("roomType", roomType)
            .c(RoomPicuterInfo::class.java)

    /** Deletes the pictures whose album ids [albumidArr] names (comma separated). */
    @JvmStatic
    fun deleteRoomPicture(roomId: Int, albumidArr: String, roomType: Int): Observable<String> =
        post("/MultiRoom/DeleteRoomPicture")
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b("albumidArr", albumidArr)
            .b("roomType", roomType)
            .b(String::class.java)

    /**
     * Adds one picture to the room album and hands back its new entry. roomName may be null and is
     * then sent as given.
     */
    @JvmStatic
    fun uploadRoomPicture(file: File, roomId: Int, roomType: Int, roomName: String?): Observable<RoomPicuterInfo> =
        upload("/MultiRoom/UploadRoomPicture")
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b("roomType", roomType)
            .b("roomName", roomName)
            .a("file", file)
            .b(RoomPicuterInfo::class.java)

    /**
     * The voice room's game list, with no user field.
     */
    @JvmStatic
    fun getVoiceGames(): Observable<List<VoiceGame>> =
        get("/VoiceRoom/GetVoiceGames")
            .c(VoiceGame::class.java)

    /**
     * The voice room's expression list, with no user field.
     */
    @JvmStatic
    fun getVoiceExpression(): Observable<List<EmojiBean>> =
        get("/VoiceRoom/GetVoiceExpression")
            .c(EmojiBean::class.java)

    /**
     * Takes the userIdx from the caller rather than from myIdx.
     */
    @JvmStatic
    fun getVoiceStarAnchors(userIdx: Int, roomId: Int): Observable<VoiceStarAnchorList> =
        get("/VoiceRoom/GetStarAnchors")
            .b("userIdx", userIdx)
            .b("roomId", roomId)
            .b(VoiceStarAnchorList::class.java)

    /**
     * The party rank settings, as a plain list.
     */
    @JvmStatic
    fun getPartyRankConfig(): Observable<List<RankPartyConfig>> =
        get("/Rank/GetPartyRankConfig")
            .c(RankPartyConfig::class.java)

    /** The contributors of both sides of a PK, row by row (this side, the other side). */
    @JvmStatic
    fun getPkContribution(toUserIdx: Int, pkState: Int, pkId: Long): Observable<List<PkContributionAllUser>> =
        get("/Pk/GetPkContribution")
            .b("toUserIdx", toUserIdx)
            .b("pkState", pkState)
            .b("pkId", pkId)
            .c(PkContributionAllUser::class.java)

    // ---------------------------------------------------------------- guards and fans groups

    /** type 1: guards I hold, 2: who guards me, 3: an anchor's guards shown in the room. */
    @JvmStatic
    fun getGuardList(userIdx: Int, type: Int): Observable<GuardListInfo> =
        get("/guard/GetGuardList")
            .b("userIdx", userIdx)
            .b("type", type)
            .b(GuardListInfo::class.java)

    /** The counts behind the two tabs of the guard page, with the list for [type]. */
    @JvmStatic
    fun getGuardListResult(userIdx: Int, type: Int): Observable<GuardListResult> =
        get("/guard/GetGuardListResult")
            .b("userIdx", userIdx)
            .b("type", type)
            .b(GuardListResult::class.java)

    /** The user's guards, for the avatars on the profile. */
    @JvmStatic
    fun getGuards(userIdx: Int): Observable<List<Guard>> =
        get("/guard/GetGuards")
            .b("userIdx", userIdx)
            .c(Guard::class.java)

    /**
     * One page of the fans groups the given user has joined. It is parsed as FansGroupList, not as
     * a PageList.
     */
    @JvmStatic
    fun getFansGroupJoined(userIdx: Int, page: Int): Observable<FansGroupList> =
        get("/FansGr/GetJoinedList")
            .b("userIdx", userIdx)
            .b("page", page)
            .b(FansGroupList::class.java)

    /**
     * One page of an anchor's fans-group members; unlike the other paged calls, the caller also
     * sets pageSize.
     */
    @JvmStatic
    fun getFansGroupUsers(anchorIdx: Int, page: Int, pageSize: Int): Observable<FansGroupList> =
        get("/FansGr/GetMemberList")
            .b("anchorIdx", anchorIdx)
            .b("page", page)
            .b("pageSize", pageSize)
            .b(FansGroupList::class.java)

    /** Leaves the fans groups whose anchors are gone; hands back the server's message. */
    @JvmStatic
    fun clearInvalidFansData(userIdx: Int): Observable<String> =
        post("/FansGr/ClearInvalid")
            .b("userIdx", userIdx)
            .b(String::class.java)

    /** Joins the anchor's fans group; hands back the server's message. */
    @JvmStatic
    fun joinFansGroup(userIdx: Int, anchorIdx: Int, roomId: Int, roomType: Int): Observable<String> =
        post("/FansGr/Join")
            .b("userIdx", userIdx)
            .b("anchorIdx", anchorIdx)
            .b("roomId", roomId)
            .b("roomType", roomType)
            .b(String::class.java)

    /** Whether the user is in the anchor's fans group. */
    @JvmStatic
    fun checkFansGroupJoin(userIdx: Int, anchorIdx: Int): Observable<FansGroupBean> =
        get("/FansGr/CheckJoin")
            .b("userIdx", userIdx)
            .b("anchorIdx", anchorIdx)
            .b(FansGroupBean::class.java)

    /** The user's fans group in a voice room. */
    @JvmStatic
    fun queryFansGroup(userIdx: Int, roomId: Int): Observable<FansGroupBean> =
        get("/FansGr/QueryRoomGroup")
            .b("userIdx", userIdx)
            .b("roomId", roomId)
            .b(FansGroupBean::class.java)

    // ---------------------------------------------------------------- follow push

    @JvmStatic
    fun getFollowPushList(page: Int): Observable<PageFollowPushList> =
        get("/Fans/GetFollowPushList")
            .b("userIdx", myIdx())
            .b("page", page)
            .b(PageFollowPushList::class.java)

    /** Turns the live-start push for one followed anchor on (1) or off (0). */
    @JvmStatic
    fun setFollowPushAnchor(toUserIdx: Int, status: Int): Observable<String> =
        post("/Fans/SetFollowPush")
            .b("userIdx", myIdx())
            .b("toUseridx", toUserIdx)
            .b("status", status)
            .b(String::class.java)

    // ---------------------------------------------------------------- gifts, props, red packets

    @JvmStatic
    fun getGiftList(): Observable<GiftList> =
        get("/Gift/GetGiftList")
            .b(GiftList::class.java)

    /** The gifts in the user's package. */
    @JvmStatic
    fun getPackageGiftList(): Observable<GiftList> =
        get("/Gift/GetPackageGiftList")
            .b("userIdx", myIdx())
            .b(GiftList::class.java)

    /**
     * Narrowed with singleOrError: a response that emits nothing becomes a NoSuchElementException
     * error, and a server error code still arrives as the parse error.
     */
    @JvmStatic
    fun getBlindBox(): Single<BlindBox> =
        get("/Gift/GetBlindBox")
            .b("userIdx", myIdx())
            .b(BlindBox::class.java)
            .singleOrError()

    /**
     * Narrowed to a Single the same way as getBlindBox, so an empty result is an error rather than
     * silent completion.
     */
    @JvmStatic
    fun getPropsInfo(): Single<PropsList> =
        get("/Props/GetPropsInfo")
            .b("userIdx", myIdx())
            .b(PropsList::class.java)
            .singleOrError()

    /** Who got how much from one red packet. */
    @JvmStatic
    fun getRedPacketLuck(redId: Long?): Observable<RedPacketLuck> =
        get("/RedPacket/GetLuck")
            .b("redId", redId ?: 0L)
            .b(RedPacketLuck::class.java)

    /** Takes the reward of the sign-in [day]; hands back the server's message. */
    @JvmStatic
    fun receiveRewards(day: Int): Observable<String> =
        post("/Task/ReceiveRewards")
            .b("userIdx", myIdx())
            .b("day", day)
            .b(String::class.java)

    // ---------------------------------------------------------------- lottery

    @JvmStatic
    fun getLotteryParams(roomId: Int): Observable<LotteryParamsModel> =
        get("/Prize/GetLotteryParams")
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b(LotteryParamsModel::class.java)

    /**
     * One page of the prize record of the userIdx the caller passes.
     */
    @JvmStatic
    fun getPrizeRecord(userIdx: Int, page: Int): Observable<LotteryRecordModel> =
        get("/Prize/GetPrizeRecord")
            .b("userIdx", userIdx)
            .b("page", page)
            .b(LotteryRecordModel::class.java)

    /**
     * The award summary of the userIdx the caller passes, parsed as LotteryCenterModel.
     */
    @JvmStatic
    fun getAwardRecord(userIdx: Int): Observable<LotteryCenterModel> =
        get("/Prize/GetAwardRecord")
            .b("userIdx", userIdx)
            .b(LotteryCenterModel::class.java)

    // ---------------------------------------------------------------- pay

    /** Creates an order for goods bought in a room; the order is parsed as [type]. */
    @JvmStatic
    fun <T : Any> getOrder(roomId: Int, goodsId: Int, payType: PayType, type: Class<T>): Observable<T> =
        post("/Pay/GetOrder")
            .b("userIdx", myIdx())
            .b("roomId", roomId)
            .b("goodsId", goodsId)
            .b("payType", payType.name)
            .b(type)

    /** Creates a recharge order for [cash] through [payType] and the store's [sku]. */
    @JvmStatic
    fun <T : Any> initOrder(userIdx: Int, cash: Int, payType: PayType, sku: String?, type: Class<T>): Observable<T> =
        post("/Pay/InitOrder")
            .b("userIdx", userIdx)
            .b("cash", cash)
            .b("payType", payType.name)
            .b("sku", sku)
            .b(type)

    /** Has the server check a Google Play subscription. */
    @JvmStatic
    fun getGoogleSubToken(purchase: Purchase): Observable<String> =
        post("/Pay/GoogleSubVerify")
            .b("userIdx", myIdx())
            .b("purchaseToken", purchase.purchaseToken)
            .b(String::class.java)

    /** Has the server check a Google Play in-app purchase made for [orderId]. */
    @JvmStatic
    fun googlePayVerify(purchase: Purchase, orderId: Int): Observable<String> =
        post("/Pay/GooglePayVerify")
            .b("userIdx", myIdx())
            .b("orderId", orderId)
            .b("purchaseToken", purchase.purchaseToken)
            .b(String::class.java)
}
