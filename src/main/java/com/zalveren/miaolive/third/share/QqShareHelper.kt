package com.zalveren.miaolive.third.share

import android.content.Intent
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.zalveren.miaolive.callback.QqShareListener
import com.zalveren.miaolive.model.event.EventShare

object QqShareHelper {

    /** The one helper, as Java callers name it. */
    @JvmField
    val instance: QqShareHelper = this

    /**
     * Expose onActivityResultData method for calling in
     * [Activity.onActivityResult(int, int, Intent)]
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    fun dispatchShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data are ignored.
        if (data != null) {
            // Request codes of the Tencent SDK
            if (requestCode == 10102 || requestCode == 10104) {
                Tencent.onActivityResultData(
                    requestCode, resultCode, data, QqShareListener(
                        EventShare.ShareType.QQ_ZONE
                    )
                )
            }

            // Code 10102 passes both checks, so it is handed to the SDK twice, once with each
            // share type.
            if (requestCode == 10102 || requestCode == 10103) {
                Tencent.onActivityResultData(
                    requestCode,
                    resultCode,
                    data,
                    QqShareListener(EventShare.ShareType.QQ_SESSION)
                )
            }
        }
    }

    /**
     * Expose onActivityResultData method for calling in
     * [Activity.onActivityResult(int, int, Intent)]
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    fun handleShareResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        listener: IUiListener
    ) {
        if (data != null) {
            // This variant lets the caller supply the listener and accepts only 10102 and 11101.
            if (requestCode == 10102 || requestCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, data, listener)
            }
        }
    }
}
