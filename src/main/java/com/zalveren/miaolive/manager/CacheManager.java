/*
 * Deletes the app's cache directory and the external VideoCache folder, then reports the freed
 * size in a toast. Sizes are measured before deleting so the message shows what was removed.
 * getInstance keeps the first context it receives, and later calls reuse it.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;
import android.os.Environment;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.multiwater.R;

import java.io.File;

public class CacheManager {
    private static Context appContext;
    private static CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                    // Only the context from the first call is stored; contexts passed later are
                    // ignored.
                    appContext = context;
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        //这里清除的是视频的缓存
        File videoCacheFile = new File(Environment.getExternalStorageDirectory() + "/VideoCache");
        long videoCache = FileUtils.getFolderSize(videoCacheFile);

        //这里清除的是app的缓存
        File externalFiles = FileUtils.getDir(appContext, "/");
        long dataCache = FileUtils.getFolderSize(externalFiles);

        long allCache = dataCache + videoCache;
        String formatSize = FileUtils.formatSize(allCache);

        // Deletion and the GiftManager notice happen only when something was found. The toast is
        // shown either way, with the total formatted by FileUtils.formatSize.
        if (dataCache > 0 || videoCache > 0) {
            FileUtils.deleteFile(FileUtils.getDir(appContext, "/"));

            FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory() + "/VideoCache"));

            GiftManager.getInstance().onCacheCleared();
        }
        ToastUtils.show(appContext.getString(R.string.clear_success, formatSize));
    }
}
