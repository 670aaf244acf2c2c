/*
 * Dispatches a share by the integer which. 1 to 4 build WeixinShare or QqShare objects, 5 and 6
 * start WeiboShareActivity or FacebookShare with extras, and 7 opens a message URI when LineAuth
 * reports the app installed. Any other value does nothing. Every branch except 5 first tags the
 * URL through appendShareParams.
 */
package com.zalveren.miaolive.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.stats.StatsReporter
import com.zalveren.miaolive.model.Share
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.third.auth.LineAuth
import com.zalveren.miaolive.third.share.FacebookShare
import com.zalveren.miaolive.third.share.QqShare
import com.zalveren.miaolive.third.share.WeixinShare
import com.zalveren.miaolive.ui.activity.WeiboShareActivity
import com.zalveren.multiwater.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date

object ShareUtil {

    fun share(activity: Activity, which: Int, share: Share, url: String) {
        User.get().idx
        when (which) {
            2, 1 -> {
                val u = appendShareParams(url, activity.getString(R.string.share_wx))
                val weixinShare = WeixinShare(activity, u, share.user, share.desc, share.photo)
                // which 1 passes 0 and which 2 passes 1 as the first argument.
                weixinShare.share(which - 1, 1)
            }
            4, 3 -> {
                val qqPhoto = share.photo
                val qqTitle = share.user
                val qqUrl = url
                val s = appendShareParams(qqUrl, activity.getString(R.string.share_q))
                val description = share.desc
                val qqShare = QqShare(activity, qqTitle, qqPhoto, s, description)
                // Same mapping as above: 3 passes 0 and 4 passes 1.
                if (which == 3) {
                    qqShare.share(0, 1)
                } else {
                    qqShare.share(1, 1)
                }
            }
            5 -> {
                val intent = Intent(activity, WeiboShareActivity::class.java)
                intent.putExtra("weibo_type", 1)
                // This branch sends the raw url, without sharetype or sharetime.
                intent.putExtra("weibo_url", url)
                intent.putExtra("weibo_desc", share.desc)
                intent.putExtra("weibo_photo", share.photo)
                activity.startActivity(intent)
            }
            6 -> {
                val intent2 = Intent(activity, FacebookShare::class.java)
                intent2.putExtra("type", 1)
                intent2.putExtra("share_url", appendShareParams(url, activity.getString(R.string.share_fb)))
                intent2.putExtra("desc", share.desc)
                intent2.putExtra("title", share.user)
                intent2.putExtra("photo", share.photo)
                activity.startActivity(intent2)
            }
            7 -> {
                if (LineAuth.isAppInstalled(activity, "jp.naver.line.android")) {
                    StatsReporter.onEvent("line")
                    shareToLine(activity, appendShareParams(url, "line"))
                } else {
                    // When the app is missing, only a toast shows and no event is reported.
                    ToastUtils.showToast(R.string.not_line)
                }
            }
        }
    }

    fun shareToLine(activity: Activity, url: String) {
        try {
            // The whole URL is percent-encoded, so its own ? and & travel as text inside the
            // message path. The result returns under request code 999.
            val uri = Uri.parse("line://msg/text/" + URLEncoder.encode(url, "UTF-8"))
            activity.startActivityForResult(Intent(Intent.ACTION_VIEW, uri), 999)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Joins with & and never adds ?, so url must already hold a query. sharetime is
     * DateFormatter.toMillis of now divided by 1000, so 12345 gives 12. For example, x?id=7 with
     * line becomes x?id=7&sharetype=line&sharetime=12.
     */
    fun appendShareParams(url: String, shareType: String): String {
        return "$url&sharetype=$shareType&sharetime=${DateFormatter.toMillis(Date(System.currentTimeMillis())) / 1000}"
    }
}
