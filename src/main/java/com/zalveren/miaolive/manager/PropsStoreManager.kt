/*
 * Fetches the props list from LiveApi in a coroutine on a main-thread scope and keeps it in props
 * for findProp lookups. For props of types 2, 3 and 4, it starts a download of each cartoon file
 * into a props_store directory unless a file of that name already exists there. Props of type 1
 * are passed to MountCacheManager as its props list.
 */
package com.zalveren.miaolive.manager

import android.content.Context
import com.zalveren.miaolive.model.PropsInfo
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.chat.FileDownloader
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.FileUtils
import com.zalveren.miaolive.util.launchSafely
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.rx3.await

class PropsStoreManager : CoroutineScope {

    companion object {
        @JvmStatic
        val instance: PropsStoreManager by lazy { PropsStoreManager() }
    }

    /**
     * Null until preloadCartoons has stored a result, so findProp returns null for every lookup
     * before then.
     */
    var props: ArrayList<PropsInfo>? = null

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun preloadCartoons(context: Context) {
        launchSafely {
            val propsList = LiveApi.getPropsInfo().await()
            val carList: ArrayList<PropsInfo> = arrayListOf()

            props = propsList.result

            // Type 1 entries are collected and types 2 to 4 have each non-empty cartoon URL
            // downloaded; any other type is ignored.
            props?.forEach { props ->
                if (props.propsType == 1) {
                    carList.add(props)
                }
                if (props.propsType == 2 || props.propsType == 4 || props.propsType == 3) {
                    if (CommonUtils.isNotEmpty(props.enterCartoon)) {
                        downloadCartoon(context, props.enterCartoon)
                    }
                    if (CommonUtils.isNotEmpty(props.smallCartoon)) {
                        downloadCartoon(context, props.smallCartoon)
                    }
                }
            }
            // A fresh list replaces the old one on every call, so a type-1 entry missing from the
            // latest fetch is dropped from the mount cache too.
            MountCacheManager.getInstance().props = carList
        }
    }

    /**
     * Linear scan that returns the first entry matching both type and mountid, or null if props is
     * not loaded or nothing matches.
     */
    fun findProp(mountId: Int, propsType: Int): PropsInfo? {
        props?.forEach { prop ->
            if (prop.propsType == propsType && prop.mountid == mountId) {
                return prop
            }
        }
        return null
    }

    fun downloadCartoon(context: Context, fileUrl: String) {
        val mp4 = FileUtils.getDirectory(context, "props_store")
        // file name is the part after the last slash of the url
        val fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1)
        val filePath = mp4.absolutePath + File.separator + fileName
        val file = File(mp4, fileName)
        // Only the file name is checked, so two URLs ending in the same name share one file and
        // the second is never fetched.
        if (!file.exists()) {
            FileDownloader.instance.download(fileUrl, filePath)
        }
    }
}
