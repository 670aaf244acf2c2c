/*
 * Routes a banner click: a non-zero room id wins over the link and opens RoomActivity with an
 * Anchor built from the ad. Otherwise a non-empty link goes to WebUtils.handleUrl, and an ad with
 * neither does nothing.
 */
package com.zalveren.miaolive.util;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.ui.activity.RoomActivity;

/**
 * 房间内 Banner 广告点击：带房间的广告进入该房间，否则打开广告链接
 */
public class AdClickHelper {

    /**
     * position is the banner's 0-based index; the link is counted with its 1-based slot.
     */
    public static void onAdClick(FragmentActivity activity, AdInfo ad, int position) {
        if (activity == null || ad == null) {
            return;
        }
        if (ad.getRoomId() != 0) {
            activity.startActivity(RoomActivity.getIntent(activity, new Anchor(ad)));
        } else if (!TextUtils.isEmpty(ad.getLink())) {
            // Example: the third banner, position 2, passes slot 3.
            WebUtils.handleUrl(activity, ad.getLink(), position + 1);
        }
    }
}
