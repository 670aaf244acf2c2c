/*
 * Groups the three requests the live page makes. Two pass straight through to LiveApi; the share
 * request is built here the same way LiveApi builds its GETs, against the live host. Each method
 * returns the Observable without subscribing, so nothing is sent until the caller subscribes.
 */
package com.zalveren.miaolive.net

import com.tg.base.common.RxHttpFactory
import com.zalveren.miaolive.model.CheckRoom
import com.zalveren.miaolive.model.FansGroupBean
import com.zalveren.miaolive.model.Share
import com.zalveren.miaolive.util.UrlConfig
import io.reactivex.rxjava3.core.Observable

/**
 * The calls of the live page: the user's own room, what a room share carries, and the fans group.
 */
object DefaultApi {

    /**
     * Looks up the room of whatever userIdx the caller passes, not of the signed-in user.
     */
    @JvmStatic
    fun checkRoom(userIdx: Int): Observable<CheckRoom> = LiveApi.checkRoomExist(userIdx)

    /** The link, title and picture of a share of the room. */
    @JvmStatic
    fun getShareInfo(roomId: Int, userIdx: Int): Observable<Share> =
        RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Room/GetShareInfo"))
            .b("roomId", roomId)
            .b("userIdx", userIdx)
            .b(Share::class.java)

    /** The user's membership of the anchor's fans group. */
    @JvmStatic
    fun getFansGroup(userIdx: Int, anchorIdx: Int): Observable<FansGroupBean> =
        LiveApi.checkFansGroupJoin(userIdx, anchorIdx)
}
