/*
 * Two thin wrappers over LiveApi that return its Observables unchanged, so error handling and the
 * FansManager update on a follow happen in LiveApi.
 */
package com.zalveren.miaolive.net

import com.zalveren.miaolive.model.FollowCode
import com.zalveren.miaolive.model.GiftList
import io.reactivex.rxjava3.core.Observable

/**
 * The calls of the multi-person room's gift panel, made through [LiveApi].
 */
object HttpApi {

    /**
     * The full gift catalogue; no user field is added here.
     */
    @JvmStatic
    fun getGiftList(): Observable<GiftList> = LiveApi.getGiftList()

    /** Follows (type 1) or unfollows (type 0) a user. */
    @JvmStatic
    fun followUser(userIdx: Int, type: Int): Observable<FollowCode> = LiveApi.setFollowing(userIdx, type)
}
