/*
 * Reads a pending Firebase dynamic link from an incoming intent and stores its useridx query
 * parameter in KvStore under INVITE_ID.
 */
package com.zalveren.miaolive.util

import android.app.Activity
import android.content.Intent
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

object DynamicLinkHelper {

    fun handleDeepLink(host: Activity, intent: Intent) {
        Firebase.dynamicLinks.getDynamicLink(intent).addOnSuccessListener(host) {
            saveInviterId(it)
        }
    }

    private fun saveInviterId(linkData: PendingDynamicLinkData?) {
        // Null link data, a null link, or a link without useridx stores nothing.
        val uri = linkData?.link
        uri?.getQueryParameter("useridx")?.let {
            KvStore.putString3("INVITE_ID", it)
        }
    }
}
